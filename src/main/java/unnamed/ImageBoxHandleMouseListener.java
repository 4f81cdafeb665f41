package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for the resize handles of the ImageBox's bottom bar (left_bottom, mid_bottom and
 * right_bottom): entering one selects the owner when auto-select is on, and presses and releases
 * go to its shared handlers.
 */
final class ImageBoxHandleMouseListener extends MouseAdapter
{
    // C'tor.
    ImageBoxHandleMouseListener(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseAdapter.
    public final void mouseEntered(MouseEvent event)
    {
        // Enter carries no event, so the owner cannot tell which of the three handles was entered.
        this.owner.handleMouseEntered();
    }

    public final void mousePressed(MouseEvent event)
    {
        // Press and release pass the event, so the owner can read its source and position.
        this.owner.handleMousePressed(event);
    }

    public final void mouseReleased(MouseEvent event)
    {
        this.owner.handleMouseReleased(event);
    }

    // Private properties.
    private ImageBox owner;
}
