package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags over the layout to the owner's layout drag handler.
 */
final class LayoutDragAdapter extends MouseMotionAdapter
{
    // C'tor.
    LayoutDragAdapter(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        this.owner.midTopDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
