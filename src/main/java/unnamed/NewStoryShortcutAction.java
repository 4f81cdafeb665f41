package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action bound to the new-story key: starts a new story.
 */
final class NewStoryShortcutAction
extends AbstractAction {
    private MainFrame2 editor;

    NewStoryShortcutAction(MainFrame2 editorWindow, String name) {
        // super(name) sets Action.NAME, the text that menus and buttons built from this action
        // show.
        super(name);
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.startNewStory(this.editor);
    }
}
