package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class that opens the about dialog.
 **/
final class TextBoxOpenLinkItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxOpenLinkItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // This listener opens the about dialog; it does not close anything.
            editor.aboutDialog();
        }
}
