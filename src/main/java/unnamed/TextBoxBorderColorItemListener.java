package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Border Color" context-menu item.
 **/
final class TextBoxBorderColorItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxBorderColorItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * The action event is not read; each press of the item makes the same call.
     */
    public final void actionPerformed (ActionEvent event)
    {
        // Asking for the border colour is done by the text box.
        editor.onBorderColor();
    }

}
