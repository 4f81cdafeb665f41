/*
 * Load button listener: it closes the dialog with result 1, the only path that reports a load
 * instead of a cancel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// 読み込みボタンのリスナ
final class LoadListener implements ActionListener {

  LoadListener(final ImageImportDialog dialog) {
    this.dialog = dialog;
  }
  
  /**
   * {@inheritDoc}
   */
  public final void actionPerformed(final ActionEvent e) {
    dialog.closeWithResult(1);
  }

  private ImageImportDialog dialog;
}
