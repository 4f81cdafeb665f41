package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps the box's underline flag in step with the toolbar toggle's item state.
 */
final class ToolbarUnderlineItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        // With no shared box the toggle change is dropped; nothing keeps it for a box selected
        // later.
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setUnderline(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
