import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The periodic table: one button per element, laid out as the layout
 * database says.  A click selects the element.
 *
 */
public class AtomicTable extends JPanel
	implements ActionListener {
	private PropertyPanelManager ppmgr;
	private DatabaseManager dbmgr;
	private StatusBar sb;

	public AtomicTable (LoadStatusManager lsMgr, PropertyPanelManager ppmgr,
		DatabaseManager dbmgr, ConfigManager cfgmgr, JPeriod99 parent, StatusBar sb) {
		this.ppmgr = ppmgr;
		this.dbmgr = dbmgr;
		this.sb = sb;

		// The layout starts with the number of columns and of rows, then
		// holds one atomic number (0 for an empty cell) per cell, row by row.
		Vector layout = dbmgr.getLayout ();
		int cols = Integer.parseInt ((String)layout.elementAt (0));
		int rows = Integer.parseInt ((String)layout.elementAt (1));
		setLayout (new GridLayout (rows, cols, 1, 1));

		for (int i = 2; i < layout.size (); i++) {
			TElement te = dbmgr.getElement (Integer.parseInt ((String)layout.elementAt (i)));
			if (te == null) {
				add (new JLabel ());
				continue;
			}
			JButton b = new JButton (te.Symbol);
			b.setToolTipText (te.Name);
			b.setMargin (new Insets (0, 0, 0, 0));
			b.setActionCommand (Integer.toString (te.AtomicNumber));
			b.addActionListener (this);
			add (b);
		}
		setColored (true);
	}

	/**
	 * Shows the buttons in their element type's colour, or plain.
	 */
	public void setColored (boolean colored) {
		for (int i = 0; i < getComponentCount (); i++) {
			if (!(getComponent (i) instanceof JButton)) continue;
			JButton b = (JButton)getComponent (i);
			TElement te = dbmgr.getElement (Integer.parseInt (b.getActionCommand ()));
			b.setBackground (colored ? TElementType.getTypeColor (te.ElementType, dbmgr.getTypes ()) : null);
		}
	}

	public void actionPerformed (ActionEvent e) {
		TElement te = dbmgr.getElement (Integer.parseInt (e.getActionCommand ()));
		ppmgr.setAtom (te.AtomicNumber);
		sb.setText (te.AtomicNumber + "  " + te.Symbol + "  " + te.Name);
	}
}
