package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags on the top resize handle to the owner's midTopDragged.
 */
final class ImageBoxTopHandleDragListener extends MouseMotionAdapter
{
    // C'tor.
    ImageBoxTopHandleDragListener(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        // Passes the event unchanged, so the owner reads the drag position relative to this
        // handle.
        this.owner.midTopDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
