/*
 * Menu type whose no-argument constructor gives an empty label.
 */
import javax.swing.JMenu;

public class JCoolMenu extends JMenu {

  public JCoolMenu() { this(""); }

  public JCoolMenu(String name) {
    super(name);
  }
  
}
