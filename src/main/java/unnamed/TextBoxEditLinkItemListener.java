package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Edit Link" context-menu item.
 **/
final class TextBoxEditLinkItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxEditLinkItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * The action event is not used, so any source can trigger the same edit.
     */
    public final void actionPerformed (ActionEvent event)
    {
        // The text box asks the main window to edit the link at the caret.
        editor.onEditLink();
    }

}
