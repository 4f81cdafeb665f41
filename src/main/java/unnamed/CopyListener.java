/*
 * Copies the selection from whichever text field opened the shared popup menu, but only when that
 * field is enabled.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyListener implements ActionListener {
 
 private HyperlinkEditDialog dialog;
 
 CopyListener(HyperlinkEditDialog dialog) {this.dialog = dialog;}
 
 @Override
 public final void actionPerformed(ActionEvent e) {
  // getInvoker is the field the popup was last shown on. Both fields given this popup are
  // JTextFields, so the cast holds.
  if(dialog.popupMenu.getInvoker().isEnabled())
   ((javax.swing.JTextField)dialog.popupMenu.getInvoker()).copy();
 }  
}
