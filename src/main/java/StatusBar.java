/*
 * A Swing status bar laid out with GridBagLayout: a text label that stretches, followed by
 * optional indicator labels that keep their own size, each drawn with a lowered bevel border.
 * Indicators are stored in the icons Vector in the same order as the constructor arrays, so the
 * index a caller passes to setIconVisibility or toggleIconVisibility is the array position. Both
 * methods re-run layout. An index out of range throws from Vector.elementAt.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

public class StatusBar
    extends    JPanel
{
    private JLabel sText= new JLabel("");
    private Vector icons= new Vector();

    // Construction
    public StatusBar() {
        this(null,null,null,null);
    }
    public StatusBar(String text) {
        this(text,null,null,null);
    }
    /**
     * If icon or iconText is null, only the text label is built. Otherwise iconText and vis must
     * each have at least icon.length entries.
     */
    public StatusBar(String text,Icon[] icon,String[] iconText,boolean[] vis) {
        GridBagLayout        layout=     new GridBagLayout();
        GridBagConstraints    constraints=new GridBagConstraints();
        setLayout(layout);

        JComponent tmp;
        if (text!=null) sText.setText(text);

        // add text label
        constraints.fill=       GridBagConstraints.HORIZONTAL;
        // Weight 1 gives the text label all spare width, while indicators use weight 0 and keep
        // their preferred width.
        constraints.weightx=    1;
        sText.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        layout.setConstraints(sText,constraints);
        add(sText);

        // add icon indicators
        if (icon==null || iconText==null) return;
        for (int i=0;i<icon.length;i++) {
            try {
                // A null icon entry falls back to that position's text, and the catch falls back
                // to the text as well.
                tmp= icon[i]!=null ? new JLabel(icon[i]) : new JLabel(iconText[i]);
            }
            catch (Exception e) {
                e.printStackTrace();
                tmp= new JLabel(iconText[i]);
            }
            tmp.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
            constraints.fill=       GridBagConstraints.NONE;
            constraints.weightx=    0;            
            layout.setConstraints(tmp,constraints);
            icons.addElement(tmp);
            add(tmp);
            // This runs after addElement, so index i already exists in icons.
            setIconVisibility(i,vis[i]);
        }        
    }
    // setter/getter
    public String getText() {
        return sText.getText();
    }
    public void setText(String sText) {
        this.sText.setText(sText);
    }
    public void setIconVisibility(int ind,boolean vis) {
        ((JLabel)icons.elementAt(ind)).setVisible(vis);
        // Re-laying out lets the visible labels take up the space a hidden label frees.
        doLayout();
    }
    public void toggleIconVisibility(int ind) {
        JLabel tmp= (JLabel)icons.elementAt(ind);
        tmp.setVisible(!tmp.isVisible());
        doLayout();
    }
}
