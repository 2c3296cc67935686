import java.awt.Component;

/**
 * The start-up script: creates the property panels, registers them with the
 * property panel manager under their groups in the property tree, and feeds
 * the graphs and the element pages their data.
 *
 */
class PropertyPanelScript
{
	private LoadStatusManager lsMgr;
	private PropertyPanelManager ppmgr;

	public void run (LoadStatusManager lsMgr, PropertyPanelManager ppmgr,
		DatabaseManager dbmgr, ConfigManager cfgmgr, StatusBar sb) {
		this.lsMgr = lsMgr;
		this.ppmgr = ppmgr;

		add ("Graphs", new TempGraph (1, this, ppmgr, cfgmgr, dbmgr, sb, "K", -1, "Melting Point"));
		add ("Graphs", new TempGraph (2, this, ppmgr, cfgmgr, dbmgr, sb, "K", -1, "Boiling Point"));
		add ("Graphs", graph (3, cfgmgr, dbmgr, sb, "", "Electronegativity (Pauling)", 0.1f));
		add ("Graphs", graph (4, cfgmgr, dbmgr, sb, "g/cm3", "Density", 1));
		add ("Graphs", graph (5, cfgmgr, dbmgr, sb, "eV", "First Ionization Energy", 1));
		add ("Graphs", graph (6, cfgmgr, dbmgr, sb, "eV", "Electron Affinity", 0.1f));
		add ("Graphs", graph (7, cfgmgr, dbmgr, sb, "pm", "Covalent Radius", 10));
		add ("Tables", new Zeff (cfgmgr, ppmgr));
		add ("Tables", new IonEnthalpy (cfgmgr, ppmgr));
		add ("Information", new HTMLPanel (this, 0, cfgmgr, "Description"));
		add ("Information", new AtomPanel ());

		// The tree shows only the nodes that are there when its selection is
		// first set, so the default panel goes in last.
		BaseGraph mass = new BaseGraph (0, this, ppmgr, cfgmgr, dbmgr, sb, "u", -1, "Atomic Mass");
		lsMgr.setProgress ("Creating " + mass + "...");
		ppmgr.addDefaultPropertyPanel ("Graphs", mass, mass);
	}

	private BaseGraph graph (int index, ConfigManager cfgmgr, DatabaseManager dbmgr,
		StatusBar sb, String units, String caption, float yGranularity) {
		BaseGraph g = new BaseGraph (index, this, ppmgr, cfgmgr, dbmgr, sb, units, -1, caption);
		g.yGranularity = yGranularity;
		return g;
	}

	private void add (String rootName, Component panel) {
		lsMgr.setProgress ("Creating " + panel + "...");
		ppmgr.addPropertyPanel (rootName, (IPanelListener)panel, panel);
	}

	/**
	 * Returns graph index's property of an element.
	 */
	public float getGraphData (int index, TElement te) {
		switch (index) {
		case 0: return te.Mass;
		case 1: return te.Melting;
		case 2: return te.Boiling;
		case 3: return te.Electronegativity;
		case 4: return te.Density;
		case 5: return te.Ionization;
		case 6: return te.affinity;
		case 7: return te.CovalentRadius;
		}
		return -1;
	}

	/**
	 * Returns the element's page, relative to the code base.
	 */
	public String getHtmlPanelData (int index, TElement te) {
		return "html/" + te.Symbol + ".html";
	}
}
