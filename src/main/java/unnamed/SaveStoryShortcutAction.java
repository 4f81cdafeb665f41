package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action bound to the save key: saves the story.
 */
final class SaveStoryShortcutAction
extends AbstractAction {
    private MainFrame2 editor;

    SaveStoryShortcutAction(MainFrame2 editorWindow, String name) {
        // The name becomes the action's Action.NAME, shown by buttons or menu items built from it.
        super(name);
        this.editor = editorWindow;
    }

    /**
     * Ignores the event and only delegates to the editor.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.startSaveStory(this.editor);
    }
}
