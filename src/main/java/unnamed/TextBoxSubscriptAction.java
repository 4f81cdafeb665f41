/*
 * Runs a subscript action against the text box's editing pane, then flips the box's subscript flag
 * and clears superscript.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class to toggle subscript.
 **/
final class TextBoxSubscriptAction
    extends AbstractAction

{

    private TextBox editor;

    TextBoxSubscriptAction (TextBox editor, String name)
    {
        super (name);
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        SubscriptAction subscript = new SubscriptAction();
        // The new event names the editing pane as its source and has no command, the current time
        // and the incoming modifiers.
        ActionEvent reissue = new ActionEvent (editor.editorPane, event.getID(),
                                               null, System.currentTimeMillis(),
                                               event.getModifiers());
        subscript.actionPerformed (reissue);
        editor.subscript = !editor.subscript;
        // Turning subscript on or off always leaves superscript off, so the two flags are never
        // both set by this action.
        editor.superscript = false;
    }

}
