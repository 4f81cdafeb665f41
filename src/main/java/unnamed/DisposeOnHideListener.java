/*
 * Disposes a window as soon as it is hidden; the cast fails for components that are not windows.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.Serializable;

final class DisposeOnHideListener extends ComponentAdapter implements Serializable {
  @Override
  public final void componentHidden(ComponentEvent e) {
    ((Window)e.getComponent()).dispose();
  }
}
