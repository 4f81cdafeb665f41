/*
 * Fills its whole area with a white-to-light-blue, left-to-right gradient, the background behind
 * the story properties dialog's non-opaque panels.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class StoryPropertiesGradientPanel extends JPanel {

    @Override
    public final void paintComponent(final Graphics g) {

        final Color prev = g.getColor();

        final Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // Both points lie at y 0, so colour changes only along x; stops 0 and 1 pin white to the
        // left edge and blue to the right.
        final Point2D centerLeft = new Point2D.Float(0, 0);
        final Point2D centerRight = new Point2D.Float(this.getWidth(), 0);

        final float[] dist = {0.0f, 1.0f};

        final Color color0 = Color.WHITE;
        final Color color1 = new Color(176, 196, 240);
        final Color[] colors = {color0, color1};

        final LinearGradientPaint p = new LinearGradientPaint(centerLeft, centerRight, dist, colors);

        g2d.setPaint(p);
        g2d.fillRect(0, 0, this.getWidth(), this.getHeight());

        // setColor also replaces the gradient paint on g, so later painting with g uses the
        // previous colour.
        g.setColor(prev);
    }
}
