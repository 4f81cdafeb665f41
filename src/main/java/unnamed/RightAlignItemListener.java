/*
 * Item-state handling for right alignment on the shared box. The left, center and justified flags
 * are cleared before the right flag is set, so at most one alignment flag stays on. Nothing
 * happens without a shared box.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RightAlignItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setLeftAligned(false);
            CanvasPanel.sharedBox.setCenterAligned(false);
            CanvasPanel.sharedBox.setJustified(false);
            // Only the right-aligned flag follows the new state; the rest are cleared.
            CanvasPanel.sharedBox.setRightAligned(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
