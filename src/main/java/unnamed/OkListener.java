/*
 * Handles OK by hiding the colour chooser dialog and setting result to 1, so showDialog returns
 * the tracked colour.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {
  private ColorChooserDialog owner;

  OkListener(ColorChooserDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    this.owner.setVisible(false);
    this.owner.result = 1;
  }
}
