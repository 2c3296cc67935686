import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Information about the current system/vm.
 * This class gathers data about defined properties, memory stats, fonts, etc.
 * and then prints all of this information to a text window of some sort.
 *
 */
class JSystemInfo extends JScrollPane
	implements ActionListener {
	private JTextArea ta;
	
	public JSystemInfo () {
		// Center --> Text area we're displaying.
		ta = new JTextArea ();
		setViewportView (ta);
		ta.setEditable (false);
		 
		// Set prefered size to half-dimensions
		Dimension sz = Toolkit.getDefaultToolkit().getScreenSize ();
		setPreferredSize (new Dimension (sz.width / 2, sz.height / 2));
		 
		// Fill in the text area with values.
		refresh ();
	}

	public void refresh () {
		Toolkit tk = Toolkit.getDefaultToolkit ();
		int res = tk.getScreenResolution ();
		Dimension sz = tk.getScreenSize ();
		StringBuffer sb = new StringBuffer ();
		 
		// Screen parameters
		sb.append ("Screen Resolution (in dpi): " + String.valueOf (res));
		sb.append (" Screen size: " + sz.width + "x" + sz.height + "\n");
			 
		// Fonts currently available
		String fonts[] = tk.getFontList ();
		sb.append ("Fonts Available:\n");
			 
		for (int i = 0; i < fonts.length; i++) {
			sb.append ("     \"" + fonts[i] + "\"\n");
		}

		// The time
		long nowTime = System.currentTimeMillis ();
		sb.append ("It has been " + nowTime + " milliseconds since January 1st, 1970\n");
			 
		// System properties
		try {
			sb.append ("System Properties:\n");
			sb.append ("     Java version: " + System.getProperty ("java.version") + "\n");
			sb.append ("     Java vendor: " + System.getProperty ("java.vendor") + "\n");
			sb.append ("     Java vendor's URL: " + System.getProperty ("java.vendor.url") + "\n");
			sb.append ("     Home Java folder: " + System.getProperty ("java.home") + "\n");
			sb.append ("     Java class version: " + System.getProperty ("java.class.version") + "\n");
			sb.append ("     Java class path: " + System.getProperty ("java.class.path") + "\n");
			sb.append ("     Operating System: " + System.getProperty ("os.name") + "\n");
			sb.append ("     Operating system architecture: " + System.getProperty ("os.arch") + "\n");
			sb.append ("     Operating system version: " + System.getProperty ("os.version") + "\n");
			sb.append ("     File separator: " + System.getProperty ("file.separator") + "\n");
			sb.append ("     Path separator: " + System.getProperty ("path.separator") + "\n");
			sb.append ("     User name: " + System.getProperty ("user.name") + "\n");
			sb.append ("     User's home directory: " + System.getProperty ("user.home") + "\n");
			sb.append ("     Current working directory: " + System.getProperty ("user.dir") + "\n");

			// File properties...
			sb.append ("File Properties:\n");
			sb.append ("     Path Separator String: " + File.pathSeparator + "\n");
			sb.append ("     Path Separator char: " + File.pathSeparatorChar + "\n");
			sb.append ("     Separator String: " + File.separator + "\n"); 
			sb.append ("     Separator char: " + File.separatorChar + "\n"); 
		}
		catch (Exception e) {
		}

		// Memory usage
		sb.append ("System Memory Information:\n");
		Runtime runtime = Runtime.getRuntime ();
		runtime.gc ();  // to get as accurate a reading as possible
		sb.append ("     Free memory: " + runtime.freeMemory () + " bytes\n");
		sb.append ("     Total memory: " + runtime.totalMemory () + " bytes\n");
		sb.append ("     Memory in use: " + (runtime.totalMemory() - runtime.freeMemory ()) + " bytes\n");
				 
		// Properties?
		try {
			sb.append ("Dump of all defined properties:\n");
			Properties p = System.getProperties ();
			Enumeration e = p.propertyNames ();
			while (e.hasMoreElements ()) {
				try {
					String key = (String)e.nextElement ();
				
					// Special case for "line.separator" property -- this
					// is a string and we often have line separator strings
					// with special characters like '\n' that mess up the
					// display of the text.  Avoid this.
					if (key.equals("line.separator")) continue;
				
					sb.append ("     \"" + key + "\" = \"");
					sb.append (System.getProperty (key) + "\"\n");
				}
				catch (Exception ee) {
				}     
			}
		}
		catch (Exception e) {
		}

		// At the end, show if we have any new lines...
		String sep = System.getProperty ("line.separator");
		String show = "";
		for (int i = 0 ; i < sep.length (); i++) {
			char c = sep.charAt (i);
			if (c == '\r')
				show += "\\r";
			else if (c == '\n')
				show += "\\n";
			else
				show += c;
		}
		sb.append ("     \"line.separator\" = \"" + show + "\"\n");
 
		// Properties?
		try {
			sb.append ("Dump of Swing properties:\n");

			// Look up UIManager.getDefaults reflectively.
			Method getDefaults = Class.forName ("javax.swing.UIManager").getMethod ("getDefaults", null);
			Hashtable h = (Hashtable)getDefaults.invoke (null, null);
		 
			Enumeration e = h.keys ();
			while (e.hasMoreElements ()) {
                Object key = e.nextElement ();
                Object value = h.get (key);
                sb.append ("     \"" + key + "\" = \"" + value + "\"\n");
			}
		}
		catch (Exception e) {
		}
			 
		// End of output
		sb.append ("=== End of output ===\n");
    
		ta.setText( sb.toString () );
		tk.beep ();
	}
 
	public void actionPerformed (ActionEvent e) {
		if (e.getActionCommand ().equals ("Refresh"))
			refresh ();
	}
}
