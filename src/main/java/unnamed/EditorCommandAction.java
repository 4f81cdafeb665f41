package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditorCommandAction
extends AbstractAction {
    private MainFrame2 editor;

    EditorCommandAction(MainFrame2 editorWindow, String name) {
        super(name);
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.importImage();
    }
}
