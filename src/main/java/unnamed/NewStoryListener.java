/*
 * Adapts a menu item's action event to the static MainFrame2.startNewStory, passing the window
 * given at construction; the event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that starts a new story.
 */
final class NewStoryListener
implements ActionListener {
    private MainFrame2 editor;

    NewStoryListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.startNewStory(this.editor);
    }
}
