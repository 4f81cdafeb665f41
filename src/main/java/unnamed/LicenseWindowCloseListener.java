/*
 * The dialog ignores close requests on its own, so this handler makes the title-bar close count as
 * declining by closing with result 0.
 */
package unnamed;

/**
 *
 *  WindowListener that closes the LicenseDialog.
 * 
 */
final class LicenseWindowCloseListener extends java.awt.event.WindowAdapter {
 
 private LicenseDialog dialog;
 
 LicenseWindowCloseListener(LicenseDialog dialog) {this.dialog = dialog;}
 
 @Override
 public final void windowClosing(java.awt.event.WindowEvent evt) {
  
  dialog.closeWithResult(0);
  
 }
}
