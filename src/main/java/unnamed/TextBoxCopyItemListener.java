package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Copy" context-menu item: has the main window copy.
 **/
final class TextBoxCopyItemListener
    implements ActionListener
{

    /**
     * The box this item serves; the copy itself happens in the main window, not in this class.
     */
    private TextBox editor;

    TextBoxCopyItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // The event is handed on, and the main window replays it on its Copy button.
            editor.onCopy (event);
        }

}
