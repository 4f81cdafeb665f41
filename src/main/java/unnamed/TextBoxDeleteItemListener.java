package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Delete Box" context-menu item: deletes the text box.
 **/
final class TextBoxDeleteItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxDeleteItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * This item calls onDeleteBox, while the close button and the delete action call deleteBox
     * directly.
     */
    public final void actionPerformed (ActionEvent event)
        {
            // Deleting the box is done by the text box.
            editor.onDeleteBox();
        }

}
