/*
 * Forwards each item change of the centre zoom check item, with its event, to the editor window's
 * static handler for zoom type five.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Check-item listener for the centre zoom type (5).
 */
final class CenterZoomListener
implements ItemListener {
    private MainFrame2 editor;

    CenterZoomListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        MainFrame2.modeFiveItemChanged(this.editor, itemEvent);
    }
}
