/*
 * Swing action bound to the Escape key in the dialog's root pane; it closes the dialog with result
 * 0, the same cancel outcome as the Cancel button.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 *  {@link ImageImportDialog}をキャンセルしてダイアログを閉じるためのアクションです。
 */
final class CloseAction extends AbstractAction {
  private ImageImportDialog dialog;

  CloseAction(final ImageImportDialog dialog, final String name) {
    super(name);
    this.dialog = dialog;
  }
  /**
   * {@inheritDoc}
   */
  public final void actionPerformed(final ActionEvent e) {
    dialog.closeWithResult(0);
  }

}
