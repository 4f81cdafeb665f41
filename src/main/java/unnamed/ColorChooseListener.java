/*
 * Opens the shared colour chooser preset to the dialog's current background colour and, if a
 * colour comes back, stores it and repaints the swatch button.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// 色選択ボタンが押されたときのリスナです。
final class ColorChooseListener implements ActionListener {

  ColorChooseListener(final ImageImportDialog dialog) {
    this.dialog = dialog;
  }
  
  /**
   * {@inheritDoc}
   */
  public final void actionPerformed(final ActionEvent e) {
    dialog.colorChooser.setTitle("Select Background Color");
    dialog.colorChooser.setColor(dialog.backgroundColor);
    
    final Color result;
    // A null result leaves both the stored colour and the swatch unchanged.
    if ((result = dialog.colorChooser.showDialog()) != null) {
      dialog.backgroundColor = result;
      dialog.bgColorButton.repaint();
    }
  }

  private ImageImportDialog dialog;
}
