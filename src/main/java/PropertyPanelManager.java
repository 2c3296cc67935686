import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class PropertyPanelManager implements TreeSelectionListener
{  
    /** JTree reference */
    private JTree tree;
    /** reference to DefaultTreeModel */
    private DefaultTreeModel dtm;
    /** root tree nodes by name */
    private Hashtable rootNodes;
    /** reference to property listener vector */
    private Vector properties;
    /** reference to DatabaseManager */
    private DatabaseManager dbmgr;
    /** reference to host container */
    private Container host;
    /** reference to parent frame */
    private JPeriod99 parent;
    /** reference to elements */
    private Hashtable elements;
    /** int representing index of current selection */
    private int iSelection = -1;
    /** reference to current selection */
    private TElement teSelection;
    /** reference to "inactive" frame */
    private JFrame frmHolder;
    /** reference to "inactive" container */
    private Container cmpHolder;
    /** reference to code handling current property panel */
    private IPanelListener currA;
    /** reference to current property panel */
    private Component currC;
    /** reference to periodic table/panel handler */
    private IPanelListener panelListener;
    /** root */
    public final static String root = "Root";
    /** tree node reference to root node */
    private DefaultMutableTreeNode tnRoot = new DefaultMutableTreeNode(root);

    /**
     * Creates a new PropertyPanelManager
     * @param tree JTree reference
     * @param dbmgr DatabaseManager reference
     * @param panel Container reference
     * @param parent JPeriod99 frame reference
     */
    public PropertyPanelManager(JTree tree, DatabaseManager dbmgr, Container panel, JPeriod99 parent)
    {  
        this.tree = tree;
        this.dbmgr = dbmgr;
        this.host = panel;
        this.parent = parent;
        this.rootNodes = new Hashtable();
        this.properties = new Vector(50);
        this.frmHolder = new JFrame("Holder");
        this.cmpHolder = this.frmHolder.getContentPane();
        this.elements = this.dbmgr.getElements();
        this.host.setLayout(new BorderLayout());
        this.dtm = new DefaultTreeModel(this.tnRoot);
        this.tree.setModel(this.dtm);
        this.rootNodes.put(root, this.tnRoot);
        this.tree.addTreeSelectionListener(this);
        this.tree.setEditable(false);
        this.tree.expandRow(0);
    }

    /**
     * Adds a root node to the tree
     * @param nodeName String
     */
    public void addRootNode(String nodeName)
    {  
        DefaultMutableTreeNode tn = new DefaultMutableTreeNode(nodeName);
        this.tnRoot.add(tn);
        this.rootNodes.put(nodeName, tn);
    }

    /**
     * Adds a property
     * @param ip IPanelListener reference
     */
    public void addProperty(IPanelListener ip)
    {  
        properties.addElement(ip);
        this.addPanelListener(ip);
    }

    /**
     * Adds a property panel
     * @param rootName String
     * @param ip IPanelListener reference
     * @param panel Component reference
     * @return the new tree node
     */
    public DefaultMutableTreeNode addPropertyPanel(String rootName, IPanelListener ip, Component panel)
    {  
        DefaultMutableTreeNode tnRoot = (DefaultMutableTreeNode)rootNodes.get(rootName);
        if(tnRoot == null)
        {  
            addRootNode(rootName);
            tnRoot = (DefaultMutableTreeNode)rootNodes.get(rootName);
        }
        DefaultMutableTreeNode tn = new DefaultMutableTreeNode(panel);
        if(tnRoot == this.tnRoot) this.tnRoot.insert(tn, 0);
        else tnRoot.add(tn);
        this.addProperty(ip);
        this.cmpHolder.add(panel);
        return tn;
    }

    /**
     * Adds a default property panel
     * @param nodeName String representing node name
     * @param ip IPanelListener reference
     * @param panel Component reference
     */
    public void addDefaultPropertyPanel(String nodeName, IPanelListener ip, Component panel)
    {  
        DefaultMutableTreeNode tn = addPropertyPanel(nodeName, ip, panel);
        this.tree.setSelectionPath(new TreePath(tn.getPath()));
        this.valueChanged(null);
    }

    /**
     * Handles selection change
     * @param tse TreeSelectionEvent reference
     */
    public void valueChanged(TreeSelectionEvent tse)
    {  
        TreePath tp = this.tree.getSelectionPath();
        if(tp == null) return;
        DefaultMutableTreeNode tn = (DefaultMutableTreeNode)tp.getLastPathComponent();
        Component c;
        IPanelListener ip;
        try
        {  
            ip = (IPanelListener)tn.getUserObject();
            c = (Component)tn.getUserObject();

            // Take c out of the holder
            this.cmpHolder.remove(c);

            if(this.currA != null)
            {  // release previous: invisible
                    this.currA.onDeactivate(new PanelEvent(PanelEvent.WM_DEACTIVATE, this, null, 0));
                    this.host.remove(this.currC);
                    this.cmpHolder.add(this.currC);
            }

            // Attach to the host
            this.host.add("Center", c);

            // claim control: visible now
            ip.onActivate(new PanelEvent(PanelEvent.WM_ACTIVATE, this, null, 0));
            this.currA = ip;
            this.currC = c;
            c.invalidate();
            c.repaint();
            this.host.invalidate();
            this.host.validate();
        }
        catch(ClassCastException cce) { return; }
        catch(NullPointerException npe) { return; }
    }

    /**
     * Returns current selection as TElement
     * @return TElement
     */
    public TElement getSelection()
    {  
        return this.teSelection;
    }

    /**
     * Sets current selection as TElement
     * @param te TElement
     */
    public void setSelection(TElement te)
    {  
        setAtom(te.AtomicNumber);
    }

    /**
     * Returns current selection as int
     * @return int
     */
    public int getAtom()
    {  
        return this.iSelection;
    }

    /**
     * Sets current selection as int
     * @param iAtomicNumber int
     */
    public void setAtom(int iAtomicNumber)
    {  
        if(panelListener == null) return;
        this.iSelection = iAtomicNumber;
        this.teSelection = (TElement)this.elements.get(new Integer(iAtomicNumber));
        PanelEvent e = new PanelEvent(PanelEvent.WM_SELECTATOM, this,
                this.teSelection, 0);
        this.panelListener.setAtom(e);
    }

    /**
     * Sets style
     * @param style int
     */
    public void setStyle(int style)
    {  
        if(panelListener == null) return;
        PanelEvent e = new PanelEvent(PanelEvent.WM_SETSTYLE, this,
                null, style);
        this.panelListener.setStyle(e);
    }

    /**
     * Adds a panel listener
     * @param ip IPanelListener reference
     */
    public void addPanelListener(IPanelListener ip)
    {  
        panelListener = PanelEventMulticaster.add(panelListener, ip);
    }

    /**
     * Removes a panel listener
     * @param ip IPanelListener reference
     */
    public void removePanelListener(IPanelListener ip)
    {  
        panelListener = PanelEventMulticaster.remove(panelListener, ip);
    }

    /**
     * Adds a JMenu
     * @param m JMenu reference
     */
    public void addMenu(JMenu m)
    {  
        JMenuBar menu = parent.getJMenuBar();
        menu.add(m);
        menu.invalidate();
        menu.validate();
    }

    /**
     * Removes a JMenu
     * @param m JMenu reference
     */
    public void removeMenu(JMenu m)
    {  
        JMenuBar menu = parent.getJMenuBar();
        menu.remove(m);
        menu.repaint();
    }

    /**
     * Updates UIComponentTree on inactive components
     */
    public void updateComponentTreeUI()
    {  
        SwingUtilities.updateComponentTreeUI(frmHolder);
    }
}
