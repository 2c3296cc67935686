/**
 * A load status manager for when the splash image can't be shown: each
 * progress text goes to standard output.
 *
 */
class TextLoadStatusManager implements LoadStatusManager
{
	private int max;
	private int num;
	private String text = "";

	public void setMaximum (int max) { this.max = max; }
	public int getMaximum () { return max; }

	public void setProgressNum (int num) { this.num = num; }
	public int getProgressNum () { return num; }

	public void setProgressText (String text) {
		this.text = text;
		System.out.println (text);
	}
	public String getProgressText () { return text; }

	public void setProgress (String text) {
		num++;
		setProgressText (text);
	}

	public void setProgress (String text, int units) {
		num = units;
		setProgressText (text);
	}

	public void setVisible (boolean b) { }
	public void dispose () { }
}
