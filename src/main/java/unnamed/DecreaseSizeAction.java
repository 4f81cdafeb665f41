/*
 * A named action that, when performed, fires a DEC_SIZE_PROPERTY editor event with no value and
 * with itself as the source.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class to decrease the font size.
 **/
final class DecreaseSizeAction
    extends AbstractAction

{

    private TextBox editor;

    DecreaseSizeAction (TextBox editor, String name)
    {
        super (name);
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        editor.fireEditorEvent ("DEC_SIZE_PROPERTY", null, this);
    }

}
