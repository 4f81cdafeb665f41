package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Mirrors the right toggle's state into the box flags on item changes.
 */
final class RightAlignItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setWrapText(false);
            CanvasPanel.sharedBox.setAutoWrap(false);
            CanvasPanel.sharedBox.setHidden(false);
            // Only the fixed-size flag follows the new state; the rest are cleared.
            CanvasPanel.sharedBox.setFixedSize(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
