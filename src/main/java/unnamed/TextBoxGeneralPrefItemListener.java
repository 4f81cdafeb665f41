package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the toolbox action.
 **/
final class TextBoxGeneralPrefItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxGeneralPrefItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        // Opening the toolbox is done by the text box.
        editor.toolbox();
    }

}
