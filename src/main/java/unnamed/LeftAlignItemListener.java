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
        if (ActiveEditorHolder.sharedBox != null) {
            ActiveEditorHolder.sharedBox.setAutoWrap(false);
            ActiveEditorHolder.sharedBox.setFixedSize(false);
            ActiveEditorHolder.sharedBox.setHidden(false);
            // State 1 means selected, which turns wrapping on.
            ActiveEditorHolder.sharedBox.setWrapText(itemEvent.getStateChange() == 1);
        }
    }
}
