package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A class to handle mouse events on the bottom right resize handle of the text box.
 **/
final class TextBoxBottomRightHandleMouseListener
    extends MouseAdapter
{

    /**
     * Unlike the other handle listeners, this one calls onEntered, onPress and onRelease on the
     * box.
     */
    private TextBox editor;

    TextBoxBottomRightHandleMouseListener (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    public final void mouseEntered (MouseEvent event)
    {
        // Entering, pressing and releasing are handed to the text box, and the press and release
        // events are passed along.
        editor.onEntered();
    }

    @Override
    public final void mousePressed (MouseEvent event)
    {
        editor.onPress (event);
    }

    /**
     * Clicks and exits are not overridden and do nothing.
     */
    @Override
    public final void mouseReleased (MouseEvent event)
    {
        editor.onRelease (event);
    }

}
