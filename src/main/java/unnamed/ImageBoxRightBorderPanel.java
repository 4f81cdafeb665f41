/*
 * Right-edge strip of an ImageBox that repaints from the owner's state. When borderWidth is
 * positive, a vertical line in the border colour runs along the strip's left edge. When the owner
 * is selected, a handle circle is drawn on top of it.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Right-edge handle. When the owner is selected it draws a circle sized to the panel width and
 * centred vertically.
 */
final class ImageBoxRightBorderPanel extends JPanel
{
    // C'tor.
    ImageBoxRightBorderPanel(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Painting.
    public final void paintComponent(Graphics g)
    {
        if (g == null) return;

        // Create context.
        final Graphics2D g2      =          ((Graphics2D) g);

        // Configure context.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,      RenderingHints.VALUE_ANTIALIAS_ON     );
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

        // Initialize properties.
        final int width      = this.getWidth ();
        final int height     = this.getHeight();
        // Both halves use integer division.
        final int halfWidth  = width  / 2;
        // The circle's top sits at halfHeight minus halfWidth so that its centre meets the strip's
        // middle. For example, a 10 by 60 strip gives a top of 30-5=25 and a ring of
        // drawOval(0,25,9,9).
        final int halfHeight = height / 2;

        // Paint: Border.
        g2.setColor(this.owner.canvasColor);

        if (this.owner.borderWidth > 0)
        {
            g2.setColor(this.owner.borderColor);
            // The line at x 0 spans the full height. The circle is drawn after it, so it covers
            // the line where the two meet.
            g2.drawLine(    0, 0, 0, height);
        }

        if (this.owner.selected)
        {
            g2.setColor(Color.BLACK);
            g2.drawOval(0, halfHeight - halfWidth, width - 1, width - 1);
            g2.setColor(Color.WHITE);
            g2.fillOval(1, halfHeight - halfWidth + 1, width - 2, width - 2);
        }
    }

    // Private properties.
    private ImageBox owner;
}
