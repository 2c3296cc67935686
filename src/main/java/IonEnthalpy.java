/*
 * Shows the selected element's ionization enthalpies in a read-only two-column table, one row per
 * value numbered from 0. A "Panel" menu holds copy and print items only where the configuration
 * allows them, and is added to the manager's menus on activation and removed on deactivation.
 * Copying writes the table as tab-separated text to the system clipboard.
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

public class IonEnthalpy extends JScrollPane implements IPanelListener,ActionListener {
  private PropertyPanelManager ppmgr;
  private JTable table = new JTable();
  private JMenuItem miCopyToClipboard = new JMenuItem("Copy to Clipboard...",KeyEvent.VK_C);
  private JMenuItem miPrintText       = new JMenuItem("Print Text...",KeyEvent.VK_P);
  private JMenu     pmContext         = new JCoolMenu("Panel");

  public String toString() { return "Ionization Enthalpies"; }
  
  public IonEnthalpy(ConfigManager cfgmgr,PropertyPanelManager ppmgr) {
    this.ppmgr=ppmgr;
    Font font = table.getFont();
    table.setFont(new Font(font.getName(),Font.PLAIN,20));
    table.setRowHeight(table.getRowHeight()+10);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.setCellSelectionEnabled(false);
    setViewportView(table);

    if(cfgmgr.canGetClipboard()) {
      miCopyToClipboard.addActionListener(this);
      miCopyToClipboard.setActionCommand("CopyToClipboard");
      pmContext.add(miCopyToClipboard);
    }

    if(cfgmgr.canPrint()) {
      miPrintText.addActionListener(this);
      miPrintText.setActionCommand("FilePrintText");
      pmContext.add(miPrintText);
    }

    pmContext.setMnemonic('P');
  }

  public void setAtom(PanelEvent evt) {
    TElement element = evt.getElement();
    float[] enths    = element.enthalpies;
    String[] colnames = new String[] { "Electron","Enthalpy (kJ/mol)" };

    // Cells are never editable; a fresh model replaces the old one on every selection, so an
    // element with no values leaves only the headers.
    DefaultTableModel model = new DefaultTableModel(colnames,0) {
      public boolean isCellEditable(int row,int col) { return false; }
    };

    for(int i=0;i<enths.length;i++) 
      model.addRow(new Object[] { new Integer(i),new Float(enths[i]) });

    table.setModel(model); table.repaint();
  }

  public void actionPerformed(ActionEvent event) {
    String cmd = event.getActionCommand();
    if(cmd.equals("CopyToClipboard")) { OnCopyToClipboard(); return; }
    if(cmd.equals("FilePrintText"))   { OnFilePrintText(); return; }
  }

  private void OnCopyToClipboard() {
    StringBuffer sb = new StringBuffer();

    int nrows = table.getRowCount(),ncols = table.getColumnCount();
    // Every cell, headers included, is followed by a tab and each row ends with CRLF, so the first
    // line is the two column names each followed by a tab.
    for(int i=0;i<ncols;i++) { sb.append(table.getColumnName(i)); sb.append("\t"); }
    sb.append("\r\n");

		for(int i=0;i<nrows;i++) {
      for(int j=0;j<ncols;j++) {
        sb.append(table.getValueAt(i,j).toString());
        sb.append("\t");
      }
      sb.append("\r\n");
    }

    StringSelection sel = new StringSelection(sb.toString());
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel,sel);
  }


  public void setStyle(PanelEvent evt)     { }

  public void onActivate(PanelEvent evt)   { ppmgr.addMenu(pmContext); }
  public void onDeactivate(PanelEvent evt) { ppmgr.removeMenu(pmContext); }

  private void OnFilePrintText() {
    // Print failures are only logged to standard error.
    try { table.print(); }
    catch(Exception ex) { ex.printStackTrace(); }
  }

  public void updateUI() {
    super.updateUI();
    // The JScrollPane constructor calls updateUI before field initializers run, when pmContext is
    // still null; later calls keep the menu's look in step even while it is detached.
    if(pmContext!=null)
      pmContext.updateUI();
  }

}
