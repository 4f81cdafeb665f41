package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags on the left resize handle to the owner's leftBarDragged.
 */
final class ImageBoxLeftHandleDragListener extends MouseMotionAdapter
{
    // C'tor.
    ImageBoxLeftHandleDragListener(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        // The event goes on unchanged, so drag coordinates are relative to this handle.
        this.owner.leftBarDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
