package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that zooms to the extents of all boxes.
 */
final class BoxExtentListener
implements ActionListener {
    private MainFrame2 editor;

    BoxExtentListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Zooms by command name, as ActiveZoomListener does with "active".
        this.editor.handleCommand("extent");
    }
}
