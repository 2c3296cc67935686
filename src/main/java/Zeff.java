/*
 * Shows effective nuclear charge values for a selected element in a scroll pane, as a read-only
 * table with an orbital column and a value column, and reacts to panel events. setAtom rebuilds
 * the table model from the element's fields and remembers that element. onActivate adds a context
 * menu through the property panel manager, and onDeactivate removes it. The menu offers copy and
 * print only when the configuration allows them, and actionPerformed routes each item by its
 * action command.
 */
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class Zeff extends JScrollPane implements ActionListener, IPanelListener
{
	private PropertyPanelManager ppmgr;
	private JTable table = new JTable();
	private JMenuItem miCopyToClipboard = new JMenuItem("Copy to Clipboard...", KeyEvent.VK_C);
	private JMenuItem miPrintText = new JMenuItem("Print Text...", KeyEvent.VK_P);
	private JMenu pmContext = new JCoolMenu("Panel");
	/**
	 * This is the last element passed to setAtom. It stays null until setAtom runs, and the copy
	 * command reads it.
	 */
	private TElement currSelection;

	private static final String[] names = {
					"Orbital",
					"Zeff"
	};

	public String toString()
	{
		return "Values for Zeff";
	}

	public Zeff(ConfigManager cfgMgr, PropertyPanelManager ppm)
	{
		// construct the GUI

		ppmgr = ppm;

		Font f = table.getFont();
		table.setFont(new Font(f.getName(), Font.PLAIN, 20));
		// The rows get taller so the 20-point font fits.
		table.setRowHeight(table.getRowHeight() + 10);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellSelectionEnabled(false);

		this.setViewportView(table);

		// Each item is wired and added only when the configuration permits it, so the menu can end
		// up empty. The command strings set here are the ones actionPerformed matches.
		if (cfgMgr.canGetClipboard()) {
			miCopyToClipboard.addActionListener(this);
			miCopyToClipboard.setActionCommand("CopyToClipboard");
			pmContext.add(miCopyToClipboard);
		}

		if (cfgMgr.canPrint()) {
			miPrintText.addActionListener(this);
			miPrintText.setActionCommand("FilePrintText");
			pmContext.add(miPrintText);
		}

		pmContext.setMnemonic('P');
	}

  public void setAtom(PanelEvent e) {

    TElement el = e.getElement();

    // There is one row per orbital, from 1s through 7s. Any value not above zero shows as Unknown,
    // so 0.0f gives Unknown and 1.7f gives 1.7.
    Object[][] dataZeff = {{"1s", el.zeff_s1 > 0 ? Float.toString(el.zeff_s1) : "Unknown"},
    {"2s", el.zeff_s2 > 0 ? Float.toString(el.zeff_s2) : "Unknown"},
    {"2p", el.zeff_p2 > 0 ? Float.toString(el.zeff_p2) : "Unknown"},
    {"3s", el.zeff_s3 > 0 ? Float.toString(el.zeff_s3) : "Unknown"},
    {"3p", el.zeff_p3 > 0 ? Float.toString(el.zeff_p3) : "Unknown"},
    {"3d", el.zeff_d3 > 0 ? Float.toString(el.zeff_d3) : "Unknown"},
    {"4s", el.zeff_s4 > 0 ? Float.toString(el.zeff_s4) : "Unknown"},
    {"4p", el.zeff_p4 > 0 ? Float.toString(el.zeff_p4) : "Unknown"},
    {"4d", el.zeff_d4 > 0 ? Float.toString(el.zeff_d4) : "Unknown"},
    {"4f", el.zeff_f4 > 0 ? Float.toString(el.zeff_f4) : "Unknown"},
    {"5s", el.zeff_s5 > 0 ? Float.toString(el.zeff_s5) : "Unknown"},
    {"5p", el.zeff_p5 > 0 ? Float.toString(el.zeff_p5) : "Unknown"},
    {"5d", el.zeff_d5 > 0 ? Float.toString(el.zeff_d5) : "Unknown"},
    {"6s", el.zeff_s6 > 0 ? Float.toString(el.zeff_s6) : "Unknown"},
    {"6p", el.zeff_p6 > 0 ? Float.toString(el.zeff_p6) : "Unknown"},
    {"7s", el.zeff_s7 > 0 ? Float.toString(el.zeff_s7) : "Unknown"},
    };
		
		// A new model replaces the old one on every call, and overriding isCellEditable keeps
		// every cell read-only.
		DefaultTableModel model = new DefaultTableModel(dataZeff, names) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table.setModel(model);

		table.repaint();

		currSelection = el;
	}
	public void setStyle(int i)
	{

	}

	public void onActivate(PanelEvent e)
	{
		ppmgr.addMenu(pmContext);
		// The table is marked for layout, then the scroll pane is validated, so the new model is
		// laid out once the panel becomes active.
		table.invalidate();
		this.validate();
	}

	public void onDeactivate(PanelEvent e)
	{
		ppmgr.removeMenu(pmContext);
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmdType = e.getActionCommand();

		if (cmdType.equals("CopyToClipboard")) {
			OnCopyToClipboard();
		} else if (cmdType.equals("FilePrintText")) {
			OnFilePrintText();
		}		
	}

	private void OnCopyToClipboard()
	{
		// This copies the text that TElement.getZeff builds for the remembered element, not the
		// table rows. The selection object also serves as its own clipboard owner.
		StringSelection ss = new StringSelection(TElement.getZeff(currSelection));
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, ss);
	}

	private void OnFilePrintText()
	{
		// Print failures are only written to the error stream and never shown to the user.
		try {
			table.print();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setStyle(PanelEvent e)
	{
	}

	public void updateUI()
	{
		// The JScrollPane constructor calls updateUI before this class's field initializers run,
		// so pmContext can still be null here.
		super.updateUI();
    
		if (pmContext != null) {
			pmContext.updateUI();
		}
    
  }
}
