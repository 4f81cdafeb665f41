/*
 * Counts as declining: closes the license dialog with result 0, the same value as its default and
 * the title-bar close.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * The listener that closes the LicenseDialog.
 * 
 */
final class LicenseExitListener implements java.awt.event.ActionListener {
 
 private LicenseDialog dialog;
 
 LicenseExitListener(LicenseDialog dialog) {this.dialog = dialog;}
 
 public final void actionPerformed(ActionEvent e) {
  dialog.closeWithResult(0);
 }
}
