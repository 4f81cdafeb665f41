/*
 * Escape key action for the colour chooser dialog; it runs cancel, so showDialog returns null.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ColorChooserEscapeAction extends AbstractAction {
  private ColorChooserDialog owner;

  ColorChooserEscapeAction(ColorChooserDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    this.owner.cancel();
  }
}
