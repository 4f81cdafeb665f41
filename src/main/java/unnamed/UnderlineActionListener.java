package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Records the underline state on the box, then applies the underline action to the text.
 */
final class UnderlineActionListener implements ActionListener {
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            // The event source must be an ToggleIconButton or the cast fails.
            CanvasPanel.sharedBox.setUnderline(
                ((ToggleIconButton)(event.getSource())).isSelected());
            new UnderlineAction().actionPerformed(event);
        }
    }
    
}
