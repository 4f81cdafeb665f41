package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class that resets the dialog.
 **/
final class TextBoxSelectAllItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxSelectAllItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // Resetting the dialog is done by the text box.
            editor.resetDialog();
        }

}
