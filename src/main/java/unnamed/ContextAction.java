package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that opens the editor's context menu.
 */
final class ContextAction
extends AbstractAction {
    private MainFrame2 editor;

    ContextAction(MainFrame2 editorWindow, String name) {
        super(name);
        this.editor = editorWindow;
    }

    /**
     * Ignores the event and only delegates to the editor.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.showContextMenu();
    }
}
