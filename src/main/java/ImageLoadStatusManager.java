/*
 * Shows a borderless splash window centred on screen with an image and, drawn over it, a message
 * label and a progress bar. The static factories block on a MediaTracker until the image has
 * loaded before building the window; imageUpdate re-sizes and re-centres the window as image data
 * arrives. The progress setters show the window again each time and keep iCalls in step, so
 * setProgress(String) continues counting from the last number set.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 *  This class is designed to generate an image status manager for use with
 *  image based splash screens.
 */
public class ImageLoadStatusManager extends JWindow implements ImageObserver,LoadStatusManager {
	Image splashIm; JLabel splashLabel; JLabel messageLabel; JProgressBar progressBar;
	/**
	 * Next value setProgress(String) will show; setting 10 through setProgressNum makes the next
	 * setProgress(String) show 10 and leave 11 here.
	 */
	int iCalls;
	  
	public boolean imageUpdate(Image im,int flags,int x,int y,int w,int h) {
		// Returning true keeps asking for further updates of the image.
		resetSize(); return true;
	}

	public void setMaximum(int n)  { progressBar.setMaximum(n); }
  public int getMaximum()        { return progressBar.getMaximum(); }

	public static ImageLoadStatusManager getImageLoadStatusManager(String spec) {
		return getImageLoadStatusManager(new JFrame(),spec);
	}

	public static ImageLoadStatusManager getImageLoadStatusManager(Frame f,String spec) {
		MediaTracker tracker = new MediaTracker(f);
		Image image = Toolkit.getDefaultToolkit().getImage(spec);
		tracker.addImage(image,0);
		try {
			tracker.waitForID(0);
		} catch(InterruptedException ie) { }
		return new ImageLoadStatusManager(f,image);
	}
	
	public ImageLoadStatusManager(Image im) {
		this(new JFrame(),im);
	}

  public ImageLoadStatusManager(Frame _f,Image im) {
		super(_f);
		splashIm = im;

		setBackground(Color.white);

		Container pane = getContentPane();
		pane.setLayout(new BorderLayout());

		messageLabel = new JLabel("Creating Property Panels...",SwingConstants.CENTER);
		messageLabel.setForeground(Color.red);

		splashLabel = new JLabel(new ImageIcon(im));
		pane.add("Center",splashLabel);

		// Both controls are children of the image label, placed with setBounds at fixed pixel
		// positions over the image.
		splashLabel.add(messageLabel);
		messageLabel.setBounds(20,300,230,20);

		progressBar = new JProgressBar(0,100); splashLabel.add(progressBar);
		// The range starts as 0 to 100 with 33 shown until a setter changes it.
		progressBar.setBounds(20,324,230,20); progressBar.setValue(33);
		progressBar.setStringPainted(true); progressBar.setForeground(Color.red);
		progressBar.setBackground(Color.black); progressBar.setBorder(new LineBorder(Color.white,1));

		resetSize();
	}

	private void resetSize() {
		// A negative width means the image size is not known yet; a later imageUpdate call
		// retries.
		if( splashIm.getWidth(this) < 0 ) return;
		setSize(new Dimension(splashIm.getWidth(this)+2,splashIm.getHeight(this)+2));

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d1 = getSize();
		// Centres the window: a 1280x1024 screen and a 402x302 window give the location (439,361).
		setLocation((d.width-d1.width)/2,(d.height-d1.height)/2);
		setVisible(true);
	}

  public void setProgressNum(int n) { setVisible(true); doLayout(); this.iCalls=n; progressBar.setValue(n); }
  public int  getProgressNum()      { return progressBar.getValue(); }

  public void   setProgressText(String message) { setVisible(true); doLayout(); messageLabel.setText(message); }
  public String getProgressText() { return messageLabel.getText(); }

	public void setProgress(String message) {
		setVisible(true); doLayout();
		progressBar.setValue(iCalls++); messageLabel.setText(message);
	}

	public void setProgress(String message,int n) {
		setVisible(true); doLayout();
		iCalls=n; progressBar.setValue(n); messageLabel.setText(message);
	}

	public void setVisible(boolean b) { super.setVisible(b); }

	public void dispose() { super.dispose(); }
}
