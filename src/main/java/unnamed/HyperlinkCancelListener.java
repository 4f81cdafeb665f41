/*
 * Cancel button handler: closes the hyperlink dialog with result -1, which skips validation and
 * always closes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HyperlinkCancelListener implements ActionListener {
 
 private HyperlinkEditDialog dialog;
 
 HyperlinkCancelListener(HyperlinkEditDialog dialog) {this.dialog = dialog;}
 
 public final void actionPerformed(ActionEvent e) {
  dialog.closeWithResult(-1);
 }  
}
