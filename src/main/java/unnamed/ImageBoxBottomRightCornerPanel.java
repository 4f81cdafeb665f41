/*
 * Handle panel that reads the owner's selected flag, colours and border width on each repaint and
 * keeps no state of its own beyond the owner reference.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Bottom-right handle of its owner. When the owner is selected it paints a circle that fills the
 * whole panel.
 */
final class ImageBoxBottomRightCornerPanel extends JPanel
{
    // C'tor.
    ImageBoxBottomRightCornerPanel(ImageBox connector)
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

        // Paint: Border.
        g2.setColor(this.owner.canvasColor);
        g2.setColor(this.owner.borderColor);

        // The ring is drawn to width-1 and height-1 and the white fill is inset by one pixel. For
        // example, a 9 by 9 panel gets drawOval(0,0,8,8), spanning all nine pixels, and a 7 by 7
        // fill at (1,1).
        if (this.owner.selected)
        {
            g2.setColor(Color.BLACK);
            g2.drawOval(0, 0, width - 1, height - 1);
            g2.setColor(Color.WHITE);
            g2.fillOval(1, 1, width - 2, height - 2);
        }

        // With a positive border width, a single pixel at the origin is drawn in the border colour
        // after the handle.
        if (this.owner.borderWidth > 0)
        {
        g2.setColor(this.owner.borderColor);
        g2.drawLine(   0,    0,     0,     0);
        g2.drawLine(   0,    0,     0,     0);
        }
    }

    // Private properties.
    private ImageBox owner;
}
