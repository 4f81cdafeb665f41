package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Format Text Box: opens the text box's format dialog and applies the changes made in it.
 **/
final class TextBoxFormatItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxFormatItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * Each menu press makes the same call, whatever its modifiers or source.
     */
    public final void actionPerformed (ActionEvent event)
        {
            // The text box opens the dialog and applies its changes.
            editor.onFormatTextBox();
        }

}
