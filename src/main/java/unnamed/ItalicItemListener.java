/*
 * Mirrors an item's selected state into the italic flag of the canvas's shared box, and does
 * nothing when no box is shared.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItalicItemListener implements ItemListener {
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setItalic(
                event.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
