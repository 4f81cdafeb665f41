package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that saves the story under a new name.
 */
final class SaveStoryAsListener
implements ActionListener {
    private MainFrame2 editor;

    SaveStoryAsListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Static entry point on the editor; the action event is not used.
        MainFrame2.startSaveAs(this.editor);
    }
}
