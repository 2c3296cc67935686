/*
 * Displays an HTML page for the selected element in a read-only scrolling editor pane. The
 * constructor fixes a code base URL; setAtom records the element and starts a thread whose run
 * builds the page URL from that base plus a path from the script, loads it, then clears the
 * pending element.
 */
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class HTMLPanel extends JScrollPane implements Runnable,IPanelListener {
  private JEditorPane ep = new JEditorPane();
  private String sCaption;
  private TElement theElement;
  private PropertyPanelScript script;
  private String sCodeBase;
  private int index;

  public String toString() { return sCaption; }
  
  public HTMLPanel(PropertyPanelScript script, int index,ConfigManager cfgmgr,String caption) {
    this.sCaption = caption;
    this.script=script;
    this.index = index;
    sCodeBase = cfgmgr.getCodeBase();
    if(cfgmgr.isApp()) {
      // Splits the working directory on both slash kinds and rejoins the parts with "/", so
      // C:\work\app becomes file:/C:/work/app/ and /home/u becomes file:/home/u/.
      StringTokenizer t = new StringTokenizer(System.getProperty("user.dir"),"\\/");
      String sCodeBase = "";
      while(t.hasMoreTokens())
        sCodeBase += t.nextToken()+"/";
      this.sCodeBase = "file:/"+sCodeBase;
    }

    // setup editor pane
    ep.setEditorKitForContentType("content/unknown",ep.getEditorKitForContentType("text/html"));
    ep.setEditable(false);
    setViewportView(ep);
  }

  public void run() {
    TElement el = theElement;
    if(el==null) return;
    try {
      URL url = new URL(sCodeBase+script.getHtmlPanelData(index,el));
      ep.setPage(url);
    } catch(IOException  _ex) { 
      ep.setText(_ex.toString());
    }catch(IllegalArgumentException _ex) { 
      ep.setText(_ex.toString());
    }
    // A newer selection that came in meanwhile keeps its element for its own thread.
    synchronized(this) { if(theElement==el) theElement = null; }
  }

  /**
   * Each call starts its own loader thread.
   */
  public synchronized void setAtom(PanelEvent evt) {
    theElement = evt.getElement();
    new Thread(this).start();
  }

  public void onActivate(PanelEvent evt) {
  }

  public void onDeactivate(PanelEvent evt) {
  }

  public void setStyle(PanelEvent evt) { }
    
 
}
