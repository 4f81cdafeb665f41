package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags over the editor to the owner's drag handler.
 */
final class EditorDragAdapter extends MouseMotionAdapter
{
    // C'tor.
    EditorDragAdapter(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        this.owner.leftTopDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
