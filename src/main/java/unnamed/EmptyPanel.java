package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A panel that paints nothing.
 **/
final class EmptyPanel
    extends JPanel
{

    EmptyPanel ()
    {
    }

    /**
     * Painting nothing leaves the panel transparent where it is not opaque.
     */
    @Override
    public final void paintComponent (Graphics g)
    {
    }

}
