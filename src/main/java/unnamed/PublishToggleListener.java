package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Toggle listener that opens the Publish menu when the toggle is selected.
 */
final class PublishToggleListener
implements ItemListener {
    private MainFrame2 editor;

    PublishToggleListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        // Both selection and deselection reach here; the event is passed on so showModePopup can
        // see which one occurred.
        MainFrame2.showModePopup(this.editor, itemEvent);
    }
}
