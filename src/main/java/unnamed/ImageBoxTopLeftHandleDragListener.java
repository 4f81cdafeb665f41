package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags on the top left resize handle to the owner's leftTopDragged.
 */
final class ImageBoxTopLeftHandleDragListener extends MouseMotionAdapter
{
    // C'tor.
    ImageBoxTopLeftHandleDragListener(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        // The event is passed unchanged, so drag coordinates are relative to this handle.
        this.owner.leftTopDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
