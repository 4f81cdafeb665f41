/*
 * Shows a warning message box, owned by the import dialog, each time the alert icon label is
 * clicked. It repeats the text that the spinner listener shows once, when the size first goes over
 * 800 pixels.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

// 警告アイコンをクリックしたときにアイコンを説明するダイアログを表示します。
final class AlertClickListener extends MouseAdapter {

  AlertClickListener(final ImageImportDialog dialog) {
    super();
    this.dialog = dialog;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void mouseClicked(final MouseEvent event) {
    JOptionPane.showMessageDialog(
        dialog,
        "Setting rescaling width/height over 800 pixels may cause performance to slow down.",
        GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
  }
  
  private ImageImportDialog dialog;
}
