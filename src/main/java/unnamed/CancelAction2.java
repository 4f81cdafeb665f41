package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape-key action that cancels the owning colour dialog.
 */
final class CancelAction2 extends AbstractAction {
  private ColorChooserDialog owner;

  CancelAction2(ColorChooserDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    this.owner.cancel();
  }
}
