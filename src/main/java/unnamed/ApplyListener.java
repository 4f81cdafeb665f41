package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class that applies the dialog.
 **/
final class ApplyListener
    implements ActionListener
{

    private TextBox editor;

    ApplyListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // Applying the dialog is done by the text box.
            editor.applyDialog();
        }

}
