package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class to delete the text box.
 **/
final class TextBoxDeleteAction
    extends AbstractAction

{

    private TextBox editor;

    /**
     * The name becomes the action's NAME value through the AbstractAction constructor.
     */
    TextBoxDeleteAction (TextBox editor, String name)
    {
        super (name);
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        // The action deletes the text box.
        editor.deleteBox();
    }

}
