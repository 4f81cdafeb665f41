/*
 * On window close, clicks the dialog's Cancel button with no press delay so its listeners run,
 * then hides the window.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

final class HideOnCloseListener extends WindowAdapter implements Serializable {
  private ColorChooserDialog owner;

  HideOnCloseListener(ColorChooserDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    this.owner.cancelButton.doClick(0);
    e.getWindow().hide();
  }
}
