package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Applies the left-alignment state to the active box when the button is toggled.
 */
final class LeftAlignItemListener
implements ItemListener {
    LeftAlignItemListener() {
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setCenterAligned(false);
            CanvasPanel.sharedBox.setRightAligned(false);
            CanvasPanel.sharedBox.setJustified(false);
            // State 1 means selected, which turns left alignment on.
            CanvasPanel.sharedBox.setLeftAligned(itemEvent.getStateChange() == 1);
        }
    }
}
