import java.applet.Applet;
import java.awt.AWTPermission;
import java.io.FilePermission;
import java.security.Permission;

/**
 * Tells the rest of the program how it was started (application or applet),
 * where its files live, and what the installed security manager lets it do.
 *
 */
class ConfigManager
{
	private boolean app;
	private String base;

	/**
	 * @param app True for application mode, False for applet mode
	 * @param base The base URL in applet mode, "" for app mode.
	 * @param applet null, or in applet mode the owning applet.
	 */
	public ConfigManager (boolean app, String base, Applet applet) {
		this.app = app;
		this.base = base;
	}

	public boolean isApp () {
		return app;
	}

	public String getCodeBase () {
		return base;
	}

	public boolean canExitVM () {
		return app;
	}

	public boolean canWriteFiles () {
		return isAllowed (new FilePermission ("<<ALL FILES>>", "write"));
	}

	public boolean canPrint () {
		return isAllowed (new RuntimePermission ("queuePrintJob"));
	}

	public boolean canGetClipboard () {
		return isAllowed (new AWTPermission ("accessClipboard"));
	}

	private boolean isAllowed (Permission p) {
		try {
			SecurityManager sec = System.getSecurityManager ();
			if (sec != null) sec.checkPermission (p);
			return true;
		}
		catch (SecurityException e) {
			return false;
		}
	}
}
