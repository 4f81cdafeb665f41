package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags on the top right resize handle to the owner's rightTopDragged.
 */
final class ImageBoxTopRightHandleDragListener extends MouseMotionAdapter
{
    // C'tor.
    ImageBoxTopRightHandleDragListener(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        // The event is passed unchanged, so drag coordinates are relative to this handle.
        this.owner.rightTopDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
