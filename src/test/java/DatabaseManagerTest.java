/*
 * Loads the real data files through DatabaseManager in application mode and checks the element
 * list, the name tables and the layout. It also checks the text AllElementInfo builds from them,
 * and that IOManager assembles a download that arrives in two parts.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The data files as DatabaseManager reads them through IOManager. */
public class DatabaseManagerTest {
	static DatabaseManager read() {
		// Uses application mode with an empty code base; the text status manager prints each load
		// step to standard output.
		ConfigManager cfg = new ConfigManager(true, "", null);
		return new DatabaseManager(new TextLoadStatusManager(), new IOManager(cfg), cfg);
	}

	@Test
	public void readsEveryElementWithItsTables() {
		DatabaseManager db = read();
		assertEquals(118, db.getElements().size());
		// getElement must return the element whose atomic number it is given, for each number from
		// 1 to 118.
		for (int z = 1; z <= 118; z++) assertEquals(z, db.getElement(z).AtomicNumber);
		TElement fe = db.getElement(26);
		assertEquals("Fe", fe.Symbol);
		assertEquals(55.845f, fe.Mass, 0.001f);
		assertEquals(1808, fe.Melting);
		assertEquals("Transition metal", TElementType.getTypeName(fe.ElementType, db.getTypes()));
		assertEquals("Metal", TClass.getClassName(fe.ClassType, db.getClasses()));
		assertEquals("Solid", TState.getStateName(fe.State, db.getStates()));
		assertEquals("Liquid", TState.getStateName(db.getElement(80).State, db.getStates()));
		assertEquals("Gas", TState.getStateName(db.getElement(8).State, db.getStates()));
		assertEquals(762.5f, fe.enthalpies[0], 0.1f);
		// Layout: columns and rows, then one entry per cell.
		assertEquals(2 + 18 * 10, db.getLayout().size());
		// No element has number 0; AtomicTable relies on this to fill empty cells with labels.
		assertNull(db.getElement(0));
	}

	@Test
	public void elementTextMarksMissingFiguresUnknown() {
		DatabaseManager db = read();
		String text = AllElementInfo.getAtomInfoAsText(db.getElement(118), db);
		assertTrue(text, text.contains("Melting point (K):\t\tUnknown"));
		assertTrue(text, text.contains("Zeff for 7s:\t\t"));
		// Passes whether or not element 118 has enthalpies, as long as the lines appear exactly
		// when the array is non-empty; the array itself must not be null here.
		assertTrue(text, text.contains("Ionization enthalpy 1") == (db.getElement(118).enthalpies.length > 0));
	}

	@Test
	public void ioManagerReadsAFileThatArrivesInPieces() throws Exception {
		final byte[] data = new byte[5000];
		for (int i = 0; i < data.length; i++) data[i] = (byte) i;
		// Port 0 lets the system choose a free port.
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
			new java.net.InetSocketAddress("localhost", 0), 0);
		server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			public void handle(com.sun.net.httpserver.HttpExchange x) throws java.io.IOException {
				// Announces all 5000 bytes, sends 10, flushes and waits 300 ms before sending the
				// rest, so the check fails for a reader that stops after the first bytes that
				// arrive.
				x.sendResponseHeaders(200, data.length);
				x.getResponseBody().write(data, 0, 10);
				x.getResponseBody().flush();
				try { Thread.sleep(300); } catch (InterruptedException e) { }
				x.getResponseBody().write(data, 10, data.length - 10);
				x.close();
			}
		});
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort() + "/";
		try {
			assertArrayEquals(data, new IOManager(new ConfigManager(false, base, null)).getFile("piece.jpg"));
		} finally {
			// Stops the server even when the assertion fails.
			server.stop(0);
		}
	}
}
