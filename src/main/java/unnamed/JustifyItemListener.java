package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Mirrors the justify toggle's state into the box flags on item changes.
 */
final class JustifyItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (ActiveEditorHolder.sharedBox != null) {
            ActiveEditorHolder.sharedBox.setWrapText(false);
            ActiveEditorHolder.sharedBox.setAutoWrap(false);
            ActiveEditorHolder.sharedBox.setFixedSize(false);
            // Only the hidden flag follows the new state; the others are cleared.
            ActiveEditorHolder.sharedBox.setHidden(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
