package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Cut" context-menu item: has the main window cut.
 **/
final class TextBoxCutItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxCutItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * Unlike most menu items here, the event is passed on, because the main window needs it.
     */
    public final void actionPerformed (ActionEvent event)
        {
            // The event is handed on, and the main window replays it on its Cut button.
            editor.onCut (event);
        }

}
