package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for the toolbar: entering the area focuses the owner, and presses and releases go
 * to its shared handlers.
 */
final class ToolbarMouseAdapter extends MouseAdapter
{
    // C'tor.
    ToolbarMouseAdapter(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: MouseAdapter.
    public final void mouseEntered(MouseEvent event)
    {
        this.owner.focus();
    }

    public final void mousePressed(MouseEvent event)
    {
        this.owner.onMousePressed(event);
    }

    public final void mouseReleased(MouseEvent event)
    {
        this.owner.onMouseReleased(event);
    }

    // Private properties.
    private ImageBox owner;
}
