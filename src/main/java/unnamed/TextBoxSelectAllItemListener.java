package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Select All" context-menu item: selects all text of the box.
 **/
final class TextBoxSelectAllItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxSelectAllItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * The event is not read; the same whole-text selection is made however the item is used.
     */
    public final void actionPerformed (ActionEvent event)
        {
            // Selecting all the text is done by the text box.
            editor.selectAllText();
        }

}
