import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The main applet/application frame.  This form is a composite of
 * dockable controls: the atomic table and the property tree can each be
 * moved into their own frames and back.
 *
 */
public class JPeriod99 extends JFrame
	implements WindowListener {
	
	/**
	 * Application entry point.
	 *
	 * @param args Command line arguments (unused).
	 */
	public static void main (String[] args) {
		realMain (true, "", null);
	}

	/**
	 * Create an instance of JPeriod99.
	 *
	 * @param isApplication true if running in application mode, false if
	 * 	running in applet mode.
	 * @param base The base URL (applet).  Set to "" for applications.
	 * @param app The parent applet, if any.
	 * @return a <tt>JPeriod99</tt> object.
	 *
	 */
	public static JPeriod99 realMain(boolean isApplication, String base, Applet app) {
		// These properties get applied globally across all Swing'd windows.
		try {
			SecurityManager sec = System.getSecurityManager ();
			if (sec != null) sec.checkPropertiesAccess ();
			Hashtable systemProperties = System.getProperties ();
			systemProperties.put("user.home", System.getProperty("user.dir"));
			systemProperties.put("swing.plaf.metal.controlFont", "Arial-bold-12");
			systemProperties.put("swing.plaf.metal.systemFont", "Arial-bold-12");
			systemProperties.put("swing.plaf.metal.userFont", "Arial-bold-12");
			systemProperties.put("swing.plaf.metal.smallFont", "Arial-bold-10");
		}
		catch (SecurityException e) {
			// couldn't get props?  oh well...
		}

		JPeriod99 obj = new JPeriod99(isApplication, base, app);
		obj.show();

		return obj;
	}

	/**
	 * Create an instance of <tt>JPeriod99</tt>.
	 *
	 * @param app True for application mode, False for applet mode
	 * @param base The base URL in applet mode, "" for app mode.
	 * @param applet null, or in applet mode the owning applet.
	 */
	protected JPeriod99 (boolean app, String base, Applet applet) {
		super ("JPeriod99 -- a Periodic Table by Jordan Sample");
		addWindowListener (this);

		// Resize the frame to 3/4 the main screen size and center it on
		// the screen.
		setProperWindowSize ();
				
		// Set up the main menu, the info table window, the property display
		// window, and then the table itself.
		mainPanel = this.getContentPane ();
		mainPanel.setLayout (new BorderLayout ());

		// Set up the config manager (so we can use the IO manager) and the
		// IO Manager.
		cfgmgr = new ConfigManager (app, base, applet);
		iomgr = new IOManager (cfgmgr);

		// Bring up the loading animation..
		LoadStatusManager lsMgr;
		try {
			lsMgr = new ImageLoadStatusManager (this, 
				(new ImageIcon (iomgr.getFile("splash.jpg"))).getImage ());
		}
		catch (Exception e) {
			lsMgr = new TextLoadStatusManager ();
		}
		lsMgr.setMaximum(45);
		
		// Set up the database and the property panel table.
		dbmgr = new DatabaseManager (lsMgr, iomgr, cfgmgr);
		ppmgr = new PropertyPanelManager (jtPropertyTree, dbmgr, host, this);

		// Create menu bar
		menumgr = new MenuManager (lsMgr, cfgmgr, this, ppmgr);
		
		// Create a property tree
		lsMgr.setProgress ("Creating property tree UI...");
		createTree();

		// 1. Create a menu bar.
		lsMgr.setProgress ("Creating menus...");
		setJMenuBar (menumgr.getMenuBar());
		
		// 2. Create a status bar.
		// A status bar to display messages.
		lsMgr.setProgress ("Creating status bar...");
		sb = new StatusBar ("Hello.");
		mainPanel.add ("South", sb);

		// 3. Create the table itself.
		// Support for toggling visibility of AtomicTable.
		lsMgr.setProgress ("Creating table UI...");
		atomicTable = new AtomicTable (lsMgr, ppmgr, dbmgr, cfgmgr, this, sb);
		createTable();
		
		// 4. Create panels for the split panes.
		lsMgr.setProgress ("Creating panel backing...");
		createPanel();

		// 5. Layout toolbars.
		lsMgr.setProgress ("Laying components...");
		layoutControls ();

		// Run the start-up script.
		(new PropertyPanelScript ()).run(lsMgr, ppmgr, dbmgr, cfgmgr, sb);
		
		// Dispose of loading meter
		lsMgr.setProgress ("Finishing...");
		lsMgr.setVisible (false);
		lsMgr.dispose ();

		// Set the main window's icon.
		try {
			setIconImage ((new ImageIcon (iomgr.getFile("dw.jpg"))).getImage());
		}
		catch (IOException ioe) {
		}
		
		// Free up any materials the loading animation left behind.  It
		// should be exceptional behavior if the GC actually needs to run, but
		// just in case the animation misbehaved..
		System.runFinalization ();
		System.gc ();
		System.runFinalization ();
	}

	private void setProperWindowSize () {
		Dimension wndSize = Toolkit.getDefaultToolkit ().getScreenSize ();
		setSize ((wndSize.width * 3) / 4, (wndSize.height * 3) / 4);
		Dimension mainSize = getSize ();
		setLocation (
			((wndSize.width - mainSize.width) / 2),
			((wndSize.height - mainSize.height) / 2));
	}

	//////////////////////////////////////////////////////////////////////
	//																	//
	// Window events													//
	//																	//
	//////////////////////////////////////////////////////////////////////
	
	public void windowActivated (WindowEvent e) {
	}
	public void windowDeactivated (WindowEvent e) {
	}
	public void windowIconified (WindowEvent e) {
	}
	public void windowDeiconified (WindowEvent e) {
	}
	public void windowOpened (WindowEvent e) {
	}
	public void windowClosed (WindowEvent e) {
	}
	public void windowClosing (WindowEvent e) {
		Object src = e.getSource ();
		if (src == this) {
			if (cfgmgr.canExitVM ()) System.exit (0);
		}
		else if (src == treeFrame) {
			treeButton.doClick ();
		}
		else if (src == tableFrame) {
			tableButton.doClick ();
		}	   
	}
	protected void makeWindowEvent (WindowEvent w) {
		processWindowEvent (w);
	}
	
	//////////////////////////////////////////////////////////////////////
	//																	//
	// Main layout support.												//
	//																	//
	//////////////////////////////////////////////////////////////////////
	private Container mainPanel;
	private ConfigManager cfgmgr;
	private IOManager iomgr;
	private DatabaseManager dbmgr;
	private PropertyPanelManager ppmgr;
	private MenuManager menumgr;
	private StatusBar sb;

    // The table itself.
    private AtomicTable atomicTable;
	private JPanel tableHolder;
	private JFrame tableFrame;
	private BasicArrowButton tableButton;
    
	// A "host" panel to contain the property windows.
    private JPanel host = new JPanel ();
    
	// The property tree.
    private JTree jtPropertyTree = new JTree ();
	private JScrollPane spPropertyTree;
	private JPanel treeHolder;
	private JFrame treeFrame;
	private BasicArrowButton treeButton;
	
    // Layout managers for the panes.
    private JSplitPane sp;
    private JSplitPane sp2;
	
	// Whether the atomic table and the property tree are docked in the
    // main form.
    private boolean atomicTableOnForm = true;
	private boolean propertyTreeOnForm = true;

	private void layoutControls () {
		if (sp != null) mainPanel.remove (sp);
		if (sp2 != null) mainPanel.remove (sp2);
		
		// If the atomic table is on form, make a split pane with it and the
		// property window.
		javax.swing.JComponent top;
		if (atomicTableOnForm) {
			sp = new JSplitPane (JSplitPane.VERTICAL_SPLIT, false, tableHolder, host);
			sp.setBorder (null);
			sp.setOneTouchExpandable (true);
			top = sp;

			atomicTable.invalidate();
		}
		else
			top = host;
		
		// If the property tree is on form, make a split pane with it as well.
		javax.swing.JComponent top2;
		if (propertyTreeOnForm) {
			sp2 = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT, false, treeHolder, top);
			sp2.setBorder (null);
			sp2.setOneTouchExpandable (true);
			top2 = sp2;
		}
		else
			top2 = top;

		mainPanel.add ("Center", top2);
	}

    
	/**
	 * Toggles the visibility of a property tree.
	 */
	public void toggleTreeOnForm (boolean makeOnForm) {
        if (makeOnForm) {
			// Since we were mean and made the tree shape conform (ahem) to the
			// size of its parent frame, when it moves back into the real world,
			// the pane needs to make itself huger to accomodate the floating
			// window.
			Dimension pastSize = treeHolder.getSize ();

            treeFrame.setVisible(false);
			treeFrame.getContentPane().remove(treeHolder);
			treeButton.setDirection (SwingConstants.NORTH);
			propertyTreeOnForm = true;

			layoutControls ();
			treeHolder.setPreferredSize (pastSize);
			validate ();
        }
        else {
			// Same thing.. we want the panel to tell us how big it was when it
			// was docked so that we can force the frame to be just as large as
			// the panel was when docked...
			Dimension pastSize = treeHolder.getSize ();
			
			// Move the tree panel to another frame..
			propertyTreeOnForm = false;
			layoutControls ();
			
			treeButton.setDirection (SwingConstants.SOUTH);
			treeFrame.getContentPane().add("Center", treeHolder);
			treeFrame.setVisible(true);
			treeFrame.validate();

			// Force the full panel and the invalidated frame to bring all the
			// layout managers up to date.
			validate ();

			// Last, resize the frame to force a "top-down" layout recomputation
			// to fit the preferred size of the contents of the frame.
			//
			// The new panes should display at their old sizes, so:
			Dimension nowSize = treeHolder.getSize ();
			Dimension frameSize = treeFrame.getSize ();
			treeFrame.setSize (new Dimension (
				frameSize.width + (pastSize.width - nowSize.width),
				frameSize.height + (pastSize.height - nowSize.height)));
			treeFrame.validate ();
        }    
	}

	/**
	 * Toggles the visibility of the atomic table.
	 */
	public void toggleTableOnForm (boolean makeOnForm) {
        if (makeOnForm) {
			// Since we were mean and made the table shape conform (ahem) to the
			// size of its parent frame, when it moves back into the real world,
			// the pane needs to make itself huger to accomodate the floating
			// window.
			Dimension pastSize = tableHolder.getSize ();

            tableFrame.setVisible(false);
			tableFrame.getContentPane().remove(tableHolder);
			tableButton.setDirection (SwingConstants.NORTH);
			atomicTableOnForm = true;

			layoutControls ();
			tableHolder.setPreferredSize (pastSize);
			validate ();
        }
        else {
			// Same thing.. we want the panel to tell us how big it was when it
			// was docked so that we can force the frame to be just as large as
			// the panel was when docked...
			Dimension pastSize = tableHolder.getSize ();
			
			// Move the table panel to another frame..
			atomicTableOnForm = false;
			layoutControls ();
			
			tableButton.setDirection (SwingConstants.SOUTH);
			tableFrame.getContentPane().add("Center", tableHolder);
			tableFrame.setVisible(true);
			tableFrame.validate();

			// Force the full panel and the invalidated frame to bring all the
			// layout managers up to date.
			validate ();

			// Last, resize the frame to force a "top-down" layout recomputation
			// to fit the preferred size of the contents of the frame.
			//
			// The new panes should display at their old sizes, so:
			Dimension nowSize = tableHolder.getSize ();
			Dimension frameSize = tableFrame.getSize ();
			tableFrame.setSize (new Dimension (
				frameSize.width + (pastSize.width - nowSize.width),
				frameSize.height + (pastSize.height - nowSize.height)));
			tableFrame.validate ();
        }
	}
		
    
	/**
	 * Creates UI for the Property Tree: a titled header with a dock button
	 * above a scroll pane holding the tree, plus the frame used when the
	 * tree is undocked.
	 */
    private void createTree() {
        // Create the scroll pane.
        spPropertyTree = new JScrollPane (jtPropertyTree);
        
        treeHolder = new JPanel ();
		treeFrame = new JFrame ("Property Tree");
		treeFrame.addWindowListener (this);
        treeFrame.getContentPane ().setLayout (new BorderLayout ());

		treeButton = new BasicArrowButton (SwingConstants.NORTH);
		treeButton.setActionCommand ("PropTreeOnForm");
		treeButton.addActionListener (menumgr);
		JLabel label = new JLabel ("Property Tree");
		JPanel treeTopPanel = new JPanel ();
		treeTopPanel.setLayout (new BorderLayout ());
		treeTopPanel.add ("Center", label);
		treeTopPanel.add ("East", treeButton);
		treeTopPanel.setBorder (new EtchedBorder());
        
        treeHolder.setLayout (new BorderLayout ());
        treeHolder.add ("North", treeTopPanel);
        treeHolder.add ("Center", spPropertyTree);
    }    
	
    /** Creates the UI for the Atomic Table: a titled header with a dock
     * button above the table, plus the frame used when the table is undocked.
     */
    private void createTable() {
		tableHolder = new JPanel ();
		tableFrame = new JFrame ("Atomic Table");
		tableFrame.addWindowListener (this);
        tableFrame.getContentPane ().setLayout (new BorderLayout ());
				
		tableButton = new BasicArrowButton (SwingConstants.NORTH);
		tableButton.setActionCommand ("AtomicTableOnForm");
		tableButton.addActionListener (menumgr);
		JLabel label = new JLabel ("Atomic Table");
		JPanel tableTopPanel = new JPanel ();
		tableTopPanel.setLayout (new BorderLayout ());
		tableTopPanel.add ("Center", label);
		tableTopPanel.add ("East", tableButton);
		tableTopPanel.setBorder (new EtchedBorder());

        tableHolder.setLayout (new BorderLayout ());
        tableHolder.add ("North", tableTopPanel);
        tableHolder.add ("Center", atomicTable);
      
        atomicTable.setMinimumSize (new Dimension (320, 240));
    }    
    
    /** Creates the UI for the property form.  The element name display is
     * registered with the property panel manager and placed at the top of
     * the host panel.
     */
    private void createPanel () {
		ElementName en = new ElementName ();
		ppmgr.addProperty (en);

        host.setLayout (new BorderLayout ());
        host.add ("North", en);
    }

    public void OnHelpAbout () {
	   // Run the GC for the purpose of showing free memory as accurately
	   // as possible -- if we don't it'll just go up and up forever.
       Runtime runtime = Runtime.getRuntime ();
       runtime.runFinalization ();
	   runtime.gc ();
	   runtime.runFinalization ();

       StringBuffer sb = new StringBuffer (
           "JPeriod99 is an interactive Java-based Periodic Table.  \n");
       sb.append (
           "Based on JavaSoft's Swing 1.1 technology, this program uses a whole lot of \n" +
           "Swing components to create the table, a bunch of tabs to show you the graphs of \n" +
		   "various atomic properties.  This program needs at least Swing 1.1b3 and Java 1.1, \n" +
           "but prefers Java 1.2. In fact, Java 1.2 users should see a performance boost over 1.1,\n" +
           "as I have adapted the graphs to use the Java2D APIs over the standard AWT APIs.\n");
       sb.append ("\n");
       sb.append ("Last major rewrite: 18 January 1999.\n");
       sb.append ("\n");
	   sb.append ("Copyright\u00A9 1999 Sample Labs.\n");
       sb.append ("\n");
	   sb.append ("This is the Java 1.1 build.\n");	 
	   sb.append ("Last built: 04/15/1999 at 00:12:24.\n");
       sb.append ("\n");
       sb.append (
	       "Running Java " +
		   System.getProperty("java.version") +
		   " from " +
		   System.getProperty("java.vendor") +
		   ".\n");
       sb.append (
	       "Free memory: " +
		   (runtime.freeMemory() / 1024) +
		   " KB\n");
       sb.append (
	       "Total memory: " +
		   (runtime.totalMemory() / 1024) +
		   " KB\n");
       sb.append (
		   "Memory in use: " +
		   ((runtime.totalMemory() - runtime.freeMemory()) / 1024) +
		   " KB");
		   
	   JOptionPane.showMessageDialog (
          this,
          sb.toString (),
          "JPeriod99 -- [19990415001224]",
          JOptionPane.INFORMATION_MESSAGE);
    }
    
    //////////////////////////////////////////////////////////////////////////
    //                                                                      //
    // Menu operations                                                      //
    //                                                                      //
    //////////////////////////////////////////////////////////////////////////
	/**
	 * Handler for FILE.SAVE command.  Have the user specify a file, then dump
	 * the current selection's information to it.
	 */
	public void OnFileSave () {
		java.io.FileOutputStream fos = null;
		try {
			String fn = DoFileDialog.GetFileName (this, "Save Element Data...", JFileChooser.SAVE_DIALOG,
					new SimpleFileFilter ("txt", "Text File"));
			if (fn.equals("")) return;
            
			sb.setText("Saving " + fn + "...");
			fos = new java.io.FileOutputStream (fn);
			java.io.DataOutputStream bos = new java.io.DataOutputStream (
					new java.io.BufferedOutputStream (fos));
					
			// Dump the current element to this output stream in text form.
			bos.writeBytes (AllElementInfo.getAtomInfoAsText (ppmgr.getSelection(), dbmgr));
            bos.writeBytes (System.getProperty ("line.separator"));
                  
			bos.flush ();
			fos.close ();
			sb.setText("Saved " + fn + ".");
		}
		catch (Exception e) {
			e.printStackTrace ();
			sb.setText ("Not saved: " + e);
			try { if (fos != null) fos.close (); } catch (IOException ioe) { }
		}
	}
    /**
     * Handler for FILE.SAVEALL command.  Have the user specify a file, then
     * dump all information about all elements to a file.
     */
    public void OnFileSaveAll () {
		java.io.FileOutputStream fos = null;
		try {
			String fn = DoFileDialog.GetFileName (this, "Save Element Data...", JFileChooser.SAVE_DIALOG,
					new SimpleFileFilter ("txt", "Text File"));
			if (fn.equals("")) return;
            
			sb.setText("Saving " + fn + "...");
			fos = new java.io.FileOutputStream (fn);
			java.io.DataOutputStream bos = new java.io.DataOutputStream (
					new java.io.BufferedOutputStream (fos));
					
			// Dump the database to this output stream in text form.
			dbmgr.saveEverything (bos);
            bos.writeBytes (System.getProperty ("line.separator"));
                  
			bos.flush ();
			fos.close ();
			sb.setText("Saved " + fn + ".");
		}
		catch (Exception e) {
			e.printStackTrace ();
			sb.setText ("Not saved: " + e);
			try { if (fos != null) fos.close (); } catch (IOException ioe) { }
		}
    }
	/**
	 * Handler for FILE.PRINTEV command.  Print what Save All Elements writes.
	 */
	public void OnFilePrintEverything () {
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream ();
			dbmgr.saveEverything (new java.io.DataOutputStream (bytes));
			javax.swing.JTextArea ta = new javax.swing.JTextArea ();
			ta.read (new java.io.StringReader (bytes.toString ()), null);
			ta.print ();
		}
		catch (Exception e) {
			e.printStackTrace ();
		}
	}
    /**
     * Handler for FILE.SAVEDB command.  Just have the user specify a filename
     * and copy the input stream to the output stream.
     */
	public void OnFileSaveDatabase() {
		InputStream dis = null;
		java.io.FileOutputStream fos = null;
		try {
			String fn = DoFileDialog.GetFileName (this, "Save Database...", JFileChooser.SAVE_DIALOG,
					new SimpleFileFilter ("tsv", "Tab Separated Values"));
			if (fn.equals("")) return;
            
			sb.setText("Saving " + fn + "...");
            dis = iomgr.getInputStream ("Elements.dat");
			fos = new java.io.FileOutputStream (fn);
            int bufsz = (4 * 4096);
            byte buf[] = new byte[bufsz];
            int count = 0;
            while ((count = dis.read (buf)) != -1) fos.write (buf, 0, count);
            fos.flush ();
			fos.close ();
            dis.close ();
			sb.setText("Saved " + fn + ".");
		}
		catch (Exception e) {
			e.printStackTrace ();
			sb.setText ("Not saved: " + e);
			try { if (fos != null) fos.close (); } catch (IOException ioe) { }
			try { if (dis != null) dis.close (); } catch (IOException ioe) { }
		}
	}
    /**
     * Handler for COLORS.COLOR command.  Show the table in the type colours.
     */
    public void OnColorsColor () {
        atomicTable.setColored (true);
    }
    /**
     * Handler for COLORS.MONO command.  Show the table without colours.
     */
    public void OnColorsMono () {
        atomicTable.setColored (false);
    }
    public void OnHelpAboutVM () {
        JSystemInfo p = new JSystemInfo ();
        String []buttons = {"Refresh"};
        new JComponentDialog (
            this, "About Java VM", p, p, buttons);
    }
}
