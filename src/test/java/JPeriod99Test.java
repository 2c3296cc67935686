/*
 * Starts the application once for the whole class and drives it as a user would, through element
 * buttons, tree nodes and menu items, then checks widgets, painted pixels and saved files. The
 * application, its table and a temporary folder are shared, so the selection and the shown panel
 * carry over between tests. Each test therefore selects what it checks, and tests that toggle a
 * menu setting toggle it back.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Enumeration;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/** The application as a user runs it: started, then driven through its own widgets. */
public class JPeriod99Test {
	static JPeriod99 app;
	static AtomicTable table;
	static File dir;

	@BeforeClass
	public static void start() throws Exception {
		// Application mode with an empty code base, the same setup DatabaseManagerTest reads the
		// data with.
		app = JPeriod99.realMain(true, "", null);
		table = (AtomicTable) Gui.find(app.getContentPane(), AtomicTable.class);
		dir = java.nio.file.Files.createTempDirectory("jp99").toFile();
	}

	static JButton button(final String symbol) {
		// Matches on the button text, which AtomicTable sets to the symbol; an unknown symbol
		// gives null.
		return (JButton) Gui.find(table, new Gui.Match() {
			public boolean is(Component c) { return c instanceof JButton && ((JButton) c).getText().equals(symbol); }
		});
	}

	static void select(String symbol) throws Exception {
		final JButton b = button(symbol);
		// The click runs AtomicTable.actionPerformed, which hands the atomic number to the
		// property panel manager and writes the status bar.
		Gui.onEdt(new Runnable() { public void run() { b.doClick(0); } });
	}

	/** Picks the property panel with this caption in the tree and returns it. */
	static Component show(String caption) throws Exception {
		final JTree tree = (JTree) Gui.find(app.getContentPane(), JTree.class);
		// Tree nodes hold the panels themselves, and a panel's toString is its caption, as
		// AtomPanel returns "Atom". The first node in depth-first order whose caption matches is
		// selected on the event thread.
		Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
		while (e.hasMoreElements()) {
			final DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			if (n.getUserObject().toString().equals(caption)) {
				Gui.onEdt(new Runnable() { public void run() { tree.setSelectionPath(new TreePath(n.getPath())); } });
				return (Component) n.getUserObject();
			}
		}
		throw new AssertionError("no panel " + caption);
	}

	static BufferedImage paint(final JComponent c) throws Exception {
		// The image takes the component's current size; a component of zero width or height makes
		// the BufferedImage constructor throw.
		final BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Gui.onEdt(new Runnable() { public void run() { c.paint(img.getGraphics()); } });
		return img;
	}

	/** The column holding the most red: the selection's vertical line. */
	static double redColumn(BufferedImage img) {
		// Counts exact red pixels per column. The column with the strictly greatest count wins,
		// the leftmost on a tie, and -1 comes back when no pixel is red.
		int best = -1, most = 0;
		for (int x = 0; x < img.getWidth(); x++) {
			int n = 0;
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == Color.red.getRGB()) n++;
			if (n > most) { most = n; best = x; }
		}
		return best;
	}

	static int count(BufferedImage img, Color color) {
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == color.getRGB()) n++;
		return n;
	}

	@Test
	public void clickingAnElementSelectsIt() throws Exception {
		// AtomicTable fills empty cells with labels, so the buttons are all the children minus the
		// labels.
		assertEquals("whole table", 118, table.getComponentCount() - count(table, javax.swing.JLabel.class));
		assertEquals("Iron", button("Fe").getToolTipText());
		select("Fe");
		ElementName en = (ElementName) Gui.find(app.getContentPane(), ElementName.class);
		assertEquals("Current element: Iron", en.getText());
		String status = ((StatusBar) Gui.find(app.getContentPane(), StatusBar.class)).getText();
		assertTrue(status, status.contains("26") && status.contains("Fe") && status.contains("Iron"));
		// Reads the private field by reflection. Removing the listener, selecting hydrogen and
		// adding it back shows that a removed listener gets no event, and it leaves the listener
		// in place for later tests.
		PropertyPanelManager pm = (PropertyPanelManager) field("ppmgr");
		pm.removePanelListener(en);
		select("H");
		pm.addPanelListener(en);
		assertEquals("a removed listener hears nothing", "Current element: Iron", en.getText());
	}

	/**
	 * Counts direct children only, not deeper descendants.
	 */
	static int count(java.awt.Container c, Class type) {
		int n = 0;
		for (Component k : c.getComponents()) if (type.isInstance(k)) n++;
		return n;
	}

	@Test
	public void graphMarksTheSelectedElement() throws Exception {
		BaseGraph g = (BaseGraph) show("Density");
		select("H");
		double h = redColumn(paint(g));
		select("Os");
		BufferedImage os = paint(g);
		// Osmium, 76, lies far to the right of hydrogen on the graph, so its line must move more
		// than 100 pixels.
		assertTrue("selection line moves right", redColumn(os) > h + 100);
		// Painting another graph in between must leave this graph's picture unchanged.
		paint((BaseGraph) show("Atomic Mass"));
		assertArrayEquals("each graph keeps its own picture", pixels(os), pixels(paint(g)));
	}

	static int[] pixels(BufferedImage img) {
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	@Test
	public void graphsMenuHidesTheLocator() throws Exception {
		BaseGraph g = (BaseGraph) show("Atomic Mass");
		BufferedImage with = paint(g);
		// The item toggles, so the second click restores the locator for the other tests; the test
		// takes the pale blue pixels it counts as the locator's.
		Gui.click(Gui.item(app.getJMenuBar(), "Graphs", "Draw Locator"));
		BufferedImage without = paint(g);
		Gui.click(Gui.item(app.getJMenuBar(), "Graphs", "Draw Locator"));
		assertTrue(count(with, new Color(204, 204, 255)) > count(without, new Color(204, 204, 255)));
	}

	@Test
	public void saveElementWritesItsText() throws Exception {
		select("Fe");
		File f = new File(dir, "fe.txt");
		Gui.saveAs(Gui.item(app.getJMenuBar(), "File", "Save Element..."), f);
		String text = Gui.read(f);
		// Labels and values come from AllElementInfo, two tabs apart; 140.0 is a float printed by
		// Float.toString.
		assertTrue(text, text.contains("Name:\t\tIron"));
		assertTrue(text, text.contains("Type:\t\tTransition metal"));
		assertTrue(text, text.contains("State:\t\tSolid"));
		assertTrue(text, text.contains("Zeff for 3d:\t\t6.25"));
		assertTrue(text, text.contains("Valency:\t\t2, 3"));
		assertTrue(text, text.contains("Atomic radius (pm):\t\t140.0"));
	}

	@Test
	public void saveAllWritesEveryElement() throws Exception {
		File f = new File(dir, "all.txt");
		Gui.saveAs(Gui.item(app.getJMenuBar(), "File", "Save All Elements..."), f);
		String text = Gui.read(f);
		// Splitting on the label gives one more piece than there are labels, as long as the text
		// does not end with one: "A:x A:y" split on "A:" gives "", "x " and "y", three pieces for
		// two labels.
		assertEquals(118, text.split("Atomic number:").length - 1);
		assertTrue(text.contains("Name:\t\tOganesson"));
	}

	@Test
	public void saveDatabaseCopiesTheElementsFile() throws Exception {
		File f = new File(dir, "db.tsv");
		Gui.saveAs(Gui.item(app.getJMenuBar(), "File", "Save Database..."), f);
		// The saved copy must match Elements.dat in the working folder byte for byte.
		assertEquals(Gui.read(new File("Elements.dat")), Gui.read(f));
	}

	@Test
	public void saveGraphImageWritesABitmapOfTheGraph() throws Exception {
		BaseGraph g = (BaseGraph) show("Boiling Point");
		File f = new File(dir, "graph.bmp");
		Gui.saveAs(Gui.item(app.getJMenuBar(), "Panel", "Save Graph Image..."), f);
		BufferedImage img = null;
		// Polls for the bitmap as BitmapCodecTest does; if the file never reads, img stays null
		// and the size check throws.
		for (int i = 0; i < 100 && img == null; i++) {
			Thread.sleep(50);
			try { img = ImageIO.read(f); } catch (Exception e) { }
		}
		assertEquals(g.getWidth(), img.getWidth());
		assertEquals(g.getHeight(), img.getHeight());
	}

	@Test
	public void colorsMenuTurnsTheTablePlainAndBack() throws Exception {
		Color iron = button("Fe").getBackground();
		Gui.click(Gui.item(app.getJMenuBar(), "Colors", "Monochrome"));
		// Plain buttons are expected to show the table's own background, which a component with a
		// null background takes from its parent.
		assertEquals(button("H").getBackground(), button("Fe").getBackground());
		assertEquals(table.getBackground(), button("Na").getBackground());
		assertTrue(Gui.item(app.getJMenuBar(), "Colors", "Monochrome").isSelected());
		Gui.click(Gui.item(app.getJMenuBar(), "Colors", "Color"));
		assertEquals(iron, button("Fe").getBackground());
		// Colour restores each type's own colour, and hydrogen's type colour differs from iron's.
		assertFalse(iron.equals(button("H").getBackground()));
		assertFalse(Gui.item(app.getJMenuBar(), "Colors", "Monochrome").isSelected());
	}

	@Test
	public void zeffAndEnthalpyTablesShowTheElement() throws Exception {
		Zeff z = (Zeff) show("Values for Zeff");
		select("Fe");
		JTable t = (JTable) z.getViewport().getView();
		// Each line of the Zeff text names an orbital that must match column 0 of the table row at
		// the same index; for iron, row 5 is 3d with 6.25.
		String[] lines = TElement.getZeff(26, ((DatabaseManager) field("dbmgr")).getElements()).split("\r\n");
		for (int i = 0; i < lines.length; i++)
			assertEquals(lines[i], "Zeff for " + t.getValueAt(i, 0) + ":", lines[i].substring(0, lines[i].indexOf('\t')));
		assertEquals("3d", t.getValueAt(5, 0));
		assertEquals("6.25", t.getValueAt(5, 1));
		IonEnthalpy ie = (IonEnthalpy) show("Ionization Enthalpies");
		JTable e = (JTable) ie.getViewport().getView();
		// The same first enthalpy of iron that DatabaseManagerTest checks, 762.5 kJ/mol.
		assertEquals(762.5f, ((Float) e.getValueAt(0, 1)).floatValue(), 0.01f);
		assertEquals(26, e.getRowCount());
	}

	static Object field(String name) throws Exception {
		java.lang.reflect.Field f = JPeriod99.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(app);
	}

	@Test
	public void descriptionShowsTheElementsPage() throws Exception {
		HTMLPanel p = (HTMLPanel) show("Description");
		JEditorPane ep = (JEditorPane) p.getViewport().getView();
		select("Fe");
		waitFor(ep, "Iron");
		select("O");
		waitFor(ep, "Oxygen");
	}

	static void waitFor(JEditorPane ep, String text) throws Exception {
		// Polls up to 100 times, 50 ms apart, for the name followed by " (" in the page's HTML,
		// which loads from html/ plus the symbol plus .html.
		for (int i = 0; i < 100 && !ep.getText().contains(text + " ("); i++) Thread.sleep(50);
		assertTrue(ep.getText(), ep.getText().contains(text + " (" ));
	}

	@Test
	public void atomPanelAnimatesTheSelectedAtom() throws Exception {
		AtomPanel p = (AtomPanel) show("Atom");
		select("Na");
		BufferedImage a = paint(p);
		BufferedImage b = paint(p);
		// The atom is drawn with a red nucleus and blue electrons on black.
		assertTrue("nucleus", count(a, Color.red) > 0);
		assertTrue("electrons", count(a, Color.blue) > 0);
		// Two paints one after the other must differ in at least one pixel.
		boolean moved = false;
		for (int x = 0; x < a.getWidth() && !moved; x++)
			for (int y = 0; y < a.getHeight() && !moved; y++)
				moved = a.getRGB(x, y) != b.getRGB(x, y);
		assertTrue("electrons move", moved);
		select("Og");
		assertTrue("electrons of 118", count(paint(p), Color.blue) > 0);
		// Builds an atom directly from atomic number 11 and mass number 23, and expects
		// max_Electron to be 3 for sodium.
		assertEquals("shells of Na", 3, new atom(11, 23, 100, 100).max_Electron);
	}

	@Test
	public void tableMenuAndDockButtonMoveTheTable() throws Exception {
		// The item shows as selected while the table sits in the main window, so this click moves
		// the table out into a window of its own.
		Gui.click(Gui.item(app.getJMenuBar(), "Table", "Table on Main Window"));
		assertNotSame(app, javax.swing.SwingUtilities.getWindowAncestor(table));
		assertTrue(javax.swing.SwingUtilities.getWindowAncestor(table).isShowing());
		// The first arrow button in that window is taken as the dock button; clicking it puts the
		// table back and selects the menu item again.
		final JButton dock = (JButton) Gui.find(javax.swing.SwingUtilities.getWindowAncestor(table),
			javax.swing.plaf.basic.BasicArrowButton.class);
		Gui.onEdt(new Runnable() { public void run() { dock.doClick(0); } });
		assertSame(app, javax.swing.SwingUtilities.getWindowAncestor(table));
		assertTrue(Gui.item(app.getJMenuBar(), "Table", "Table on Main Window").isSelected());
	}

	@Test
	public void launcherStartsWithoutAnAppletHost() throws Exception {
		// No applet stub is set, and init must still open the frame, which is disposed afterwards.
		Launcher l = new Launcher();
		l.init();
		assertTrue(l.frame.isShowing());
		l.frame.dispose();
	}

	@Test
	public void appearanceMenuChangesTheLookAndFeel() throws Exception {
		String before = UIManager.getLookAndFeel().getName();
		Gui.click(Gui.item(app.getJMenuBar(), "Appearance", "CDE/Motif"));
		assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
		// Returns to the look and feel read at the start, which needs a menu item named exactly as
		// that look and feel.
		Gui.click(Gui.item(app.getJMenuBar(), "Appearance", before));
		assertEquals(before, UIManager.getLookAndFeel().getName());
	}

	@Test
	public void helpMenuShowsTheAboutBoxes() throws Exception {
		// The About box is modal, so it is opened with invokeLater and then found by Gui.dialog.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() { Gui.item(app.getJMenuBar(), "Help", "About...").doClick(0); } });
		JDialog about = Gui.dialog(JOptionPane.class);
		assertTrue(about.getTitle().startsWith("JPeriod99"));
		about.dispose();
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() { Gui.item(app.getJMenuBar(), "Help", "About Java VM...").doClick(0); } });
		JDialog vm = Gui.dialog(JSystemInfo.class);
		java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Centred means x equals half of the screen width minus the dialog width, by integer
		// division.
		assertEquals("centred", (screen.width - vm.getWidth()) / 2, vm.getX());
		javax.swing.JTextArea ta = (javax.swing.JTextArea) Gui.find(vm, javax.swing.JTextArea.class);
		assertTrue(ta.getText().contains("Java version: " + System.getProperty("java.version")));
		vm.dispose();
	}
}
