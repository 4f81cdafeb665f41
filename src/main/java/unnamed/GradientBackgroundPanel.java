/*
 * Fills the whole panel with a horizontal gradient from white at the left edge to pale blue at the
 * right edge, then restores the Graphics color it found.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class GradientBackgroundPanel extends JPanel
{
    @Override
    public final void paintComponent(final Graphics g) {
        final Color oldFillColor = g.getColor();
        final Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        final Point2D start = new Point2D.Float(0.0f, 0.0f);
        // Both points have y = 0, so the color varies only with x. The end point is taken from the
        // current width on each paint, so the gradient spans the panel after a resize.
        final Point2D end = new Point2D.Float((float)this.getWidth(), 0.0f);
        final float[] fractions = { 0.0f, 1.0f };
        final Color[] colors = { Color.WHITE, new Color(176, 196, 240) };
        final LinearGradientPaint paint = new LinearGradientPaint(start, end, fractions, colors);
        g2.setPaint(paint);
        g2.fillRect(0, 0, this.getWidth(), this.getHeight());
        // setColor also replaces the gradient paint, so later drawing on this Graphics uses the
        // original color; the rendering hints set above are not undone.
        g2.setColor(oldFillColor);
    }
}
