/*
 * Helpers shared by the tests: a depth-first search through component trees, menu item lookup by
 * text, running code on the event thread, waiting for modal dialogs, and answering a file chooser.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Finds and drives the program's Swing components from the tests. */
class Gui {
	interface Match { boolean is(Component c); }

	/**
	 * A pre-order, depth-first search of root's descendants that never tests root itself; it
	 * returns the first match, or null when nothing matches.
	 */
	static Component find(Container root, Match m) {
		for (Component c : root.getComponents()) {
			if (m.is(c)) return c;
			if (c instanceof Container) {
				Component r = find((Container) c, m);
				if (r != null) return r;
			}
		}
		return null;
	}

	static Component find(Container root, final Class type) {
		return find(root, new Match() { public boolean is(Component c) { return type.isInstance(c); } });
	}

	static JMenuItem item(JMenuBar bar, String menu, String text) {
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu m = bar.getMenu(i);
			if (!m.getText().equals(menu)) continue;
			// JMenu.getItem gives null for separators, hence the null check.
			for (int j = 0; j < m.getItemCount(); j++)
				if (m.getItem(j) != null && m.getItem(j).getText().equals(text)) return m.getItem(j);
		}
		// A missing item throws, so the failure names the menu path instead of surfacing later as
		// a null.
		throw new AssertionError("no item " + menu + " > " + text);
	}

	static void onEdt(Runnable r) throws Exception {
		// invokeAndWait blocks until r has run, and it throws an Error if called from the event
		// thread itself.
		SwingUtilities.invokeAndWait(r);
	}

	static void click(final JMenuItem item) throws Exception {
		onEdt(new Runnable() { public void run() { item.doClick(0); } });
	}

	/** Waits for a visible modal dialog holding a component of the type. */
	static JDialog dialog(Class type) throws Exception {
		// Tries up to 200 times, 50 ms apart, which is about ten seconds.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && find((JDialog) w, type) != null) return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with " + type.getName());
	}

	/** Picks a menu item whose handler asks for a file name, and answers with file. */
	static void saveAs(final JMenuItem item, final File file) throws Exception {
		// Uses invokeLater rather than onEdt because the handler opens a modal chooser and does
		// not return until it closes, so waiting for it here would hang.
		SwingUtilities.invokeLater(new Runnable() { public void run() { item.doClick(0); } });
		final JFileChooser fc = (JFileChooser) find(dialog(JFileChooser.class), JFileChooser.class);
		onEdt(new Runnable() { public void run() { fc.setSelectedFile(file); fc.approveSelection(); } });
		// An empty task run with invokeAndWait returns only after the events queued ahead of it
		// have been handled.
		onEdt(new Runnable() { public void run() { } });
	}

	static String read(File f) throws Exception {
		// ISO-8859-1 maps every byte to one char, so any file content reads without loss.
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}
}
