package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Mirrors the justify toggle's state into the box flags on item changes.
 */
final class JustifyItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setLeftAligned(false);
            CanvasPanel.sharedBox.setCenterAligned(false);
            CanvasPanel.sharedBox.setRightAligned(false);
            // Only the justified flag follows the new state; the others are cleared.
            CanvasPanel.sharedBox.setJustified(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
