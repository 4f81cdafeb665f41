package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Passes the enable checkbox's mouse moves on to the grid spacing panel.
 */
final class CheckBoxMouseMotionListener extends MouseMotionAdapter
{
    // C'tor.
    CheckBoxMouseMotionListener(GridSpacingPanel panel)
    {
        this.owner = panel;
    }

    // Event handlers.
    public final void mouseMoved(MouseEvent event)
    {
        // Only moves are forwarded; drags keep MouseMotionAdapter's empty default and reach no
        // handler.
        this.owner.onCheckBoxMouseMoved(event);
    }

    // Private properties.
    private GridSpacingPanel owner;
}
