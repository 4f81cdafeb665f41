/*
 * Adapts a menu item's action event to the static MainFrame2.showReplace, passing the window given
 * at construction; the event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that opens the Replace dialog.
 */
final class ReplaceListener
implements ActionListener {
    private MainFrame2 editor;

    ReplaceListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.showReplace(this.editor);
    }
}
