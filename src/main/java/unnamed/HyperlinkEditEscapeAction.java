/*
 * Escape-key action for the hyperlink dialog: closes it with result -1, the same as Cancel,
 * without any validation.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HyperlinkEditEscapeAction extends AbstractAction {

 private HyperlinkEditDialog dialog;
 
 HyperlinkEditEscapeAction(HyperlinkEditDialog dialog, String name) {
  // The name passed here becomes the action's name; the input map refers to it by the separate
  // "CLOSE" key.
  super(name);
  this.dialog = dialog;
 }
 
 @Override
 public final void actionPerformed(ActionEvent e) {
  dialog.closeWithResult(-1);
 }

}
