package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes the grid spinner's (and its editor's) mouse events on to the grid spacing panel.
 */
final class SpinnerMouseListener extends MouseAdapter
{
    // C'tor.
    SpinnerMouseListener(GridSpacingPanel panel)
    {
        this.owner = panel;
    }

    // Event handlers.
    public final void mouseEntered(MouseEvent event)
    {
        // Entered, exited, pressed and released all go to the same panel method, and the event's
        // id tells them apart. Clicks are not forwarded.
        this.owner.onSpinnerMouseEvent(event);
    }

    public final void mouseExited(MouseEvent event)
    {
        this.owner.onSpinnerMouseEvent(event);
    }

    public final void mousePressed(MouseEvent event)
    {
        this.owner.onSpinnerMouseEvent(event);
    }

    public final void mouseReleased(MouseEvent event)
    {
        this.owner.onSpinnerMouseEvent(event);
    }

    // Private properties.
    private GridSpacingPanel owner;
}
