/*
 * Shows a splash image with a button drawn over it, then opens the main periodic-table frame in
 * applet mode. The button and the frame's window events share the button label: clicks toggle the
 * frame's visibility and relabel the button, while open and closing events reset the text. When
 * started through main there is no applet host, so the code base falls back to the working folder.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Brief applet which displays a splash screen and provides a button to pop a
 * JPeriod99 main window up.
 *
 */
public class Launcher extends JApplet
	implements ActionListener, WindowListener {
	Window frame;
	JButton b;
	public static void main (String []args) {
		(new Launcher ()).init ();
	}
	public void init () {
		JLabel l = new JLabel ();
        
		try {
			// Any failure here leaves the plain label from above, so the button still has a
			// parent.
			l = new JLabel (new ImageIcon (getImage (new URL (getCodeBase (), "splash.jpg"))));
		}
		catch (Exception e) {
			e.printStackTrace ();
		}
		
        Container x = getContentPane();
        x.setLayout (new BorderLayout ());
        x.add ("Center", l);
       
		b = new JButton ("Close Periodic Table");
		b.setActionCommand ("ToggleFrame");
		b.addActionListener (this);
		
		// A JLabel has no layout manager by default, so setBounds places the button at a fixed
		// pixel spot.
		l.add (b);
		b.setBounds (20,310,200,28);
		b.setMargin (new Insets (0,0,0,0));
		
		l.invalidate ();
		l.repaint ();

        String base;
        try {
            base = getCodeBase ().toString ();
        }
        catch (NullPointerException e) {
            // Started through main, with no applet host: the working folder is the code base.
            base = new java.io.File (System.getProperty ("user.dir")).toURI ().toString ();
        }
        StringBuffer sb = new StringBuffer (base);
        if (sb.charAt (sb.length () - 1) == '.') sb.setLength (sb.length () - 1);
		
		// Passing false selects applet mode; realMain already shows the frame.
		frame = JPeriod99.realMain(false, sb.toString(), this);
		frame.addWindowListener (this);
	}
	
	public void actionPerformed (ActionEvent e) {
		if (e.getActionCommand ().equals("ToggleFrame") && frame != null) {
			frame.setVisible (!frame.isVisible());
			
			// Reads the state after toggling, so the label offers the opposite action.
			b.setText(frame.isVisible() ? "Close Periodic Table" : "Open Periodic Table");
		}
	}
	
	public void windowActivated (WindowEvent e) {
	}
	public void windowDeactivated (WindowEvent e) {
	}
	public void windowIconified (WindowEvent e) {
	}
	public void windowDeiconified (WindowEvent e) {
	}
	public void windowOpened (WindowEvent e) {
		b.setText ("Close Periodic Table");
	}
	public void windowClosed (WindowEvent e) {
	}
	public void windowClosing (WindowEvent e) {
		b.setText("Open Periodic Table");
	}
	
	public String getAppletInfo () {
		return "JPeriod99--a Java-based Periodic Table.  Copyright(C) 1999 by Jordan Sample.  All Rights Reserved.  Choose Help | About for more info...";
	}
}
