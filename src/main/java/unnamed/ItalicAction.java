/*
 * Fires an ITALIC_PROPERTY editor event that carries the opposite of the box's current italic
 * flag, with a copy of the incoming event attached.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class to set the italic property.
 **/
final class ItalicAction
    extends AbstractAction

{

    private TextBox editor;

    ItalicAction (TextBox editor, String name)
    {
        super (name);
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        // The copy has this action as its source and the current time, and keeps the incoming
        // command and modifiers.
        ActionEvent reissue = new ActionEvent (this, event.getID(),
                                               event.getActionCommand(),
                                               System.currentTimeMillis(),
                                               event.getModifiers());
        editor.fireEditorEvent ("ITALIC_PROPERTY",
                                     Boolean.valueOf (!editor.italic), reissue);
    }

}
