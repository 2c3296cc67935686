import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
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

        // File|Save
        if(cfgmgr.canWriteFiles())
        {  miFileSaveElement.addActionListener(this);
           miFileSaveElement.setActionCommand("FileSave");
           miFileSaveElement.setMnemonic(KeyEvent.VK_S);
           mFile.add(miFileSaveElement);

           // File|Save All
           miFileSaveAll.addActionListener(this);
           miFileSaveAll.setActionCommand("FileSaveAll");
           miFileSaveAll.setMnemonic(KeyEvent.VK_A);
           mFile.add(miFileSaveAll);

           // File|Save Database
           miFileSaveDatabase.addActionListener(this);
           miFileSaveDatabase.setActionCommand("FileSaveDBase");
           miFileSaveDatabase.setMnemonic(KeyEvent.VK_D);
           mFile.add(miFileSaveDatabase);
        }
        mFile.add(new JSeparator());

        // File|Print Everything
        if(cfgmgr.canPrint())
        {  
            miFilePrintEverything.addActionListener(this);
            miFilePrintEverything.setActionCommand("FilePrintEverything");
            miFilePrintEverything.setMnemonic(KeyEvent.VK_E);
            mFile.add(miFilePrintEverything);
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
        rmiColorsColor.addActionListener(this);
        rmiColorsColor.setActionCommand("ColorsColor");
        rmiColorsColor.setMnemonic(KeyEvent.VK_C);
        mColors.add(rmiColorsColor);
        bgColor.add(rmiColorsColor);

        // Colors|Monochrome
        rmiColorsMono.addActionListener(this);
        rmiColorsMono.setActionCommand("ColorsMono");
        rmiColorsMono.setMnemonic(KeyEvent.VK_M);
        mColors.add(rmiColorsMono);
        bgColor.add(rmiColorsMono);
        /* Done doing Colors menu */

        lsmgr.setProgress("Creating \"Appearance\" menu...");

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
        cmiGraphsInterpolate.addActionListener(this);
        cmiGraphsInterpolate.setActionCommand("GraphsInterpolate");
        cmiGraphsInterpolate.setMnemonic(KeyEvent.VK_I);
        mGraphs.add(cmiGraphsInterpolate);

        // Graphs|Draw Locator
        cmiGraphsDrawLocator.addActionListener(this);
        cmiGraphsDrawLocator.setActionCommand("GraphsDrawLocator");
        cmiGraphsDrawLocator.setMnemonic(KeyEvent.VK_L);
        mGraphs.add(cmiGraphsDrawLocator);

        // Graphs|Locator Follows Curve
        cmiGraphsFollowCurve.addActionListener(this);
        cmiGraphsFollowCurve.setActionCommand("GraphsFollowCurve");
        cmiGraphsFollowCurve.setMnemonic(KeyEvent.VK_F);
        mGraphs.add(cmiGraphsFollowCurve);

        // Graphs|Opaque Coordinates
        cmiOpaqueCoords.addActionListener(this);
        cmiOpaqueCoords.setActionCommand("OpaqueCoords");
        cmiOpaqueCoords.setMnemonic(KeyEvent.VK_O);
        mGraphs.add(cmiOpaqueCoords);

        mGraphs.setMnemonic(KeyEvent.VK_G);
        /* Done doing Graphs menu */

        lsmgr.setProgress("Creating \"Table\" menu...");

        // Table|Table On Form
        cmiTableOnForm.addActionListener(this);
        cmiTableOnForm.setActionCommand("AtomicTableOnForm");
        cmiTableOnForm.setMnemonic(KeyEvent.VK_T);
        mTable.add(cmiTableOnForm);

        // Table|Property List On Form
        cmiPropListOnForm.addActionListener(this);
        cmiPropListOnForm.setActionCommand("PropTreeOnForm");
        cmiPropListOnForm.setMnemonic(KeyEvent.VK_P);
        mTable.add(cmiPropListOnForm);

        mTable.setMnemonic(KeyEvent.VK_T);
        /* Done doing Table menu */

        lsmgr.setProgress("Creating \"Help\" menu...");

        // Help|About Java Virtual Machine
        miHelpAboutVM.addActionListener(this);
        miHelpAboutVM.setActionCommand("HelpAboutVM");
        miHelpAboutVM.setMnemonic(KeyEvent.VK_V);
        mHelp.add(miHelpAboutVM);

        // Help|About
        miHelpAbout.addActionListener(this);
        miHelpAbout.setActionCommand("HelpAbout");
        miHelpAbout.setMnemonic(KeyEvent.VK_A);
        mHelp.add(miHelpAbout);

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
            // toggle the checkbox ourselves when the event
            // did not come from the checkbox
            if(e.getSource() != cmiPropListOnForm) cmiPropListOnForm.setSelected(!cmiPropListOnForm.isSelected());
            parent.toggleTreeOnForm(cmiPropListOnForm.isSelected());
        }
        else if (as.equals("AtomicTableOnForm"))
        { 	
            // toggle the checkbox ourselves when the event
            // did not come from the checkbox
            if(e.getSource() != cmiTableOnForm) cmiTableOnForm.setSelected(!cmiTableOnForm.isSelected());
            parent.toggleTableOnForm(cmiTableOnForm.isSelected());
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
