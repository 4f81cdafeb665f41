/*
 * Starts closing the current story in the editor window given at construction whenever the menu
 * action fires; the event is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that closes the current story.
 */
final class CloseStoryListener
implements ActionListener {
    private MainFrame2 editor;

    CloseStoryListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.startCloseStory(this.editor);
    }
}
