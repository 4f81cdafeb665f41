/*
 * Enables the background colour swatch button only while the background-colour radio button is
 * selected, so no colour can be picked while transparency is chosen.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// 背景選択ボタンの変更を監視するリスナです。
final class BackgroundChoiceListener implements ItemListener {

  BackgroundChoiceListener(final ImageImportDialog dialog) {
    this.dialog = dialog;
  }
  
  /**
   * {@inheritDoc}
   */
  public final void itemStateChanged(final ItemEvent e) {
    dialog.bgColorButton.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
  }
  
  private ImageImportDialog dialog;
}
