/*
 * Cancel button listener: it closes the dialog with result 0, so getResult reports a cancelled
 * import once the modal dialog returns.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// キャンセルボタンのリスナ
final class ImageImportCancelListener implements ActionListener {

  ImageImportCancelListener(final ImageImportDialog dialog) {
    this.dialog = dialog;
  }
  
  /**
   * {@inheritDoc}
   */
  public final void actionPerformed(final ActionEvent e) {
    dialog.closeWithResult(0);
  }

  private ImageImportDialog dialog;
}
