package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Background Color" context-menu item.
 **/
final class TextBoxBackgroundColorItemListener
    implements ActionListener
{

    /**
     * The box this menu item acts on; only the constructor assigns it.
     */
    private TextBox editor;

    TextBoxBackgroundColorItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * The action event is not read, so every press makes the same call.
     */
    public final void actionPerformed (ActionEvent event)
        {
            // Asking for the background colour is done by the text box.
            editor.onBackgroundColor();
        }

}
