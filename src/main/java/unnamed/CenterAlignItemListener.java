package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps the box flags in step when the center toggle changes state without an action event.
 */
final class CenterAlignItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setWrapText(false);
            CanvasPanel.sharedBox.setFixedSize(false);
            CanvasPanel.sharedBox.setHidden(false);
            // Only this flag tracks the new state; the other three are always cleared first.
            CanvasPanel.sharedBox.setAutoWrap(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
