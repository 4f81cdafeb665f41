package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags over the toolbar to the owner's toolbar drag handler.
 */
final class ToolbarDragAdapter extends MouseMotionAdapter
{
    // C'tor.
    ToolbarDragAdapter(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        this.owner.rightTopDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
