package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * A class to be used as a mouse motion listener for drag and move events.
 **/
final class TextBoxMoveCursorListener
    extends MouseMotionAdapter
{

    /**
     * Both handlers ignore the event; the cursor depends only on whether a button is held while
     * moving.
     */
    private TextBox editor;

    TextBoxMoveCursorListener (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    public final void mouseDragged (MouseEvent event)
    {
        // While the box is being moved, dragging shows the move cursor.
        editor.showMoveCursor();
    }

    @Override
    public final void mouseMoved (MouseEvent event)
    {
        // A plain mouse move without a button held brings back the default cursor.
        editor.showDefaultCursor();
    }

}
