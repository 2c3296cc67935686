/*
 * Swing label, enlarged to 20 points, showing a prefix plus the current element's name, with
 * "????" until setAtom receives a panel event; other panel events are ignored.
 */
import java.awt.Font;

import javax.swing.JLabel;

public class ElementName
	extends JLabel
	implements IPanelListener
{
	private String prepend;

	public
	ElementName()
	{
		this("Current element: ");
	}

	public
	ElementName( String str )
	{
		super(str+"????");

		prepend = str;

		Font fnt = getFont();
		int nPt = 20;

		setFont( new Font( fnt.getName(), fnt.getStyle(), nPt ) );
	}

	public void onDeactivate(PanelEvent e )
	{

	}

	public void onActivate(PanelEvent e)
	{

	}

	public void setAtom(PanelEvent e)
	{
		setText( prepend+e.getElement().Name );
	}

	public void setStyle(PanelEvent e)
	{

	}
}
