package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyledEditorKit;

/**
 * Records the italic state on the box, then toggles italic on the text through the editor kit.
 */
final class ItalicActionListener implements ActionListener {
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            // The event source must be an ToggleIconButton or the cast fails.
            CanvasPanel.sharedBox.setItalic(
                ((ToggleIconButton)(event.getSource())).isSelected());
            new StyledEditorKit.ItalicAction().actionPerformed(event);
        }
    }
    
}
