/**
 * Formats everything known about one element as labelled lines of text, for
 * the save and print commands.
 *
 */
class AllElementInfo
{
	/**
	 * Every entry ends with CR LF, whatever platform the program runs on, so saved text has the
	 * same line endings everywhere.
	 */
	private static final String NL = "\r\n";

	/**
	 * Writes one entry as the label, a colon, two tabs, the value and the line end; iron's name
	 * gives "Name:\t\tIron" followed by CR LF. A null value comes out as the word null, since
	 * StringBuffer appends null that way.
	 */
	private static void add (StringBuffer sb, String label, String value) {
		sb.append (label).append (":\t\t").append (value).append (NL);
	}

	/**
	 * A value of exactly -1 marks a figure the data lacks and prints as Unknown; any other value,
	 * 0 included, goes through Float.toString, so an atomic radius of 140 prints as 140.0.
	 */
	private static void add (StringBuffer sb, String label, float value) {
		add (sb, label, value == -1 ? "Unknown" : Float.toString (value));
	}

	/**
	 * Same -1 rule for whole numbers, which are printed with Integer.toString.
	 */
	private static void add (StringBuffer sb, String label, int value) {
		add (sb, label, value == -1 ? "Unknown" : Integer.toString (value));
	}

	/**
	 * Builds one entry per field in a fixed order, and Java picks the add overload from each
	 * field's declared type, so only fields that resolve to the int or float overload get the -1
	 * check. Type, class and state are held as numbers and turned into names through the tables
	 * dbmgr returns, so dbmgr must not be null.
	 */
	public static String getAtomInfoAsText (TElement te, DatabaseManager dbmgr) {
		StringBuffer sb = new StringBuffer ();
		add (sb, "Atomic number", te.AtomicNumber);
		add (sb, "Symbol", te.Symbol);
		add (sb, "Name", te.Name);
		add (sb, "Type", TElementType.getTypeName (te.ElementType, dbmgr.getTypes ()));
		add (sb, "Class", TClass.getClassName (te.ClassType, dbmgr.getClasses ()));
		add (sb, "State", TState.getStateName (te.State, dbmgr.getStates ()));
		add (sb, "Atomic mass", te.Mass);
		add (sb, "Mass number", te.RelativeMass);
		add (sb, "Melting point (K)", te.Melting);
		add (sb, "Boiling point (K)", te.Boiling);
		add (sb, "Valency", te.Valency);
		add (sb, "Discovered", te.DateDiscovered);
		add (sb, "Discoverer", te.Discoverer);
		add (sb, "Name origin", te.NameOrigin);
		add (sb, "Uses", te.Uses);
		add (sb, "Obtained from", te.ObtainedFrom);
		add (sb, "Electron configuration", te.ElectronConfig);
		add (sb, "Electronegativity (Pauling)", te.Electronegativity);
		add (sb, "Electronegativity (Sanderson)", te.Sanderson);
		add (sb, "Electronegativity (Allred-Rochow)", te.Rochow);
		add (sb, "Electronegativity (Mulliken)", te.Mulliken);
		add (sb, "Electronegativity (Allen)", te.Allen);
		add (sb, "Density (g/cm3)", te.Density);
		add (sb, "First ionization energy (eV)", te.Ionization);
		add (sb, "Specific heat", te.SpecificHeat);
		add (sb, "Vaporization", te.Vaporization);
		add (sb, "Atomic radius (pm)", te.AtomicRadii);
		add (sb, "Frequency", te.Frequency);
		add (sb, "Half life", te.HalfLife);
		add (sb, "g per kg", te.gperkg);
		add (sb, "Electron affinity (eV)", te.affinity);
		add (sb, "Molar volume (cm3)", te.molar_volume);
		add (sb, "Velocity of sound (m/s)", te.sound_velocity);
		add (sb, "Electrical resistivity (10^-8 ohm m)", te.ohms);
		add (sb, "Abundances", te.abundances);
		add (sb, "Hazards", te.hazards);
		add (sb, "Universe by weight", te.UniverseByWeight);
		add (sb, "Universe by atoms", te.UniverseByAtom);
		add (sb, "Sun by weight", te.SunByWeight);
		add (sb, "Sun by atoms", te.SunByAtom);
		add (sb, "Meteorites by weight", te.MeteoritesByWeight);
		add (sb, "Meteorites by atoms", te.MeteoritesByAtom);
		add (sb, "Crustal rocks by weight", te.CrustalRocksByWeight);
		add (sb, "Crustal rocks by atoms", te.CrustalRocksByAtom);
		add (sb, "Sea water by weight", te.SeaWaterByWeight);
		add (sb, "Sea water by atoms", te.SeaWaterByAtom);
		add (sb, "Streams by weight", te.StreamByWeight);
		add (sb, "Streams by atoms", te.StreamByAtom);
		add (sb, "Humans by weight", te.HumanByWeight);
		add (sb, "Humans by atoms", te.HumanByAtom);
		add (sb, "Covalent radius (pm)", te.CovalentRadius);
		add (sb, "CAS registry", te.CASRegistry);
		add (sb, "Crystal structure", te.Crystal);
		add (sb, "Atomic volume", te.AtomicVol);
		add (sb, "Heat of vaporization", te.HVaporization);
		add (sb, "Thermal conductivity (W/(m K))", te.ThermConductivity);
		add (sb, "Heat of fusion", te.HFusion);
		add (sb, "First ionization potential (eV)", te.PIonPotent);
		add (sb, "Second ionization potential (eV)", te.SIonPotent);
		add (sb, "Third ionization potential (eV)", te.TIonPotent);
		// The null check sits in the loop condition, so an element without enthalpies gets no such
		// lines; otherwise entries are numbered from 1, and enthalpies[0] becomes "Ionization
		// enthalpy 1 (kJ/mol)".
		for (int i = 0; te.enthalpies != null && i < te.enthalpies.length; i++)
			add (sb, "Ionization enthalpy " + (i + 1) + " (kJ/mol)", te.enthalpies[i]);
		// The Zeff text is appended as it comes, with no label of its own; its lines take the form
		// "Zeff for 3d:\t\t6.25".
		sb.append (TElement.getZeff (te));
		return sb.toString ();
	}
}
