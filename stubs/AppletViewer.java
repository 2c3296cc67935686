/*
 * A stand-in applet host, not part of the program: no applet viewer exists for
 * today's JDK, so this plain class plays the browser's part for Launcher.  It
 * gives the applet the folder it is started in as code base, loads images
 * through the Toolkit, answers nothing else, shows the applet in a frame and
 * calls init() and start().
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

public class AppletViewer implements AppletStub, AppletContext {
	private URL base;

	public static void main(String[] args) throws Exception {
		AppletViewer viewer = new AppletViewer();
		viewer.base = new File(System.getProperty("user.dir")).toURI().toURL();
		Launcher applet = new Launcher();
		applet.setStub(viewer);
		JFrame frame = new JFrame("Applet Viewer");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.setSize(280, 400);
		frame.setVisible(true);
		applet.init();
		applet.start();
		frame.validate();
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return Collections.enumeration(Collections.emptyList()); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return Collections.emptyList().iterator(); }
}
