package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class that scrolls on an action.
 **/
final class TextBoxCutItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxCutItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // The event is handed on so the text box can tell which way to scroll.
            editor.scroll (event);
        }

}
