/*
 * Paints a left-to-right gradient from white to light blue across the whole panel. It does not
 * call the superclass paint, so the gradient fill alone covers the background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class FormatTextBoxGradientPanel extends JPanel {
        @Override
        public final void paintComponent(Graphics g) {
            Color c = g.getColor(); 
            Graphics2D        g2d = (Graphics2D)g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            Point2D start = new Point2D.Float(0, 0);
            // Both end points lie on y = 0, so the colour changes only along the width and stays
            // the same down every column.
            Point2D end = new Point2D.Float(super.getWidth(), 0);
            Color[] colors = { Color.WHITE, new Color(176, 196, 240) };
            float[] fractions = { 0.0f, 1.0f };
            LinearGradientPaint p = new LinearGradientPaint(start, end, 
            fractions, colors);
            g2d.setPaint(p);
            g2d.fillRect(0, 0, super.getWidth(), super.getHeight());
            // On a Graphics2D, setColor also replaces the paint, so this restores the earlier
            // colour and drops the gradient.
            g2d.setColor(c);
        }
    }
