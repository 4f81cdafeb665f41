/*
 * Button that paints itself as a swatch of the dialog's current background colour, read on every
 * repaint, so changing that field and calling repaint updates it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

// 背景色を表すボタン
final class ColorSwatchButton extends JButton {

  ColorSwatchButton(final ImageImportDialog dialog) {
    super();
    this.dialog = dialog;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void paintComponent(final Graphics g) {
    final Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2.setColor(dialog.backgroundColor);
    // The 26 by 16 fill covers pixels 2 to 27 across and 2 to 17 down, and the 25 by 15 outline
    // draws on exactly those edge pixels.
    g2.fillRect(2, 2, 26, 16);
    g2.setColor(Color.BLACK);
    g2.drawRect(2, 2, 25, 15);
  }

  private ImageImportDialog dialog;
}
