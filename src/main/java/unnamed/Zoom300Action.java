/*
 * Sends the command "300%" to the host of its text box when performed, so the host must be set
 * before this action runs.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class to zoom to 300%.
 **/
final class Zoom300Action
    extends AbstractAction

{

    private TextBox editor;

    Zoom300Action (TextBox editor, String name)
    {
        super (name);
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
    {
        editor.host.handleCommand ("300%");
    }

}
