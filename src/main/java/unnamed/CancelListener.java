/*
 * Runs cancel on the owning ColorChooserDialog when Cancel is pressed, so result stays 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
  private ColorChooserDialog owner;

  CancelListener(ColorChooserDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    this.owner.cancel();
  }
}
