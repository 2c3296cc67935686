import java.awt.AWTEvent;

class PanelEvent extends AWTEvent
{  
    public static final int PANEL_FIRST = AWTEvent.RESERVED_ID_MAX + 1;
    public static final int WM_DEACTIVATE = PANEL_FIRST;
    public static final int WM_ACTIVATE = PANEL_FIRST + 1;
    public static final int WM_SELECTATOM = PANEL_FIRST + 2;
    public static final int WM_SETSTYLE = PANEL_FIRST + 3;
    public static final int PANEL_LAST = WM_SETSTYLE;

    public static final int GS_MISSINGPOINTS  = 0x00000001;
    public static final int GS_LOCATOR  = 0x00000002;
    public static final int GS_STICKYLOCATOR  = 0x00000004;
    public static final int GS_OPAQUECOORDS  = 0x00000008;

    private TElement element;
    private int style;

    /**
     * Creates a new PanelEvent
     * @param eID EventID
     * @param s Source of event
     * @param element TElement carried by the event
     * @param style style flags carried by the event
     */
    public PanelEvent(int eID, PropertyPanelManager s, TElement element, int style)
    {  
        super(s, eID);
        this.element = element;
        this.style = style;
    }

    /**
     * Returns TElement
     * @return TElement
     */
    public final TElement getElement()
    {  
        return this.element;
    }

    /**
     * Returns style
     * @return style
     */
    public final int getStyle()
    {  
        return this.style;
    }
}
