package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes the enable checkbox's mouse events on to the grid spacing panel.
 */
final class CheckBoxMouseListener extends MouseAdapter
{
    // C'tor.
    CheckBoxMouseListener(GridSpacingPanel panel)
    {
        this.owner = panel;
    }

    // Event handlers.
    public final void mouseEntered(MouseEvent event)
    {
        // Enter, exit, press and release reach the panel; clicks keep MouseAdapter's empty default
        // and reach no handler.
        this.owner.onCheckBoxMouseEntered(event);
    }

    public final void mouseExited(MouseEvent event)
    {
        this.owner.onCheckBoxMouseExited(event);
    }

    public final void mousePressed(MouseEvent event)
    {
        this.owner.onCheckBoxMousePressed(event);
    }

    public final void mouseReleased(MouseEvent event)
    {
        this.owner.onCheckBoxMouseReleased(event);
    }

    // Private properties.
    private GridSpacingPanel owner;
}
