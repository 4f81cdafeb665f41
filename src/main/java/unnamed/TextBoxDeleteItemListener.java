package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class that cancels the dialog.
 **/
final class TextBoxDeleteItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxDeleteItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // Cancelling the dialog is done by the text box.
            editor.cancelDialog();
        }

}
