/*
 * Turns a menu action into the editor's "active" command through handleCommand, ignoring the event
 * and keeping only the editor reference.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that zooms to the active box.
 */
final class ActiveZoomListener
implements ActionListener {
    private MainFrame2 editor;

    ActiveZoomListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.handleCommand("active");
    }
}
