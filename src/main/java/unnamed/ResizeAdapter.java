package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A class to be used as a component listener for detecting resize and move events.
 **/
final class ResizeAdapter
    extends ComponentAdapter
{

    private TextBox editor;

    ResizeAdapter (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    public final void componentMoved (ComponentEvent event)
    {
        // Moves and resizes are reported to the text box separately.
        editor.onMoved();
    }

    @Override
    public final void componentResized (ComponentEvent event)
    {
        editor.onResized();
    }

}
