package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps the box flags in step when the center toggle changes state without an action event.
 */
final class CenterAlignItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (ActiveEditorHolder.sharedBox != null) {
            ActiveEditorHolder.sharedBox.setWrapText(false);
            ActiveEditorHolder.sharedBox.setFixedSize(false);
            ActiveEditorHolder.sharedBox.setHidden(false);
            // Only this flag tracks the new state; the other three are always cleared first.
            ActiveEditorHolder.sharedBox.setAutoWrap(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
