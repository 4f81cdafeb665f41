package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that opens the canvas preferences.
 */
final class CanvasPreferencesListener
implements ActionListener {
    private StoryWindow editor;

    CanvasPreferencesListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.showCanvasPreferences();
    }
}
