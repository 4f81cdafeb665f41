package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the toolbox action.
 **/
final class ToolbarListener
    implements ActionListener
{

    private TextBox editor;

    ToolbarListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        // Opening the toolbox is done by the text box.
        editor.toolbox();
    }

}
