package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for the top left resize handle: entering it selects the owner when auto-select is
 * on, and presses and releases go to its mouse handlers.
 */
final class ImageBoxTopLeftHandleMouseListener extends MouseAdapter
{
    // C'tor.
    ImageBoxTopLeftHandleMouseListener(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseAdapter.
    public final void mouseEntered(MouseEvent event)
    {
        // No event is passed on entering, so the owner cannot tell this handle from the others.
        this.owner.handleMouseEntered();
    }

    public final void mousePressed(MouseEvent event)
    {
        // Press and release pass the event, whose source identifies this handle to the shared
        // handlers.
        this.owner.handleMousePressed(event);
    }

    public final void mouseReleased(MouseEvent event)
    {
        this.owner.handleMouseReleased(event);
    }

    // Private properties.
    private ImageBox owner;
}
