/*
 * Opens named files as streams, first from the classpath, then from the local file system when
 * running as an application or else relative to the code base URL; getFile reads a whole stream
 * into a byte array.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class IOManager  {

  private boolean isApp;
  private String sCodeBase;

  public IOManager(ConfigManager cfgmgr) {
    isApp = cfgmgr.isApp();
    sCodeBase = cfgmgr.getCodeBase();
  }


  public InputStream getInputStream(String filename) throws IOException {
    InputStream i = null;
    try {
      i = getClass().getResourceAsStream(filename);
    } catch(SecurityException se) { }
    if(i!= null)
      return i;
    if(isApp) 
      i = new FileInputStream(filename);
    else {
      URL url = new URL(sCodeBase+filename);
      i = url.openStream();
    }
    return i;
  }

  public byte[] getFile(String filename) throws IOException {
    InputStream i = getInputStream(filename);
    java.io.ByteArrayOutputStream filedata = new java.io.ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int count;
    try {
      while((count = i.read(buf)) != -1)
        filedata.write(buf, 0, count);
    } finally {
      // Closes the stream even when a read fails.
      i.close();
    }
    return filedata.toByteArray();
  }
}
