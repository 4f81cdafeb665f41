/*
 * Starts cloning the selected boxes in the editor window given at construction whenever the menu
 * action fires; the event is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that clones the selected boxes.
 */
final class CloneBoxListener
implements ActionListener {
    private MainFrame2 editor;

    CloneBoxListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.startCloneBox(this.editor);
    }
}
