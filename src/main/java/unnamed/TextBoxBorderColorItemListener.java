package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the clear button.
 **/
final class TextBoxBorderColorItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxBorderColorItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        // Clearing is done by the text box.
        editor.clearMap();
    }

}
