/*
 * Shows a Swing file chooser for opening or saving as soon as an instance is constructed and keeps
 * the chosen absolute path, which getPath returns, or an empty string if the user cancelled. The
 * static GetFileName helpers combine construction and getPath in one call.
 */
import java.awt.Component;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

class DoFileDialog
{
	JFileChooser fd;
	int mode = 0;
	Component parent;
	String fname = "";

	public boolean showDialog() {
		if( fd == null )
			return( false );
		boolean retval = false;

		// JFileChooser.OPEN_DIALOG opens and any other mode saves; the shorter constructors open.
		if( mode == JFileChooser.OPEN_DIALOG ) { // Open file
			retval = fd.showOpenDialog( parent ) == JFileChooser.APPROVE_OPTION;
		} else { // Save file
			retval = fd.showSaveDialog( parent ) == JFileChooser.APPROVE_OPTION;
		}

		if( retval == true )
			fname = realGetPath();
		return( retval );
	}

	public static String GetFileName( Component parent, String title, int mode ) {
		return( (new DoFileDialog( parent, title, mode )).getPath() );
	}

	public static String GetFileName( Component parent, String title, int mode, FileFilter filter ) {
		return( (new DoFileDialog( parent, title, mode, filter )).getPath() );
	}

	public static String GetFileName( Component parent, String title, int mode, FileFilter[] filter ) {
		return( (new DoFileDialog( parent, title, mode, filter )).getPath() );
	}

	public DoFileDialog( Component parent, String title, int mode )
	{
		fd = new JFileChooser();
		this.mode = mode;
		this.parent = parent;
		fd.setDialogTitle(title);

		showDialog();
	}

	public DoFileDialog( Component parent, String title, int mode, FileFilter filter )
	{
		fd = new JFileChooser ();
		this.mode = mode;
		this.parent = parent;
		// A single filter becomes the currently selected one.
		fd.setFileFilter(filter);

		fd.setDialogTitle(title);

		showDialog();
	}

	public DoFileDialog( Component parent, String title, int mode, FileFilter[] filter )
	{
		fd = new JFileChooser ();
		this.mode = mode;
		this.parent = parent;

		// Each filter is added to the choosable list alongside the chooser's default accept-all
		// filter.
		for( int i = 0; i < filter.length; ++i )
			fd.addChoosableFileFilter(filter[i]);

		fd.setDialogTitle(title);

		showDialog();
	}

	public FileFilter getFileFilter() {
		if( fd == null )
			return( null );
		return( fd.getFileFilter() );
	}

	public DoFileDialog( Component parent, String title ) {
		this( parent, title, JFileChooser.OPEN_DIALOG );
	}

	public DoFileDialog( Component parent ) {
		this( parent, "Open a file", JFileChooser.OPEN_DIALOG );
	}

	public String getPath() {
		return fname;
	}

	private String realGetPath()
	{
		String s;

		if( fd == null )
			return "";

		s=fd.getSelectedFile().getAbsolutePath();

		if (s!=null)
			return s;
		else
			return("");
	}

	/**
	 * The result keeps the dot: "a.txt" gives ".txt", while a name without a dot makes
	 * substring(-1) throw.
	 */
	public static String getExtension( String fn ) {
		return( fn.substring(fn.lastIndexOf('.')) );
	}
}
