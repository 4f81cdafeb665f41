package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Toggle listener that opens the Zoom Type menu when the toggle is selected.
 */
final class ZoomTypeToggleListener
implements ItemListener {
    private MainFrame2 editor;

    ZoomTypeToggleListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        // Runs on both select and deselect; the event is passed on so the two can be told apart.
        MainFrame2.showViewMenu(this.editor, itemEvent);
    }
}
