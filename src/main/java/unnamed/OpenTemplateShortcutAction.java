package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action bound to the template key: opens a story template.
 */
final class OpenTemplateShortcutAction
extends AbstractAction {
    private MainFrame2 editor;

    OpenTemplateShortcutAction(MainFrame2 editorWindow, String name) {
        // super(name) stores the name as Action.NAME, the text shown by components built from this
        // action.
        super(name);
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.startOpenTemplate(this.editor);
    }
}
