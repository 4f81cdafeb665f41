/*
 * A named action that, when performed, fires an INC_SIZE_PROPERTY editor event with no value and
 * with itself as the source.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class to increase the font size.
 **/
final class IncreaseSizeAction
    extends AbstractAction

{

    private TextBox editor;

    IncreaseSizeAction (TextBox editor, String name)
    {
        super (name);
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        editor.fireEditorEvent ("INC_SIZE_PROPERTY", null, this);
    }

}
