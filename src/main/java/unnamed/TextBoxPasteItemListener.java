package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Paste" context-menu item: has the main window paste.
 **/
final class TextBoxPasteItemListener
    implements ActionListener
{

    /**
     * The box whose menu holds this item; pasting goes through it to the main window.
     */
    private TextBox editor;

    TextBoxPasteItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // The event is handed on, and the main window replays it on its Paste button.
            editor.onPaste (event);
        }

}
