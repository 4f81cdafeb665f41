package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags on the bottom handle to the owner's resize handler.
 */
final class ImageBoxBottomHandleDragListener extends MouseMotionAdapter
{
    // C'tor.
    ImageBoxBottomHandleDragListener(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        // The whole event goes on, so the owner can read the drag position relative to this
        // handle.
        this.owner.midBottomDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
