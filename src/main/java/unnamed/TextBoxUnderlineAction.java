/*
 * Fires an UNDERLINE_PROPERTY editor event that carries the opposite of the box's current
 * underline flag, with a copy of the incoming event attached.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class to set the underline property.
 **/
final class TextBoxUnderlineAction
    extends AbstractAction

{

    private TextBox editor;

    TextBoxUnderlineAction (TextBox editor, String name)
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
        editor.fireEditorEvent ("UNDERLINE_PROPERTY",
                                     Boolean.valueOf (!editor.underline), reissue);
    }

}
