/*
 * Cuts the selection from the enabled text field that opened the dialog's shared popup menu onto
 * the clipboard.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CutListener implements ActionListener {
 
 private HyperlinkEditDialog dialog;
 
 CutListener(HyperlinkEditDialog dialog) {this.dialog = dialog;}

 public final void actionPerformed(ActionEvent e) {
  // A disabled invoker is left untouched; otherwise the cast to JTextField matches the fields that
  // carry this popup.
  if(dialog.popupMenu.getInvoker().isEnabled())
   ((javax.swing.JTextField)dialog.popupMenu.getInvoker()).cut();
 }  
}
