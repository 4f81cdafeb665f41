/*
 * Forwards each item change of the left-top zoom check item, with its event, to the editor
 * window's static handler for zoom type one.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Check-item listener for the left-top zoom type (1).
 */
final class LeftZoomListener
implements ItemListener {
    private MainFrame2 editor;

    LeftZoomListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        MainFrame2.modeOneItemChanged(this.editor, itemEvent);
    }
}
