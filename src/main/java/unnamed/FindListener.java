/*
 * Opens the Find dialog of the editor window given at construction whenever the menu action fires;
 * the event is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that opens the Find dialog.
 */
final class FindListener
implements ActionListener {
    private MainFrame2 editor;

    FindListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.showFind(this.editor);
    }
}
