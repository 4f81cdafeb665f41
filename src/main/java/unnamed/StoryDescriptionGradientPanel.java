/*
 * Backdrop panel for StoryDescriptionDialog that fills itself with a horizontal
 * white-to-light-blue gradient, recomputed from the current width on each repaint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/*
 * JPanel with a horizontal gradient background.
 */
final class StoryDescriptionGradientPanel extends JPanel {
	
  @Override
  public final  void paintComponent(final Graphics g) {
    final Color originalColor = g.getColor();
    final Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    final Point2D.Float start = new Point2D.Float(0.0f, 0.0f);
    // The end point follows getWidth, so resizing the dialog stretches the gradient, and the right
    // edge is the full blue (176, 196, 240).
    final Point2D.Float stop = new Point2D.Float(this.getWidth(), 0.0f);
    final Color[] colors = new Color[] { Color.WHITE, new Color(176, 196, 240) };
    final float[] fractions = new float[] { 0.0f, 1.0f };
    final LinearGradientPaint paint = new LinearGradientPaint(start, stop, fractions, colors);
    g2.setPaint(paint);
    g2.fillRect(0, 0, this.getWidth(), this.getHeight());
    // On a Graphics2D, setColor also resets the paint, restoring the incoming color for whatever
    // is painted after this panel.
    g2.setColor(originalColor);
  }
}
