package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags on the left bottom handle to the owner's resize handler.
 */
final class ImageBoxBottomLeftHandleDragListener extends MouseMotionAdapter
{
    // C'tor.
    ImageBoxBottomLeftHandleDragListener(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        // Passes the whole event, so the owner can use its coordinates relative to this handle.
        this.owner.leftBottomDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
