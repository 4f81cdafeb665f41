package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class that refreshes the map on an action.
 **/
final class TextBoxBackgroundColorItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxBackgroundColorItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // The map refresh is done by the text box.
            editor.refreshMap();
        }

}
