/*
 * Pastes the clipboard into the enabled text field that opened the hyperlink dialog's shared popup
 * menu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteListener implements ActionListener {
 
 private HyperlinkEditDialog dialog;
 
 PasteListener(HyperlinkEditDialog dialog) {this.dialog = dialog;}
 
 public final void actionPerformed(ActionEvent e) {
  // A disabled field is skipped; enabled fields receive the paste at their caret.
  if(dialog.popupMenu.getInvoker().isEnabled())
   ((javax.swing.JTextField)dialog.popupMenu.getInvoker()).paste();
 }  
}
