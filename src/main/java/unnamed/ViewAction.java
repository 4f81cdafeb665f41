package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that toggles the editor view.
 */
final class ViewAction
extends AbstractAction {
    private MainFrame2 editor;

    ViewAction(MainFrame2 editorWindow, String name) {
        super(name);
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.toggleView();
    }
}
