package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Mirrors the right toggle's state into the box flags on item changes.
 */
final class RightAlignItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (ActiveEditorHolder.sharedBox != null) {
            ActiveEditorHolder.sharedBox.setWrapText(false);
            ActiveEditorHolder.sharedBox.setAutoWrap(false);
            ActiveEditorHolder.sharedBox.setHidden(false);
            // Only the fixed-size flag follows the new state; the rest are cleared.
            ActiveEditorHolder.sharedBox.setFixedSize(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
