package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Records the underline state on the box, then applies the underline action to the text.
 */
final class UnderlineActionListener implements ActionListener {
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (ActiveEditorHolder.sharedBox != null) {
            // The event source must be an ActionButton or the cast fails.
            ActiveEditorHolder.sharedBox.setUnderline(
                ((ActionButton)(event.getSource())).isSelected());
            new UnderlineAction().actionPerformed(event);
        }
    }
    
}
