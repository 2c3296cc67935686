import java.awt.AWTEventMulticaster;
import java.util.EventListener;

public class PanelEventMulticaster extends AWTEventMulticaster implements IPanelListener
{  
    /**
     * Creates a new PanelEventMulticaster
     * @param a IPanelListener reference
     * @param b IPanelListener reference
     */
    protected PanelEventMulticaster(EventListener a, EventListener b)
    {  
        super(a, b);
    }

    /**
     * Adds two IPanelListener instances
     * @param a IPanelListener instance
     * @param b IPanelListener instance
     * @return IPanelListener instance
     */
    public static IPanelListener add(IPanelListener a, IPanelListener b)
    {  
        if(a == null)
        {  
            return b;
        }
        if(b == null)
        {  
            return a;
        }
        return new PanelEventMulticaster(a, b);
    }

    /**
     * Removes an IPanelListener from a listener chain
     * @param l IPanelListener instance
     * @param oldl IPanelListener instance
     * @return IPanelListener instance
     */
    public static IPanelListener remove(IPanelListener l, IPanelListener oldl)
    {  
        return (IPanelListener)removeInternal(l, oldl);
    }

    /**
     * Adds two IPanelListener instances
     * @param a IPanelListener
     * @param b IPanelListener
     * @return IPanelListener
     */
    public static IPanelListener addInternal(IPanelListener a, IPanelListener b)
    {  
        if(a == null)
        {  
            return b;
        }
        if(b == null)
        {  
            return a;
        }
        return new PanelEventMulticaster(a, b);
    }

    /**
     * Removes IPanelListener instances
     * @param oldl EventListener
     * @return IPanelListener
     */
    protected IPanelListener remove(EventListener oldl)
    {  
        if(oldl == a)
        {  
            return (IPanelListener)b;
        }
        if(oldl == b)
        {  
            return (IPanelListener)a;
        }
        IPanelListener a2 = (IPanelListener)removeInternal(a, oldl);
        IPanelListener b2 = (IPanelListener)removeInternal(b, oldl);
        if(a2 == a && b2 == b)
        {  
            return this;
        }	
        return addInternal(a2, b2);
    }

 
    /**
     * Handles onDeactivate events
     * @param event PanelEvent reference
     */
    public void onDeactivate(PanelEvent event)
    {  
        if(a != null)
        {  
            ((IPanelListener)a).onDeactivate(event);
        }
        if(b != null)
        {  
            ((IPanelListener)b).onDeactivate(event);
        }
    }

    /**
     * Handles onActivate events
     * @param event PanelEvent reference
     */
    public void onActivate(PanelEvent event)
    {  
        if(a != null)
        {  
            ((IPanelListener)a).onActivate(event);
        }
        if(b != null)
        {  
            ((IPanelListener)b).onActivate(event);
        }
    }

    /**
     * Handles atom events
     * @param event PanelEvent reference
     */
    public void setAtom(PanelEvent event)
    {  
        if(a != null)
        {  
            ((IPanelListener)a).setAtom(event);
        }
        if(b != null)
        {  
            ((IPanelListener)b).setAtom(event);
        }
    }

    /**
     * Handles style events
     * @param event PanelEvent reference
     */
    public void setStyle(PanelEvent event)
    {  
        if(a != null)
        {  
            ((IPanelListener)a).setStyle(event);
        }
        if(b != null)
        {  
            ((IPanelListener)b).setStyle(event);
        }
    }

}
