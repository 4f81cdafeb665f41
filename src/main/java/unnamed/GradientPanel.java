/*
 * Panel that fills its whole area with a horizontal gradient, white at the left edge blending to
 * light blue at the right edge. The dialog places its non-opaque panels on top of it, so this
 * gradient forms the dialog's visible background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/**
 * グラデーションで塗りつぶされたパネルを表します。
 */
final class GradientPanel extends JPanel {
  /**
   * {@inheritDoc}
   */
  @Override
  public final void paintComponent(final Graphics g) {
    final Color _beforeColor = g.getColor();
    final Graphics2D g2 = (Graphics2D) g;
    
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    
    final Point2D.Float p1 = new Point2D.Float(0.0F, 0.0F);
    // The end point sits at the panel's current width, so the gradient stretches with the panel
    // instead of repeating.
    final Point2D.Float p2 = new Point2D.Float(getWidth(), 0.0F);
    final Color[] colors = {Color.WHITE, new Color(176, 196, 240)};
    final float[] fractions = {0.0F, 1.0F};
    
    g2.setPaint(new LinearGradientPaint(p1, p2, fractions, colors));
    g2.fillRect(0, 0, getWidth(), getHeight());
    
    // setPaint also replaced the current colour, so the caller's colour is put back here.
    g2.setColor(_beforeColor);
  }
}
