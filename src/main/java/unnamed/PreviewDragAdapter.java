package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends drags over the preview to the owner's preview drag handler.
 */
final class PreviewDragAdapter extends MouseMotionAdapter
{
    // C'tor.
    PreviewDragAdapter(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseMotionAdapter.
    public final void mouseDragged(MouseEvent event)
    {
        this.owner.leftBarDragged(event);
    }

    // Private properties.
    private ImageBox owner;
}
