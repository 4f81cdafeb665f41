/*
 * Handles Reset by putting the chooser back to the dialog's color field, the colour held when the
 * dialog was shown or last set.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
  private ColorChooserDialog owner;

  ResetListener(ColorChooserDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    this.owner.chooser.setColor(this.owner.color);
  }
}
