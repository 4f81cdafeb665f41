/*
 * Deletes the box held in the canvas panel's static shared slot whenever the menu action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that closes the active editor box.
 */
final class CloseBoxListener
implements ActionListener {
    private MainFrame2 editor;

    CloseBoxListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // With no active box the action does nothing, so deleteBox is never called on null.
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.deleteBox();
        }
    }
}
