package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that opens the editor menu.
 */
final class EditorMenuAction
extends AbstractAction {
    private MainFrame2 editor;

    EditorMenuAction(MainFrame2 editorWindow, String name) {
        super(name);
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.showEditorMenu();
    }
}
