/*
 * Runs a superscript action against the text box's editing pane, then flips the box's superscript
 * flag and clears subscript.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class to toggle superscript.
 **/
final class TextBoxSuperscriptAction
    extends AbstractAction

{

    private TextBox editor;

    TextBoxSuperscriptAction (TextBox editor, String name)
    {
        super (name);
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        SuperscriptAction superscript = new SuperscriptAction();
        // The new event names the editing pane as its source and has no command, the current time
        // and the incoming modifiers.
        ActionEvent reissue = new ActionEvent (editor.editorPane, event.getID(),
                                               null, System.currentTimeMillis(),
                                               event.getModifiers());
        superscript.actionPerformed (reissue);
        editor.superscript = !editor.superscript;
        // Turning superscript on or off always leaves subscript off, so the two flags are never
        // both set by this action.
        editor.subscript = false;
    }

}
