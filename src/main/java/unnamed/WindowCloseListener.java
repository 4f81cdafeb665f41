/*
 * Handles the title-bar close, which the dialog ignores on its own, by closing with result 0 as a
 * cancel.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// ウィンドウクローズイベントリスナ
final class WindowCloseListener extends WindowAdapter {

  WindowCloseListener(final ImageImportDialog dialog) {
    super();
    this.dialog = dialog;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void windowClosing(final WindowEvent e) {
    dialog.closeWithResult(0);
  }

  private ImageImportDialog dialog;
}
