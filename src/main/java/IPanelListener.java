/*
 * Callbacks a panel receives for style, element selection, activation and deactivation.
 */
import java.util.EventListener;

public interface IPanelListener extends  EventListener  {

  public void setStyle(PanelEvent evt);
  public void setAtom(PanelEvent evt);
  public void onActivate(PanelEvent evt);
  public void onDeactivate(PanelEvent evt);

}
