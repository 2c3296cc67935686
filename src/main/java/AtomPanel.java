import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Draws the selected element's atom: the nucleus and its electrons on their
 * shells.  While the panel shows, a timer repaints it so that the electrons
 * move along their orbits.
 *
 */
public class AtomPanel extends JComponent
	implements IPanelListener, ActionListener {
	private TElement element;
	private atom theAtom;
	private Timer timer = new Timer (100, this);

	public String toString () {
		return "Atom";
	}

	public void setAtom (PanelEvent e) {
		element = e.getElement ();
		theAtom = new atom (element.AtomicNumber, element.RelativeMass, getWidth (), getHeight ());
		repaint ();
	}

	public void paint (Graphics g) {
		// The atom draws its orbits white, so they need a dark background.
		g.setColor (Color.black);
		g.fillRect (0, 0, getWidth (), getHeight ());
		if (element == null) return;
		if (theAtom.width != getWidth () || theAtom.height != getHeight ())
			theAtom = new atom (element.AtomicNumber, element.RelativeMass, getWidth (), getHeight ());
		g.setColor (Color.white);
		theAtom.draw (g, getWidth () / 2, getHeight () / 2);
	}

	public void actionPerformed (ActionEvent e) {
		repaint ();
	}

	public void onActivate (PanelEvent e) {
		timer.start ();
	}

	public void onDeactivate (PanelEvent e) {
		timer.stop ();
	}

	public void setStyle (PanelEvent e) {
	}
}
