package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps the box's bold flag in step with the toggle's item state.
 */
final class BoldItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setBold(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
