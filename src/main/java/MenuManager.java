import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class MenuManager implements ActionListener
{  
    /** Parent */
    private JPeriod99 parent;
    /** reference to ConfigManager */
    private ConfigManager cfgmgr;
    /** reference to LoadStatusManager */
    private LoadStatusManager lsmgr;
    /** reference to PropertyPanelManager */
    private PropertyPanelManager ppmgr;
    /** JMenuBar reference */
    private JMenuBar jmb;
    /** Menu reference */
    private JMenuBar mb;
    /** int representing style */
    private int style = PanelEvent.GS_LOCATOR | PanelEvent.GS_STICKYLOCATOR | PanelEvent.GS_OPAQUECOORDS;
    /** reference to save-single-element menu item */
    private JMenuItem miFileSaveElement = new JMenuItem("Save Element...", KeyEvent.VK_S);
    /** reference to save-all-elements menu item */
    private JMenuItem miFileSaveAll = new JMenuItem("Save All Elements...", KeyEvent.VK_A);
    /** reference to save-database menu item */
    private JMenuItem miFileSaveDatabase = new JMenuItem("Save Database...", KeyEvent.VK_D);
    /** reference to print-everything menu item */
    private JMenuItem miFilePrintEverything = new JMenuItem("Print Everything...", KeyEvent.VK_E);
    /** reference to exit menu item */
    private JMenuItem miFileExit = new JMenuItem("Exit", 'x');
    /** reference to about menu item */
    private JMenuItem miHelpAbout = new JMenuItem("About...", KeyEvent.VK_A);
    /** reference to about java menu item */
    private JMenuItem miHelpAboutVM = new JMenuItem("About Java VM...", KeyEvent.VK_V);
    /** reference to interpolate graph checkbox menu item */
    private JCheckBoxMenuItem cmiGraphsInterpolate = new JCheckBoxMenuItem("Interpolate Missing Points", false);
    /** reference to draw locator checkbox menu item */
    private JCheckBoxMenuItem cmiGraphsDrawLocator = new JCheckBoxMenuItem("Draw Locator", true);
    /** reference to locator follow curve checkbox menu item */
    private JCheckBoxMenuItem cmiGraphsFollowCurve = new JCheckBoxMenuItem("Locator Follows Curve", true);
    /** reference to opaque label background checkbox menu item */
    private JCheckBoxMenuItem cmiOpaqueCoords = new JCheckBoxMenuItem("Opaque Coordinates", true);
    /** reference to put table on form checkbox menu item */
    private JCheckBoxMenuItem cmiTableOnForm = new JCheckBoxMenuItem("Table on Main Window", true);
    /** reference to put property list on form checkbox menu item */
    private JCheckBoxMenuItem cmiPropListOnForm = new JCheckBoxMenuItem("Property List on Main Window", true);
    /** reference to colored elements radiobutton menu item */
    private JRadioButtonMenuItem rmiColorsColor = new JRadioButtonMenuItem("Color", true);
    /** reference to monotone elements radiobutton menu item */
    private JRadioButtonMenuItem rmiColorsMono = new JRadioButtonMenuItem("Monochrome", false);
    /** reference to "File" menu */
    private JCoolMenu mFile = new JCoolMenu("File");
    /** reference to "Colors" menu */
    private JCoolMenu mColors = new JCoolMenu("Colors");
    /** reference to "Appearance" menu */
    private JCoolMenu mAppearance = new JCoolMenu("Appearance");
    /** reference to "Graphs" menu */
    private JCoolMenu mGraphs = new JCoolMenu("Graphs");
    /** reference to "Table" menu */
    private JCoolMenu mTable = new JCoolMenu("Table");
    /** reference to "Help" menu */
    private JCoolMenu mHelp = new JCoolMenu("Help");

    /**
     * Creates a new MenuManager
     * @param lsmgr LoadStatusManager reference
     * @param cfgmgr ConfigManager reference
     * @param parent JPeriod99 reference
     * @param ppmgr PropertyPanelManager reference
     */
    public MenuManager(LoadStatusManager lsmgr, ConfigManager cfgmgr, JPeriod99 parent, PropertyPanelManager ppmgr)
    {  
        this.cfgmgr = cfgmgr;
        this.lsmgr = lsmgr;
        this.parent = parent;
        this.ppmgr = ppmgr;
    }

    /**
     * Initializes a MenuItem for generic use
     * @param parent Parent menu
     * @param mi MenuItem to initialize
     * @param chMnemonic Mnemonic to use
     * @param strActionCommand Action command to use
     */
    private void initMenuItem(JCoolMenu parent, JMenuItem mi, char chMnemonic, String strActionCommand)
    {  
        mi.addActionListener(this);
        mi.setActionCommand(strActionCommand);
        mi.setMnemonic(chMnemonic);
        parent.add(mi);
    }

    /**
     * Creates menus
     * @return JMenuBar
     */
    private JMenuBar initMenus()
    {  
        lsmgr.setProgress("Creating \"File\" menu...");
        JMenu     mFile = this.mFile;
        JMenuItem miSaveElement = this.miFileSaveElement;

        // File|Save
        if(cfgmgr.canWriteFiles())
        {  miSaveElement.addActionListener(this);
           miSaveElement.setActionCommand("FileSave");
           miSaveElement.setMnemonic(KeyEvent.VK_S);
           mFile.add(miSaveElement);

           // File|Save All
           JMenu     mFileSaveAll = this.mFile;
           JMenuItem miSaveAll = this.miFileSaveAll;
           miSaveAll.addActionListener(this);
           miSaveAll.setActionCommand("FileSaveAll");
           miSaveAll.setMnemonic(KeyEvent.VK_A);
           mFileSaveAll.add(miSaveAll);

           // File|Save Database
           JMenu     mFileSaveDb = this.mFile;
           JMenuItem miSaveDatabase = this.miFileSaveDatabase;
           miSaveDatabase.addActionListener(this);
           miSaveDatabase.setActionCommand("FileSaveDBase");
           miSaveDatabase.setMnemonic(KeyEvent.VK_D);
           mFileSaveDb.add(miSaveDatabase);
        }
        mFile.add(new JSeparator());

        // File|Print Everything
        if(cfgmgr.canPrint())
        {  
            JMenuItem miPrintEverything = this.miFilePrintEverything;
            miPrintEverything.addActionListener(this);
            miPrintEverything.setActionCommand("FilePrintEverything");
            miPrintEverything.setMnemonic(KeyEvent.VK_E);
            mFile.add(miPrintEverything);
        }

        // File|Exit
        if(!cfgmgr.canExitVM())
        {  miFileExit.setText("Close");
           miFileExit.setMnemonic('C');
        }
        miFileExit.addActionListener(this);
        miFileExit.setActionCommand("FileExit");
        mFile.add(miFileExit);
        /* Done doing File menu */
        mFile.setMnemonic(KeyEvent.VK_F);

        lsmgr.setProgress("Creating \"Colors\" menu...");
        ButtonGroup bgColor = new ButtonGroup();

        // Colors|Color
        JMenu     mColors = this.mColors;
        JRadioButtonMenuItem rmiColor = this.rmiColorsColor;
        rmiColor.addActionListener(this);
        rmiColor.setActionCommand("ColorsColor");
        rmiColor.setMnemonic(KeyEvent.VK_C);
        mColors.add(rmiColor);
        bgColor.add(rmiColorsColor);

        // Colors|Monochrome
        JMenu     mColorsMono = this.mColors;
        JRadioButtonMenuItem rmiMono = this.rmiColorsMono;
        rmiMono.addActionListener(this);
        rmiMono.setActionCommand("ColorsMono");
        rmiMono.setMnemonic(KeyEvent.VK_M);
        mColorsMono.add(rmiMono);
        bgColor.add(rmiColorsMono);
        /* Done doing Colors menu */

        lsmgr.setProgress("Creating \"Appearance\" menu...");

        JMenu mAppearance = this.mAppearance;
        mAppearance.setMnemonic(KeyEvent.VK_A);
        ButtonGroup bgLookAndFeels = new ButtonGroup();
        LookAndFeel laf = UIManager.getLookAndFeel();

        {

            // Macintosh
            boolean bMacExists = false;
            try
            {  
                Class.forName("javax.swing.plaf.mac.MacLookAndFeel");
                UIManager.installLookAndFeel("Macintosh", "javax.swing.plaf.mac.MacLookAndFeel");
                bMacExists = true;
            }
            catch (ClassNotFoundException e) { }

            if (!bMacExists)
            {  
                try
                {  
                    Class.forName("com.sun.java.swing.plaf.mac.MacLookAndFeel");
                    UIManager.installLookAndFeel("Macintosh", "com.sun.java.swing.plaf.mac.MacLookAndFeel");
                }
                catch (ClassNotFoundException e) { }
            }
        }

        // One radio item per installed look and feel
        UIManager.LookAndFeelInfo[] lafis = UIManager.getInstalledLookAndFeels();
        for(int i = 0; i < lafis.length; i++)
        {  
            JRadioButtonMenuItem rmi = new JRadioButtonMenuItem(
                    lafis[i].getName(),
                    laf.getName().equals(lafis[i].getName()));
            rmi.addActionListener(this);
            rmi.setActionCommand(lafis[i].getClassName());
            bgLookAndFeels.add(rmi);
            mAppearance.add(rmi);
        }

        mColors.setMnemonic(KeyEvent.VK_C);
        /* Done doing Appearance menu */

        lsmgr.setProgress("Creating \"Graphs\" menu...");

        // Graphs|Interpolate Missing Points
        JMenu mGraphs = this.mGraphs;
        JCheckBoxMenuItem cmiInterpolate = this.cmiGraphsInterpolate;
        cmiInterpolate.addActionListener(this);
        cmiInterpolate.setActionCommand("GraphsInterpolate");
        cmiInterpolate.setMnemonic(KeyEvent.VK_I);
        mGraphs.add(cmiInterpolate);

        // Graphs|Draw Locator
        JMenu mGraphsDrawLocator = this.mGraphs;
        JCheckBoxMenuItem cmiDrawLocator = this.cmiGraphsDrawLocator;
        cmiDrawLocator.addActionListener(this);
        cmiDrawLocator.setActionCommand("GraphsDrawLocator");
        cmiDrawLocator.setMnemonic(KeyEvent.VK_L);
        mGraphsDrawLocator.add(cmiDrawLocator);

        // Graphs|Locator Follows Curve
        JMenu mGraphsFollowCurve = this.mGraphs;
        JCheckBoxMenuItem cmiFollowCurve = this.cmiGraphsFollowCurve;
        cmiFollowCurve.addActionListener(this);
        cmiFollowCurve.setActionCommand("GraphsFollowCurve");
        cmiFollowCurve.setMnemonic(KeyEvent.VK_F);
        mGraphsFollowCurve.add(cmiFollowCurve);

        // Graphs|Opaque Coordinates
        JMenu mGraphsOpaque = this.mGraphs;
        JCheckBoxMenuItem cmiOpaque = this.cmiOpaqueCoords;
        cmiOpaque.addActionListener(this);
        cmiOpaque.setActionCommand("OpaqueCoords");
        cmiOpaque.setMnemonic(KeyEvent.VK_O);
        mGraphsOpaque.add(cmiOpaque);

        mGraphs.setMnemonic(KeyEvent.VK_G);
        /* Done doing Graphs menu */

        lsmgr.setProgress("Creating \"Table\" menu...");

        // Table|Table On Form
        JMenu mTable = this.mTable;
        JCheckBoxMenuItem cmiTableOnForm = this.cmiTableOnForm;
        cmiTableOnForm.addActionListener(this);
        cmiTableOnForm.setActionCommand("AtomicTableOnForm");
        cmiTableOnForm.setMnemonic(KeyEvent.VK_T);
        mTable.add(cmiTableOnForm);

        // Table|Property List On Form
        JMenu mTableProp = this.mTable;
        JCheckBoxMenuItem cmiPropList = this.cmiPropListOnForm;
        cmiPropList.addActionListener(this);
        cmiPropList.setActionCommand("PropTreeOnForm");
        cmiPropList.setMnemonic(KeyEvent.VK_P);
        mTableProp.add(cmiPropList);

        mTable.setMnemonic(KeyEvent.VK_T);
        /* Done doing Table menu */

        lsmgr.setProgress("Creating \"Help\" menu...");

        // Help|About Java Virtual Machine
        JMenu mHelpJava = this.mHelp;
        JMenuItem miJava = this.miHelpAboutVM;
        miJava.addActionListener(this);
        miJava.setActionCommand("HelpAboutVM");
        miJava.setMnemonic(KeyEvent.VK_V);
        mHelpJava.add(miJava);

        // Help|About
        JMenu mHelpAbout = this.mHelp;
        JMenuItem miAbout = this.miHelpAbout;
        miAbout.addActionListener(this);
        miAbout.setActionCommand("HelpAbout");
        miAbout.setMnemonic(KeyEvent.VK_A);
        mHelpAbout.add(miAbout);

        mHelp.setMnemonic(KeyEvent.VK_H);
        /* Done doing Help menu */

        // Construct the bar itself
        mb = new JMenuBar();
        mb.add(mFile);
        mb.add(mColors);
        mb.add(mAppearance);
        mb.add(mGraphs);
        mb.add(mTable);
        mb.add(mHelp);
        mb.setBorder(null);

        return mb;
    }

    /**
     * Returns JMenuBar
     * @return JMenuBar
     */
    public JMenuBar getMenuBar()
    {  
        if(jmb == null) jmb = initMenus();
        return jmb;
    }

    /**
     * Handles menu events
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {  
        String as = e.getActionCommand();
        if (as.equals("FileSave"))
        { 
            parent.OnFileSave();
        }
        else if (as.equals("FileSaveAll"))
        { 	
            parent.OnFileSaveAll();
        }
        else if (as.equals("FileSaveDBase"))
        { 	
            parent.OnFileSaveDatabase();
        }
        else if (as.equals("FilePrintEverything"))
        { 	
            parent.OnFilePrintEverything();
        }
        else if (as.equals("FileExit"))
        { 	
            parent.dispose();
            if(cfgmgr.canExitVM()) System.exit(0);
            else parent.makeWindowEvent(new WindowEvent(parent, WindowEvent.WINDOW_CLOSING));
        }
        else if (as.equals("ColorsColor"))
        { 	
            parent.OnColorsColor();
        }
        else if (as.equals("ColorsMono"))
        { 	
            parent.OnColorsMono();
        }
        else if (as.equals("GraphsInterpolate"))
        { 	
            if(cmiGraphsInterpolate.isSelected()) style |= PanelEvent.GS_MISSINGPOINTS;
            else style &= ~(PanelEvent.GS_MISSINGPOINTS);
            ppmgr.setStyle(style);
        }
        else if (as.equals("GraphsDrawLocator"))
        { 	
            if(cmiGraphsDrawLocator.isSelected()) style |= PanelEvent.GS_LOCATOR;
            else style &= ~(PanelEvent.GS_LOCATOR);
            ppmgr.setStyle(style);
        }
        else if (as.equals("GraphsFollowCurve"))
        { 	
            if(cmiGraphsFollowCurve.isSelected()) style |= PanelEvent.GS_STICKYLOCATOR;
            else style &= ~(PanelEvent.GS_STICKYLOCATOR);
            ppmgr.setStyle(style);
        }
        else if (as.equals("OpaqueCoords"))
        { 	
            if(cmiOpaqueCoords.isSelected()) style |= PanelEvent.GS_OPAQUECOORDS;
            else style &= ~(PanelEvent.GS_OPAQUECOORDS);
            ppmgr.setStyle(style);
        }
        else if (as.equals("PropTreeOnForm"))
        { 	
            AbstractButton cmi = cmiPropListOnForm;

            // toggle the checkbox ourselves when the event
            // did not come from the checkbox
            if(e.getSource() != cmi) cmi.setSelected(!cmi.isSelected());
            parent.toggleTreeOnForm(cmi.isSelected());
        }
        else if (as.equals("AtomicTableOnForm"))
        { 	
            AbstractButton cmi = cmiTableOnForm;

            // toggle the checkbox ourselves when the event
            // did not come from the checkbox
            if(e.getSource() != cmi) cmi.setSelected(!cmi.isSelected());
            parent.toggleTableOnForm(cmi.isSelected());
        }
        else if (as.equals("HelpAboutVM"))
        { 	
            parent.OnHelpAboutVM();
        }
        else if (as.equals("HelpAbout"))
        { 	
            parent.OnHelpAbout();
        }
        else if (as.indexOf('.') > -1)
        { 
            try
            {  
                UIManager.setLookAndFeel(as);
                SwingUtilities.updateComponentTreeUI(parent);
                ppmgr.updateComponentTreeUI();
                SwingUtilities.updateComponentTreeUI(mb);
            }
            catch (Throwable ex) { ex.printStackTrace(); }
        }
    }
}
