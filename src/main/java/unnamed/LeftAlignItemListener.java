package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Applies the wrap state to the active box when the button is toggled.
 */
final class LeftAlignItemListener
implements ItemListener {
    LeftAlignItemListener() {
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setAutoWrap(false);
            CanvasPanel.sharedBox.setFixedSize(false);
            CanvasPanel.sharedBox.setHidden(false);
            // State 1 means selected, which turns wrapping on.
            CanvasPanel.sharedBox.setWrapText(itemEvent.getStateChange() == 1);
        }
    }
}
