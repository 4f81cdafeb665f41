/*
 * Panel whose background is painted at the owner's opacity, which is read as a percentage on every
 * paint; setting a null background makes the panel non-opaque.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class TransparentPanel extends JPanel
{
    // C'tor.
    TransparentPanel(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // JComponent methods.
    // See: javadocs for java.awt.Component#setBackground(java.awt.Color).
    public final void setBackground(Color color)
    {
        // A null colour clears opacity and keeps the previous background colour, because
        // super.setBackground is skipped; any non-null colour makes the panel opaque.
        this.setOpaque(color != null);

        if  (           color != null) super.setBackground(color);
    }

    // See: javadocs for javax.swing.JComponent#paintComponent(java.awt.Graphics).
    protected final void paintComponent(Graphics g)
    {
        if (g == null) return;

        // Create context.
        final Graphics2D g2        = ((Graphics2D) g);

        // Configure context.
        final Composite  composite = g2.getComposite();
        // Opacity is divided by 100 to give the alpha; for example, 40 becomes 0.4, drawn over the
        // existing pixels. Values outside 0 to 100 make getInstance throw
        // IllegalArgumentException. The previous composite is restored after painting so children
        // paint normally.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.owner.getOpacity() / 100F));

        // Invoke default implementation.
        super.paintComponent(g2);

        // Restore context.
        g2.setComposite(composite);
    }

    // Private properties.
    private ImageBox owner;
}
