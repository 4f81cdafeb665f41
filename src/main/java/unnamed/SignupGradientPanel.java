/*
 * Paints its whole background as a horizontal gradient from white at the left edge to a pale blue
 * at the right, with antialiasing on for shapes and text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class SignupGradientPanel extends JPanel {

    @Override
    public final void paintComponent(final Graphics g) {
        // The caller's colour is saved here and restored at the end, so later painting with this
        // Graphics starts from it.
        final Color c = g.getColor();
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        final LinearGradientPaint paint =
                new LinearGradientPaint(new Point2D.Float(0, 0),
                new Point2D.Float(getWidth(), 0),
                new float[]{0f, 1f},
                new Color[]{Color.WHITE, new Color(176, 196, 240)});
        g2.setPaint(paint);
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setColor(c);
    }
}
