/*
 * Menu action that passes its window to MainFrame2.cut on each click; the event is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that cuts from the selected box.
 */
final class StoryEditorCutListener
implements ActionListener {
    private MainFrame2 editor;

    StoryEditorCutListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.cut(this.editor);
    }
}
