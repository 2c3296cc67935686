/*
 * Loads the application's tab-separated data files through an IOManager at construction, in a
 * fixed order: elements paired with enthalpies, then layout, classes, states and element types,
 * reporting each step to a LoadStatusManager. Each table maps an Integer number to its decoded
 * object, while the layout is a flat list of strings. The results stay in fields handed out by the
 * getters, and saveEverything walks the elements table to write a text report through
 * AllElementInfo.
 */
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Manages the parsing of the database files.
 *
 */
class DatabaseManager
{
	/**
	 * The IOManager object.
	 */
	private IOManager iomgr;

	/**
	 * The file name of the elements database.
	 */
	public static final String ElementsDB = "Elements.dat";

	/**
	 * The file name of the enthalpies database.
	 */
	public static final String EnthalpyDB = "Enthalpy.dat";

	/**
	 * The file name of the layout database.
	 */
	public static final String LayoutDB   = "Layout.dat";

	/**
	 * The file name of the classes database.
	 */
	public static final String ClassesDB  = "Class.dat";

	/**
	 * The file name of the states database.
	 */
	public static final String StatesDB   = "State.dat";

	/**
	 * The file name of the types database.
	 */
	public static final String TypesDB    = "Types.dat";

	/**
	 * The Hashtable of the TElements.
	 */
	private Hashtable   elements;

	/**
	 * The Vector of the table layout, as read from the layout database:
	 * the tab separated entries of all lines, in the order they appear.
	 */
	private Vector		layout;

	/**
	 * The Hashtable of the classes.
	 */
	private Hashtable   classes;

	/**
	 * The Hashtable of the element states.
	 */
	private Hashtable   states;

	/**
	 * The Hashtable of the element types.
	 */
	private Hashtable   types;

	/**
	 * The LoadStatusManager showing the loading progress.
	 */
	private LoadStatusManager lsmgr;

	/**
	 * Configuration info from the config file.
	 */
	private ConfigManager cfgmgr;

	/**
	 * Returns the Hashtable of all the elements.
	 *
	 * @return the Hashtable of all the elements.
	 */
	public final Hashtable getElements()
	{
		return elements;
	}

	/**
	 * Returns the Vector layout.
	 *
	 * @return the Vector layout.
	 */
	public final Vector getLayout()
	{
		return layout;
	}

	/**
	 * Returns the Hashtable of the classes.
	 *
	 * @return the Hashtable of the classes.
	 */
	public final Hashtable getClasses()
	{
		return classes;
	}

	/**
	 * Returns the Hashtable of the element states.
	 *
	 * @return the Hashtable of the element states.
	 */
	public final Hashtable getStates()
	{
		return states;
	}

	/**
	 * Returns the Hashtable of the element types.
	 *
	 * @return the Hashtable of the element types.
	 */
	public final Hashtable getTypes()
	{
		return types;
	}

	/**
	 * Returns a TElement object representing an element.
	 *
	 * @param  element atomic number of the element you want.
	 * @return TElement representing an element or (possibly) null, if the element
	 *         was not found.
	 */
	public TElement getElement( int element )
	{
		// The key must be boxed as an Integer to match the keys stored by getElements; a number
		// that is not present yields null.
		return( (TElement) elements.get( new Integer(element) ) );
	}

	/**
	 * Constructor
	 * @param  lsmgr LoadStatusManager to show what we are doing.
	 * @param  iomgr IOManager containing the input streams of the files.
	 * @param  cfg Configuration info from the config file.
	 */
	public DatabaseManager( LoadStatusManager lsmgr, IOManager iomgr, ConfigManager cfg )
	{
		this.iomgr=iomgr;
		this.lsmgr = lsmgr;
		cfgmgr = cfg;

		// A failure in any step is printed and skips all later steps, whose tables stay null; for
		// example a bad layout file leaves layout, classes, states and types all null.
		try
		{
			lsmgr.setProgress("Reading atomic database...");
			elements=getElements(this.iomgr.getInputStream( ElementsDB ),this.iomgr.getInputStream(EnthalpyDB ));

			lsmgr.setProgress("Reading table layout...");
			layout  =getLayout  (this.iomgr.getInputStream(LayoutDB   ));

			lsmgr.setProgress("Reading classes...");
			classes =getClasses (this.iomgr.getInputStream( ClassesDB ));

			lsmgr.setProgress("Reading states...");
			states  =getStates  (this.iomgr.getInputStream( StatesDB  ));

			lsmgr.setProgress("Reading element types...");
			types   =getTypes   (this.iomgr.getInputStream( TypesDB   ));
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns a Hashtable of TElements. Requires open streams, which will be
	 * closed when done.
	 *
	 * @param  iselements InputStream from which to read the elements. Must be an
	 *                    opened and readable stream.
	 * @param  isenthalpies InputStream from which to read the enthalpies. Must be
	 *                      an opened and readable stream.
	 * @return the Hashtable of TElements.
	 */
	private Hashtable getElements( InputStream iselements, InputStream isenthalpies ) throws Exception
	{
		BufferedReader rproperties  = new BufferedReader(new InputStreamReader( iselements) );
		BufferedReader renthalpies  = new BufferedReader(new InputStreamReader( isenthalpies  ) );
		StringTokenizer tok;
		String buffer;
		TElement element;
		Hashtable table = new Hashtable();
		int elcount = 0;
		int ntokens;

		// The first line is a header whose tab-separated field count is passed to TElement.decode
		// for every element line; on an empty file readLine returns null and the tokenizer throws.
		buffer = rproperties.readLine();
		tok = new StringTokenizer( buffer, "\t", false );
		ntokens = tok.countTokens();

		// The two files are read in lockstep: the nth element line is paired with the nth enthalpy
		// line, so both must list elements in the same order, and the enthalpy file must have at
		// least as many lines.
		buffer = renthalpies.readLine(); // Skip the header line...

		while( (buffer=rproperties.readLine()) != null ) {
			++elcount;
			// Progress is reported only for every tenth element: 10, 20, 30 and so on.
			if( (elcount % 10) == 0  )
				lsmgr.setProgress( "Reading element "+elcount+"..." );
			element = TElement.decode( buffer, ntokens );

			element.enthalpies = decodeEnthalpies( renthalpies.readLine() );

			// Keyed by atomic number; a repeated number replaces the earlier element.
			table.put( new Integer(element.AtomicNumber), element );
		}

		iselements.close();
		isenthalpies.close();

		return table;
	}

	/**
	 * Reads the table layout from the inputstream. The first two entries of
	 * the first line and then all tab separated entries of the following
	 * lines are added to the vector in the order they appear.
	 *
	 * Exceptions will be thrown to indicate errors.
	 *
	 * @param  isproperties InputStream from which to read. Must be an opened
	 *                      and readable stream.
	 * @return the layout Vector in the order described above.
	 */
	private Vector getLayout( InputStream isproperties ) throws Exception
	{
		BufferedReader rproperties = new BufferedReader(new InputStreamReader( isproperties ) );
		StringTokenizer tok;
		String buffer;
		// 120 is only the initial capacity; the Vector grows as needed.
		Vector vector = new Vector(120);

		buffer = rproperties.readLine();
		// The first line must hold at least two tab-separated tokens or nextToken throws; any
		// further tokens on it are ignored.
		tok = new StringTokenizer(buffer, "\t", false);
		vector.addElement(tok.nextToken());
		vector.addElement(tok.nextToken());

		while( (buffer=rproperties.readLine()) != null )
		{
			// With returnDelims false, two adjacent tabs yield no empty entry, so a blank cell
			// shifts every later entry one position forward.
			tok = new StringTokenizer( buffer, "\t", false );
			while( tok.hasMoreTokens() )
				vector.addElement( tok.nextToken() );
		}

		isproperties.close();

		return vector;
	}

	/**
	 * Returns the enthalpies for the element.
	 *
	 * @param str the tab separated line to decode.
	 * @return the float array of the energies, one for each value after the name.
	 */
	private float[] decodeEnthalpies( String str ) throws Exception
	{
		float[] retval;
		StringTokenizer tok = new StringTokenizer( str, "\t", false );
		int count;

		// The first field is the element name and is discarded, so a line of H, 1.5 and 2.0
		// separated by tabs gives {1.5f, 2.0f}. A non-numeric field throws NumberFormatException,
		// which aborts the whole elements load.
		tok.nextToken(); // Skip Name...

		retval = new float[count=tok.countTokens()];
		for( int i=0; i < count; ++i )
			retval[i] = Float.valueOf( tok.nextToken() ).floatValue();

		return retval;
	}

	/**
	 * Returns a Hashtable of TClasses. Requires an open stream, which will be
	 * closed when done.
	 *
	 * @param  isproperties InputStream from which to read. Must be an opened
	 *                      and readable stream.
	 * @return the Hashtable of TClasses.
	 */
	private Hashtable getClasses( InputStream isproperties ) throws Exception
	{
		BufferedReader rproperties = new BufferedReader(new InputStreamReader( isproperties ) );
		String buffer;
		TClass ltc;
		Hashtable table = new Hashtable();

		//skip first line:
		rproperties.readLine();
		// Each remaining line is decoded by TClass.decode and keyed by its number; a repeated
		// number replaces the earlier entry.
		while( (buffer=rproperties.readLine()) != null ) {
			ltc = TClass.decode( buffer );
			table.put(  new Integer(ltc.number), ltc );
		}

		isproperties.close();

		return table;
	}

	/**
	 * Returns a Hashtable of States. Requires an open stream, which will be
	 * closed when done.
	 *
	 * @param  isproperties InputStream from which to read. Must be an opened,
	 *                      readable stream.
	 * @return the Hashtable of States.
	 */
	private Hashtable getStates( InputStream isproperties ) throws Exception
	{
		BufferedReader rproperties = new BufferedReader(new InputStreamReader( isproperties ) );
		String buffer;
		TState lts;
		Hashtable table = new Hashtable();

		//skip first line
		rproperties.readLine();
		// Same scheme as getClasses, using TState.decode.
		while( (buffer=rproperties.readLine()) != null ) {
			lts = TState.decode( buffer );
			table.put(  new Integer(lts.number), lts );
		}

		isproperties.close();

		return table;
	}

	/**
	 * Returns a Hashtable of Types. Requires an open stream, which will be
	 * closed when done.
	 *
	 * @param  isproperties InputStream from which to read. Must be an opened,
	 *                      readable stream.
	 * @return the Hashtable of Types.
	 */
	private Hashtable getTypes( InputStream isproperties ) throws Exception
	{
		BufferedReader rproperties = new BufferedReader(new InputStreamReader( isproperties ) );
		String buffer;
		TElementType ltet;
		Hashtable table = new Hashtable();

		//skip first line
		rproperties.readLine();
		// Same scheme as getClasses, using TElementType.decode.
		while( (buffer=rproperties.readLine()) != null ) {
			ltet = TElementType.decode( buffer );
			table.put(  new Integer(ltet.number), ltet );
		}

		isproperties.close();

		return table;
	}


	/**
	 * Save all elements to a stream in a human-readable format.
	 *
	 * @param out DataOutputStream which this function will write to. Stream must be open
	 * @exception IOException Upon errors writing to the stream
	 */
	public void saveEverything( DataOutputStream out ) throws IOException {
		TElement el;
		// Hashtable enumeration order is unspecified, so the report is not sorted by atomic
		// number.
		Enumeration elms = elements.elements();

		while( elms.hasMoreElements() ) {
			el = (TElement) elms.nextElement();
			// writeBytes writes only the low byte of each char, so characters beyond Latin-1 lose
			// their high byte.
			out.writeBytes( AllElementInfo.getAtomInfoAsText(el, this) );
			out.writeBytes(System.getProperty("line.separator"));
			out.writeBytes(System.getProperty("line.separator"));
			// Each element's text is followed by a row of equals signs with two line breaks on
			// each side.
			out.writeBytes("======================================" );
			out.writeBytes(System.getProperty("line.separator"));
			out.writeBytes(System.getProperty("line.separator"));
		}
	}
}
