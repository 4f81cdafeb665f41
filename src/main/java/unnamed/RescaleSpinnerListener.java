/*
 * Reacts to each spinner change by showing the alert icon while the size exceeds 800 and clearing
 * it otherwise. It also shows a warning box the first time, per dialog, that the size goes over
 * 800.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// スピナーの値の変更を監視するリスナです。
final class RescaleSpinnerListener implements ChangeListener {

  RescaleSpinnerListener(final ImageImportDialog dialog) {
    this.dialog = dialog;
  }
  
  /**
   * {@inheritDoc}
   */
  public final void stateChanged(final ChangeEvent event) {
    final int width = ((Integer) dialog.rescaleSpinner.getValue()).intValue();
    if (width > 800) {
      dialog.alertLabel.setIcon(dialog.alertIcon);
    } else {
      dialog.alertLabel.setIcon(null);
    }
    
    // alertShown makes the box appear once: 801 shows the icon and the box, 700 clears the icon,
    // and 900 shows the icon again with no box.
    if (width > 800 && !dialog.alertShown) {
      JOptionPane.showMessageDialog(
          dialog,
          "Setting rescaling width/height over 800 pixels may cause performance to slow down.",
          GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
      dialog.alertShown = true;
    }
  }
  
  private ImageImportDialog dialog;
}
