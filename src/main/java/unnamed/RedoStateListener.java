/*
 * When fired with a shared box present, disables the redo button once the box's undo manager has
 * nothing left to redo. It also enables the undo button if it is currently disabled.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoStateListener implements ActionListener {
    
    private MainFrame2 owner;
    
    RedoStateListener(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            if (!CanvasPanel.sharedBox.getUndoManager().canRedo() &&
                owner.redoButton.isEnabled()) {
                owner.redoButton.setEnabled(false);
            }
            if (!owner.undoButton.isEnabled()) {
                owner.undoButton.setEnabled(true);
            }
        }
    }
    
}
