package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the menu action.
 **/
final class MenuListener
    implements ActionListener
{

    private TextBox editor;

    MenuListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        // Opening the menu is done by the text box.
        editor.menu();
    }

}
