/*
 * Keeps at most one alignment flag set on the shared box. Left, right and justified are cleared,
 * then center follows whether the item became selected. Without a shared box nothing happens.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CenterAlignItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setLeftAligned(false);
            CanvasPanel.sharedBox.setRightAligned(false);
            CanvasPanel.sharedBox.setJustified(false);
            CanvasPanel.sharedBox.setCenterAligned(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
