/*
 * Forwards the enter, exit, press and release events to the matching onPanel handlers of the
 * GridSpacingPanel given at construction.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Rollover and press handling of the grid spacing panel itself.
 */
final class PanelMouseListener extends MouseAdapter
{
    // C'tor.
    PanelMouseListener(GridSpacingPanel panel)
    {
        this.owner = panel;
    }

    // Event handlers.
    public final void mouseEntered(MouseEvent event)
    {
        // Enter and exit pass no event, so those handlers cannot read the pointer position; press
        // and release pass theirs on unchanged.
        this.owner.onPanelMouseEntered();
    }

    public final void mouseExited(MouseEvent event)
    {
        this.owner.onPanelMouseExited();
    }

    public final void mousePressed(MouseEvent event)
    {
        this.owner.onPanelMousePressed(event);
    }

    public final void mouseReleased(MouseEvent event)
    {
        this.owner.onPanelMouseReleased(event);
    }

    // Private properties.
    private GridSpacingPanel owner;
}
