package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the menu action.
 **/
final class TextBoxEditLinkItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxEditLinkItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        // Opening the menu is done by the text box.
        editor.menu();
    }

}
