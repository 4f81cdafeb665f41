/*
 * Counts as accepting: the dialog closes with result 1, the only value getResult uses for
 * agreement.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Listener that closes the LicenseDialog.
 * 
 */
final class LicenseAgreeListener implements java.awt.event.ActionListener {

 private LicenseDialog dialog;
 
 LicenseAgreeListener(LicenseDialog dialog) {this.dialog = dialog;}

 public final void actionPerformed(ActionEvent e) {
  dialog.closeWithResult(1);
 }
 
}
