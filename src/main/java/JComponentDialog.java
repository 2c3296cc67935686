/*
 * Wraps a component in a modal dialog with an OK button that closes it and extra buttons whose
 * clicks go to the caller's listener with the button label as command. The constructor sizes and
 * centres the dialog and shows it, so it returns only after the dialog is disposed.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 *  This class is intended to store JComponents in a dialog box.
 */
public class JComponentDialog extends JDialog implements ActionListener {

  public JComponentDialog(Frame f,String title,Component c,
                          ActionListener listen,String[] buttons) {
    super(f,title,true);
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add("Center",c);
    
    JPanel buttonPanel = new JPanel();

    JButton button = new JButton("OK");
    button.setActionCommand("OK");
    button.addActionListener(this);
    buttonPanel.add(button);

    for(int i=0;i<buttons.length;i++) {
      button = new JButton(buttons[i]);
      button.setActionCommand(buttons[i]);
      button.addActionListener(listen);
      buttonPanel.add(button);
    }

    contentPane.add("South",buttonPanel);

    // layout stuff
    Dimension d = c.getPreferredSize();
    d.height += buttonPanel.getPreferredSize().height;

    // Pads by 20%: a 300x200 component with a 35-pixel button row gives a 360x282 dialog.
    d.width = (int) (d.width*1.2);
    d.height = (int) (d.height*1.2);

    setSize(d);
    d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension d1 = getSize();

    setLocation((d.width-d1.width)/2,(d.height-d1.height)/2);
    show();
  }

  public void actionPerformed(ActionEvent event) {
    // Only the OK button is wired here; closing on the extra buttons is left to the caller's
    // listener.
    if(event.getActionCommand().equals("OK")) dispose();
  }
  
}
