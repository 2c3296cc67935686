/*
 * Plots one per-element value, fetched from the script for a fixed index, against atomic number as
 * a line chart, with grid, axes, a mouse-following locator and a highlighted selected element. The
 * constructor scans all elements once to fix the x range (lowest to highest atomic number) and the
 * y range (lowest to highest valid value). Painting is double-buffered: background, grid, axes and
 * curve go into iBack only after a resize or when mustRepaint is set, then iBack is copied into
 * iBuffer, the locator is drawn on top and iBuffer is drawn to the screen. Mouse moves update the
 * locator's pixel and data coordinates, and clicks and drags send the nearest atomic number to the
 * panel manager. A context menu offers saving as .bmp and printing, each only if the config allows
 * it; it is added to the manager on activation and removed on deactivation.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class BaseGraph extends JComponent implements IPanelListener, ActionListener, MouseListener, MouseMotionListener {
    /**
     * Defaults for gridColor, curveColor and locatorColor below.
     */
    public static final Color darkGreen = new Color(0, 48,  0);
    public static final Color lightGreen = new Color(0, 255,  0);
    public static final Color lightBlue = new Color(0,   0, 255);

    private PropertyPanelScript script;
    private PropertyPanelManager ppmgr;
    /**
     * Lookups in paintCurve and doMouseMove use Integer atomic-number keys.
     */
    private Hashtable elements;
    private int index;

    private StatusBar sbb;

    /**
     * Start at the opposite extremes so the first element sets both bounds; with no elements they
     * stay there.
     */
    private int minElement = Integer.MAX_VALUE;
    private int maxElement = Integer.MIN_VALUE;

    /**
     * Horizontal pixels per element, recomputed in paint before the static layers are drawn.
     */
    private float stepX = 1;

    private float minY = Float.MAX_VALUE;
    /**
     * -Float.MAX_VALUE is the most negative float (Float.MIN_VALUE is the smallest positive one),
     * so any valid value lowers it.
     */
    private float maxY = -Float.MAX_VALUE;
    private float stepY = 1;

    /**
     * -1 until setAtom records a selection.
     */
    private int selectedAtom = -1;

    private String units;
    
    /**
     * X and Y hold the locator's pixel position and gridX and gridY its data coordinates;
     * doMouseMove writes them and paintLocator reads them.
     */
    private int X;
    private int Y;
    private float gridX;
    private float gridY;

    public Color labelColor = Color.white;
    /**
     * Sentinel value: data equal to it is left out of the y range and breaks the curve.
     */
    public float invalid;
    public Color gridColor = darkGreen;
    public Color locatorColor = lightBlue;
    /**
     * Data units between horizontal grid lines and y-axis ticks.
     */
    public float yGranularity = 10;
    public Color axisColor = Color.white;
    public Color selectedColor = Color.red;
    public Color curveColor = lightGreen;
    public int yLowerMargin = 30;
    public int xLeftMargin = 50;
    public int yCaptionGranularity = 5;
    public int xCaptionGranularity = 10;
    public int yTopMargin = 10;
    public Color locatorCaption = Color.black;
    public int yCaptionLength = 5;
    
    private Dimension oldD = new Dimension(0, 0);
    private boolean bInterpolateMissing = false;

    private boolean bDrawLocator = true;
    private boolean bLocatorFollowCurve = true;
    private boolean bOpaqueCoords = true;

    private boolean activated = false;

    private JMenuItem miSaveGraphToFile = 
      new JMenuItem("Save Graph Image...", KeyEvent.VK_S);
    private JMenuItem miPrintGraph = 
      new JMenuItem("Print Graph Image...", KeyEvent.VK_P);
     
    private JMenu pmContext = new JCoolMenu("Panel");
    /**
     * When true, the next paint rebuilds iBack; paint clears it afterwards.
     */
    private boolean mustRepaint = false;

    private String caption = "";

    /**
     * iBuffer is the full frame including the locator, with its size kept in biw and bih to detect
     * resizes and to scale printing; iBack holds only the static layers.
     */
    private Image iBuffer;
    private int biw, bih;
    private Image iBack;
    
    private boolean fontInited = false;
    /**
     * Replayed after a resize so the locator is recomputed for the new size.
     */
    private MouseEvent lastMouseMove;
    
    public int getMinElement() {
        return this.minElement;
    }
    
    public int getMaxElement() {
        return this.maxElement;
    }

    /**
     * Calls getGraphData once per element to find the ranges; if every value is invalid, minY and
     * maxY keep their starting extremes.
     */
    public BaseGraph(int index, PropertyPanelScript script, PropertyPanelManager ppmgr, ConfigManager configManager, 
                     DatabaseManager databaseManager, StatusBar sbb,
                     String units, float invalid, String caption) {

        this.caption = caption;
        this.invalid = invalid;
        this.units = units;
        this.script = script;
        this.ppmgr = ppmgr;
        this.elements = databaseManager.getElements();
        this.index = index;
        this.sbb = sbb;
        
        Enumeration e = elements.elements();
        while (e.hasMoreElements()) {
            TElement el = (TElement) e.nextElement();
            int z = el.AtomicNumber;
            if (z < minElement) {
                minElement = z;
            }
            if (z > maxElement) {
                maxElement = z;
            }
            float data = this.script.getGraphData(this.index, el);
            // Exact float comparison, so only values identical to the sentinel are skipped.
            if (data != invalid) {
               if (data < minY) {
                   minY = data;
               }
               if (data > maxY) {
                   maxY = data;
               }
            }
        }

        this.setBackground(Color.black);

        addMouseMotionListener(this);
        addMouseListener(this);

        // Each menu entry is wired and added only when its permission is granted, so the menu can
        // end up empty.
        if (configManager.canWriteFiles()) {
            miSaveGraphToFile.addActionListener(this);
            miSaveGraphToFile.setActionCommand("FileSaveGraph");
            pmContext.add(miSaveGraphToFile);
        }
 
        if (configManager.canPrint()) {
            miPrintGraph.addActionListener(this);
            miPrintGraph.setActionCommand("FilePrintGraph");
            pmContext.add(miPrintGraph);
        }

        pmContext.setMnemonic('P');
    }
    
   
    /**
     * mustRepaint stays set while inactive, so the new selection appears on the next paint after
     * activation.
     */
    public void setAtom(PanelEvent e) {
        selectedAtom = e.getElement().AtomicNumber;
        
        mustRepaint = true;
        
        if (!activated) {
            return;
        }
   
        this.repaint();
    }

    protected void paintBackground(Graphics g) {
        // add background.
        Dimension d = getSize();
        g.setColor(getBackground());
        g.fillRect(0, 0, d.width, d.height);  
    }
  
    /**
     * Value i maps to (maxY - i) / (maxY - minY) * (height - yLowerMargin), putting maxY at the
     * top and minY at the bottom margin; with 0..100, height 330 and margin 30, the value 25 lands
     * at 0.75 * 300 = 225.
     */
    protected void paintGrid(Graphics g) {
        Dimension d = getSize();

        float x = xLeftMargin;
        float y = yLowerMargin;
        
        g.setColor(gridColor);

        for (float i = minY; i < maxY; i += yGranularity) {
            y = (maxY - i) / (maxY - minY) * (d.height - yLowerMargin);
            g.drawLine(xLeftMargin - 15, Math.round(y), d.width, Math.round(y));
        }

        // One vertical line per element, stepX apart, starting at xLeftMargin.
        for (int i = minElement; i <= maxElement; i++) {
            g.drawLine(Math.round(x), 0, Math.round(x), d.height - (yLowerMargin - 15));
            x += stepX;
        }
    }

    /**
     * The axis line sits yLowerMargin - 15 pixels above the bottom (15 with the default margin of
     * 30).
     */
    protected void paintXAxis(Graphics g) {
        Dimension d = getSize();
        float x = xLeftMargin;

        g.setColor(axisColor);

        g.drawLine(xLeftMargin - 15, d.height - (yLowerMargin - 15), d.width, d.height - (yLowerMargin - 15));
 
        for (int i = minElement; i <= maxElement; i++) {
            // The caption test runs first, so with the defaults 20 gets a long tick and label, 25
            // a medium tick and 23 a short one.
            if (i % xCaptionGranularity == 0) {
                g.drawLine(Math.round(x), d.height - (yLowerMargin - 5), Math.round(x), d.height);
                g.drawString(Integer.toString(i), Math.round(x), d.height - 3);
            } else
            if (i % 5 == 0) {
                g.drawLine(Math.round(x), d.height - (yLowerMargin - 7), Math.round(x), d.height - (yLowerMargin - 15));
            } else {
                g.drawLine(Math.round(x), d.height - (yLowerMargin - 10), Math.round(x), d.height - (yLowerMargin - 15));
            }
            x += stepX;
        }
    }

    protected void paintYAxis(Graphics g) {
        Dimension d = getSize();
        float y = yLowerMargin;

        g.setColor(axisColor);

        g.drawLine(xLeftMargin - 15, yTopMargin, xLeftMargin - 15, d.height - yLowerMargin + 15);

        // step counts lines from 1, so with defaults and minY 0 the fifth line (value 40) is the
        // first labelled one, showing "40.0".
        int step = 1;
        for (float i = minY; i < maxY; i += yGranularity) {
            y = (maxY - i) / (maxY - minY) * (d.height - yLowerMargin);

            if (step % yCaptionGranularity == 0) {
                g.drawLine(0, Math.round(y), xLeftMargin - 5, Math.round(y));
                StringBuffer str = new StringBuffer(Float.toString(i));
                // Long float strings are cut to yCaptionLength characters to fit the margin.
                if (str.length() > yCaptionLength) {
                    str.setLength(yCaptionLength);
                }
                g.drawString(str.toString(), 3, Math.round(y) - 5);
            } else if (step % 5 == 0) {
                g.drawLine(xLeftMargin - 7, Math.round(y), xLeftMargin - 15, Math.round(y));
            } else {
                g.drawLine(xLeftMargin - 10, Math.round(y), xLeftMargin - 15, Math.round(y));
            }
            step++;
        }
    }

    /**
     * Drawn into iBuffer on every paint rather than into iBack, so moving the mouse costs only a
     * buffer copy plus this overlay.
     */
    protected void paintLocator(Graphics g) {
        Dimension d = getSize();
        
        String strX, strY;
        
        if (!bDrawLocator) {
            return;
        }

        g.setColor(locatorColor);
        g.drawLine(X, 0, X, d.height);
        g.drawLine(0, Y, d.width, Y);
            
        strY = Float.toString(gridY);
        // Both coordinate strings are cut to five characters to keep the label short.
        if (strY.length() > 5) {
            strY = strY.substring(0, 5);
        }
        strX = Float.toString(gridX);
        if (strX.length() > 5) {
            strX = strX.substring(0, 5);
        }

        FontMetrics fm = g.getFontMetrics();
        String coords = new StringBuffer("(").append(strX).append(",").append(strY).
                                               append(")").toString();
        Point pnt;        
        pnt = checkVisible(coords, fm, d, X + 5, Y - 5);

        int coordX = pnt.x;
        int coordY = pnt.y;

        // Opaque mode draws an outlined light box behind the text and switches to locatorCaption
        // so the text stays readable over the grid.
        if (bOpaqueCoords) {
            g.setColor(new Color(102, 102, 153));
            g.drawRect(coordX, 
                       coordY - fm.getHeight() - 5, 
                       fm.stringWidth(coords) + 10,
                       fm.getHeight() + 5); 
            g.setColor(new Color(204, 204, 255));
            g.fillRect(coordX + 1,
                       coordY - fm.getHeight() - 4,
                       fm.stringWidth(coords) + 9,
                       fm.getHeight() + 4);
            g.setColor(this.locatorCaption);
        }
        
        g.drawString(coords, coordX + 5, coordY - 5);
    }
        
    /**
     * Moves the label left of the crosshair if it would pass the right edge, and below the line if
     * it would pass the top; with width 400, X 380 and text width 60, 385 + 60 > 400 gives 380 - 5
     * - 60 = 315.
     */
    private Point checkVisible(String coords, FontMetrics fm, Dimension d, int coordX, int coordY) {   
        if ((coordX + fm.stringWidth(coords)) > d.width) {
            coordX = X - 5 - fm.stringWidth(coords);
        }
        
        if ((coordY - fm.getHeight()) < 0) {
            coordY += 5 + fm.getHeight();
        }
        
        return new Point(coordX, coordY);
    }
     
    /**
     * x1 and y1 hold the previous point, with -1 meaning none, so the first valid point draws a
     * zero-length segment to itself.
     */
    protected void paintCurve(Graphics g) {
        Dimension d = this.getSize();
        float x = xLeftMargin;
        float x1 = -1;
        float y = yLowerMargin;
        float y1 = -1;

        for (int i = minElement; i <= maxElement; i++) {
            float data = script.getGraphData(index, (TElement) elements.get(new Integer(i)));
            y = (maxY - data) / (maxY - minY) * (d.height - yLowerMargin); 
            if (y1 < 0) {
                y1 = y;
            }
            if (x1 < 0) {
                x1 = x;
            }
            // Only valid values draw a segment from the previous point and may carry the selection
            // marks.
            if (data != invalid) {
                if (i == selectedAtom) {
                    g.setColor(labelColor);
                    // The selected value and units are written at the top left of the plot.
                    g.drawString(new StringBuffer("Selection: ").append(Float.toString(data)).append(" ").append(units).toString(), 0, 15);
                }
                g.setColor(curveColor);
                g.drawLine(Math.round(x1), Math.round(y1), Math.round(x), Math.round(y));
                
                // The selected element gets a red crosshair and a coordinate label, flipped left
                // if it would pass the right edge.
                if (i == selectedAtom) {
                    String strX, strY;
                    g.setColor(selectedColor);
                    g.drawLine(Math.round(x), 0, Math.round(x), d.height);
                    g.drawLine(0, Math.round(y), d.width, Math.round(y));
                    strY = Float.toString(getGridY(Math.round(y)));
                    if (strY.length() > 5) {
                        strY = strY.substring(0, 5);
                    }
                    strX = Float.toString(getGridX(Math.round(x)));
                    if (strX.length() > 5) {
                        strX = strX.substring(0, 5);
                    }
                    FontMetrics fm = g.getFontMetrics();
                    int rx = Math.round(x) + 5;
                    String coords = new StringBuffer("(").append(strX).append(",").append(strY).
                                                           append(")").toString();
                    if (rx + fm.stringWidth(coords) > d.width) {
                        rx = Math.round(x) - 5 - fm.stringWidth(coords);            
                    }
                    // Places the label's baseline one font height plus 5 pixels below the
                    // horizontal line.
                    int ry = Math.round(y) + 5 + g.getFontMetrics().getHeight();
                    
                    if (bOpaqueCoords) {
                        g.setColor(new Color(102, 102, 153));
                        g.drawRect(rx, 
                                   ry - fm.getHeight(), 
                                   fm.stringWidth(coords) + 10,
                                   fm.getHeight() + 5); 
                        g.setColor(new Color(204, 204, 255));
                        g.fillRect(rx + 1,
                                   ry - fm.getHeight() + 1,
                                   fm.stringWidth(coords) + 9,
                                   fm.getHeight() + 4);
                        g.setColor(this.locatorCaption);
                    }
                    
                    
                    
                    g.drawString(coords, rx + 5, ry);
                    g.setColor(this.axisColor);
                }
                x1 = x;
                y1 = y;
            } else {
                // Without interpolation, forgetting the previous point leaves a gap; with it, the
                // next valid point joins across the missing ones.
                if (!bInterpolateMissing) {
                    x1 = -1;
                    y1 = -1;
                }
            }              
            x += stepX;            
        }
    }
    
    /**
     * Calls paint directly, so the component is not cleared before each frame; the buffered image
     * covers it anyway.
     */
    public void update(Graphics g) {         
        paint(g);
    }
    
    public void paint(Graphics g) {
        // Takes the parent's font once, the first time a parent exists.
        if (!fontInited && getParent() != null) {
            this.setFont(getParent().getFont());
            fontInited = true;
        }
        
        Dimension d = getSize();

        // check to see if we need to blank out and redraw
        
        boolean bResized = (biw != d.width) || (bih != d.height);
        
        // The first paint, or any size change, allocates new buffers; replaying the last mouse
        // move first re-fits the locator to the new size.
        if ((iBuffer == null) || bResized) {         
            if (lastMouseMove != null) {
                doMouseMove(lastMouseMove.getX(), lastMouseMove.getY());
            }
                
            iBuffer = createImage(d.width, d.height);
            biw = d.width; bih = d.height;
        }


        if ((iBack == null) || bResized) {
            iBack = createImage(d.width, d.height);
        }
        
        Graphics gc = iBuffer.getGraphics();
        gc.setFont(this.getFont());
        
        // Rebuilds the static layers only when needed; stepX must be set before the grid, axis and
        // curve passes that use it.
        if (bResized || mustRepaint) {
            Graphics gb = iBack.getGraphics();
            gb.setFont(this.getFont());
            
            // With width 451, margin 50 and elements 1 to 101, stepX = 400 / 100 = 4 pixels.
            stepX = ((float) getSize().width - xLeftMargin - 1) / (maxElement - minElement);
            stepY = ((float) getSize().height - yLowerMargin - 1) / (maxY - minY);
    
            paintBackground(gb);
            paintGrid(gb);
            paintXAxis(gb);
            paintYAxis(gb);
            paintCurve(gb);  
            gb.dispose();
        }
        
        // Copying iBack first wipes the previous locator before the new one is drawn.
        gc.drawImage(iBack, 0, 0, null);
        paintLocator(gc);
        gc.dispose();
        
        g.drawImage(iBuffer, 0, 0, null);
        
        mustRepaint = false;
    }

    /**
     * Updates the locator first, so the selection uses the gridX of this drag position.
     */
    public void mouseDragged(MouseEvent e) {
        mouseMoved(e);
        // Rounding picks the nearest atomic number.
        ppmgr.setAtom(Math.round(gridX));
    }

    public void mouseMoved(MouseEvent e) {
        doMouseMove(e.getX(), e.getY());
        lastMouseMove = e;
    }
    
    /**
     * Clamps X to the plot's left margin and gridX to at least 0.
     */
    private void doMouseMove(int x, int y) {

        if (x > xLeftMargin) {
            X = x;
        } else {
            X = xLeftMargin;
        }

        gridX = getGridX(X);

        if (this.gridX < 0) gridX = 0;
        
        if (!bDrawLocator) {
            return;
        }
        
        Dimension d = this.getSize();

        // In follow mode Y is snapped onto the curve at the nearest element; the unclamped x is
        // used for that lookup.
        if (bLocatorFollowCurve) {
            int iX = Math.round(getGridX(x));
            if ((iX < minElement) || (iX > maxElement)) {
                // Outside the element range Y takes the rounded sentinel and the method returns
                // before gridY is updated or a repaint is requested.
                Y = Math.round(invalid);
                return;
            }
            float data = script.getGraphData(index, (TElement) elements.get(new Integer(iX)));
            Y = Math.round((maxY - data) / (maxY - minY) * (d.height - yLowerMargin));           
        } else {
            // In free mode Y is limited to the bottom of the plot area.
            if (y < d.height - yLowerMargin) {
                Y = y;
            } else {
                Y = d.height - yLowerMargin;
            }
        }
        
        gridY = getGridY(Y);

        if (this.gridY < 0) gridY = 0;
        
        this.repaint();
    }

    private int getPixelX(float x) {
        Dimension d = this.getSize();
        return Math.round((x / (maxElement - minElement)) * (d.width - xLeftMargin));
    }

    private int getPixelY(float y) {
       Dimension d = this.getSize();
       return Math.round((1 - y / (maxY - minY)) * (d.height - yLowerMargin));
    }

    /**
     * Reverses the vertical mapping: pixel 0 gives maxY, height - yLowerMargin gives minY; with
     * height 330, margin 30 and range 0..100, pixel 225 gives 0.25 * 100 = 25.
     */
    private float getGridY(int y) {
        Dimension d = this.getSize();
        float m = (1 - (float) y / (d.height - yLowerMargin));
        return (m *(maxY - minY) + minY);
    }

    /**
     * Maps xLeftMargin to minElement and the right edge to maxElement; with width 450, margin 50
     * and elements 1 to 101, pixel 250 gives 0.5 * 100 + 1 = 51.
     */
    private float getGridX(int x) {
        Dimension d = this.getSize();
        float range = (d.width - xLeftMargin);
        float pos = (x - xLeftMargin) / range;
        return (pos * (maxElement - minElement) + minElement);
    }

    /**
     * Uses gridX from the last mouse move, not the click's own coordinates.
     */
    public void mouseClicked(MouseEvent e) {
        ppmgr.setAtom(Math.round(gridX));
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Dispatches on the action commands set in the constructor.
     */
    public void actionPerformed(ActionEvent e) {
        String name = e.getActionCommand();

        if (name.equals("FileSaveGraph")) {
            OnFileSaveGraph();
        } else
        if (name.equals("FilePrintGraph")) {
            OnFilePrintGraph();
        }
    }

    private void OnFileSaveGraph() {
        String fname;
        String ext;

        try {
            SimpleFileFilter filter;

            filter = new SimpleFileFilter("bmp", "Windows Bitmap");
            fname = new DoFileDialog(this, "Save Graph Image...", FileDialog.SAVE, filter).getPath();

            // An empty path means the dialog was cancelled.
            if (fname.equals("")) {
                return;
            }

            ext = DoFileDialog.getExtension(fname);

            // Only a .bmp extension is written; anything else just reports in the status bar.
            if (ext.equalsIgnoreCase(".bmp")) {
                BitmapCodec bmc = new BitmapCodec(this);

                if (iBuffer == null) {
                    this.repaint();
                }
                
                bmc.saveBitmap(fname, iBuffer);
                sbb.setText("Saved.");
            } else {
                sbb.setText("Not saved: a graph image is saved as a .bmp file.");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            sbb.setText("Not saved: " + ex);
        }
    }

    /**
     * Forces a full rebuild, since updates while inactive skipped repainting, and shows this
     * graph's menu.
     */
    public void onActivate(PanelEvent e) {
        activated = true;
        mustRepaint = true;

        repaint();

        ppmgr.addMenu(pmContext);
    }

    public void onDeactivate(PanelEvent e) {
        activated = false;

        ppmgr.removeMenu(pmContext);
    }
    
    /**
     * Each option is one bit of the style mask; the rebuild is needed because gaps and selection
     * labels are drawn into iBack.
     */
    public void setStyle(PanelEvent e) {
        int cfg = e.getStyle();
        
        bInterpolateMissing = (cfg & PanelEvent.GS_MISSINGPOINTS) != 0;
        bDrawLocator = (cfg & PanelEvent.GS_LOCATOR) != 0;
        bLocatorFollowCurve = (cfg & PanelEvent.GS_STICKYLOCATOR) != 0;
        bOpaqueCoords = (cfg & PanelEvent.GS_OPAQUECOORDS) != 0;

        mustRepaint = true;
        
        this.repaint();
    }
    
    public String toString() {
       return caption;
    }

    /**
     * Prints whatever iBuffer holds at this moment, on a single page, and only if the print dialog
     * is confirmed.
     */
    private void OnFilePrintGraph() {
        try {
            final Image image = iBuffer;
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintable(new Printable() {
                public int print(Graphics g, PageFormat pf, int page) {
                    if (page > 0) {
                        return NO_SUCH_PAGE;
                    }
                    // Fit the picture to the page's printable area.
                    double scale = Math.min(1, Math.min(pf.getImageableWidth() / biw, pf.getImageableHeight() / bih));
                    g.drawImage(image, (int) pf.getImageableX(), (int) pf.getImageableY(),
                                (int) (biw * scale), (int) (bih * scale), null);
                    return PAGE_EXISTS;
                }
            });
            if (job.printDialog()) {
                job.print();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * The context menu is shown through the manager rather than as a child here, so it is
     * refreshed along with this component when the look and feel changes.
     */
    public void updateUI() {
        super.updateUI();
        
        if (pmContext != null) {
            pmContext.updateUI();
        }
    }
   
}
