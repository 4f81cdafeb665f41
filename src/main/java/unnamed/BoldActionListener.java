package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyledEditorKit;

/**
 * Records the bold state on the box, then toggles bold on the text through the editor kit.
 */
final class BoldActionListener implements ActionListener {
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            // The event source must be an ToggleIconButton or the cast fails.
            CanvasPanel.sharedBox.setBold(
                ((ToggleIconButton)(event.getSource())).isSelected());
            new StyledEditorKit.BoldAction().actionPerformed(event);
        }
    }
    
}
