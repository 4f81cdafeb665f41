/*
 * Passes each item event of its check item, with the editor, to the static
 * MainFrame2.modeSixItemChanged, and keeps only the editor reference.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Check-item listener for the box-mid zoom type (6).
 */
final class BoxMidZoomListener
implements ItemListener {
    private MainFrame2 editor;

    BoxMidZoomListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        MainFrame2.modeSixItemChanged(this.editor, itemEvent);
    }
}
