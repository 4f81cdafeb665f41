/*
 * OK button handler: asks the hyperlink dialog to close with result 0, which runs validation and
 * may keep it open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HyperlinkOkListener implements ActionListener {
 
 private HyperlinkEditDialog dialog;
 
 HyperlinkOkListener(HyperlinkEditDialog dialog) {this.dialog = dialog;}
 
 @Override
 public final void actionPerformed(ActionEvent e) {
  dialog.closeWithResult(0);
 }  
}
