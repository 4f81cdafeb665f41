package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class that selects text on an action.
 **/
final class TextBoxCopyItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxCopyItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // The event is handed on so the text box can decide what to select.
            editor.selectText (event);
        }

}
