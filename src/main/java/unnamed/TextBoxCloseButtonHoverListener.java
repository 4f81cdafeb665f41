package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A class to be used as a mouse listener for switching between mouse roll-over states.
 **/
final class TextBoxCloseButtonHoverListener
    extends MouseAdapter
{

    /**
     * Only enter and exit are overridden, so hover is the only state this listener changes.
     */
    private TextBox editor;

    TextBoxCloseButtonHoverListener (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    public final void mouseEntered (MouseEvent event)
    {
        // Entering shows the close button's face (its roll-over state).
        editor.closeButtonMouseEntered();
    }

    /**
     * Without this call, the face shown on enter would stay up after the mouse leaves.
     */
    @Override
    public final void mouseExited (MouseEvent event)
    {
        // Leaving hides it again.
        editor.closeButtonMouseExited();
    }

}
