package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Passes the grid spinner's mouse moves and drags on to the grid spacing panel.
 */
final class SpinnerMouseMotionListener extends MouseMotionAdapter
{
    // C'tor.
    SpinnerMouseMotionListener(GridSpacingPanel panel)
    {
        this.owner = panel;
    }

    // Event handlers.
    public final void mouseMoved(MouseEvent event)
    {
        // Moves and drags share one panel method; the event's id tells them apart, as in
        // SpinnerMouseListener.
        this.owner.onSpinnerMouseMotion(event);
    }

    public final void mouseDragged(MouseEvent event)
    {
        this.owner.onSpinnerMouseMotion(event);
    }

    // Private properties.
    private GridSpacingPanel owner;
}
