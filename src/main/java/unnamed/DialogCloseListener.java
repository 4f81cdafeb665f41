/*
 * Turns a window-closing request on the colour chooser dialog into cancel, which hides it with
 * result 0.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener extends WindowAdapter {
  private ColorChooserDialog owner;

  DialogCloseListener(ColorChooserDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    this.owner.cancel();
  }
}
