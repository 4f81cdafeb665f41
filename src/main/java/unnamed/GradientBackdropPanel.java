/*
 * Panel that paints its whole area with a left-to-right gradient from white to a light blue,
 * covering any background color set on it.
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
 * GradientBackdropPanel --- JPanel with a linear gradient background.<br>
 * {@code paintComponent(Graphics)} fills the panel with a horizontal gradient
 * paint built from two {@code Point2D.Float} points.
 */
final class GradientBackdropPanel extends JPanel {
	
  @Override
  public final  void paintComponent(final Graphics g) {
    final Color originalColor = g.getColor();
    final Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    final Point2D.Float start = new Point2D.Float(0.0f, 0.0f);
    // Both points lie on y = 0 and the end sits at the panel width, so the color changes only
    // along x; at x = 100 of 200 it is about (215, 225, 247).
    final Point2D.Float stop = new Point2D.Float(this.getWidth(), 0.0f);
    final Color[] colors = new Color[] { Color.WHITE, new Color(176, 196, 240) };
    final float[] fractions = new float[] { 0.0f, 1.0f };
    final LinearGradientPaint paint = new LinearGradientPaint(start, stop, fractions, colors);
    g2.setPaint(paint);
    g2.fillRect(0, 0, this.getWidth(), this.getHeight());
    // On a Graphics2D, setColor also replaces the paint, so this puts back the caller's color
    // instead of leaving the gradient active.
    g2.setColor(originalColor);
  }
}
