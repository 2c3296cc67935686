/*
 * A BaseGraph variant that fixes its colours and a y granularity of 100 when constructed. It
 * paints a vertical gradient background in n horizontal bands and draws no grid, because paintGrid
 * is overridden with an empty body.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class TempGraph
    extends    BaseGraph
{

    // constants
    public final int n= 256;

    public TempGraph(    int prop,            // which property to graph
                                    PropertyPanelScript pps,
                                    PropertyPanelManager ppm,
                                    ConfigManager cm,
                                    DatabaseManager dM,
                                    StatusBar status,
                                    String _sUnit,
                                    float _fInvalid,
                                    String _sYCaption) {
        super(prop,pps,ppm,cm,dM,status,_sUnit,_fInvalid,_sYCaption);
        selectedColor= Color.magenta;
        curveColor= Color.black;
        labelColor= Color.black;
        yGranularity= 100;
        axisColor= Color.darkGray;
        locatorCaption= Color.black;
    }
    // override to get graph from cold to hot colors
    protected void paintBackground(Graphics g) {
        // Each band is height/256 tall, rounded up by one pixel so rounding leaves no gaps; a
        // height of 512 gives dy 2 and bands 3 pixels tall. The colour is set after each fill, so
        // the top two bands are yellow (255,255,0) and green then drops by one per band, down to
        // (255,1,0) at the bottom.
        Dimension size= getSize();
        double dy= (double)size.height/n,
                 y= 0;
        g.setColor(new Color(255,255,0));
        for (int i=n;i>0;i--) {
            g.fillRect(0,(int)Math.round(y),size.width,(int)Math.round(dy)+1);
            y+= dy;
            g.setColor(new Color(255,i-1,0));
        }
    }
    // override to disable grid paint
    protected void paintGrid(Graphics g) {
    }
}
