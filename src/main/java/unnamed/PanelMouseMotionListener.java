package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Keeps the grid spacing panel's rollover while the mouse moves over it.
 */
final class PanelMouseMotionListener extends MouseMotionAdapter
{
    // C'tor.
    PanelMouseMotionListener(GridSpacingPanel panel)
    {
        this.owner = panel;
    }

    // Event handlers.
    public final void mouseMoved(MouseEvent event)
    {
        // Only plain moves refresh the rollover; drags reach no handler here because mouseDragged
        // is not overridden.
        this.owner.onPanelMouseMoved();
    }

    // Private properties.
    private GridSpacingPanel owner;
}
