/*
 * When fired with a shared box present, disables the undo button once the box's undo manager has
 * nothing left to undo. It also enables the redo button if it is currently disabled.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoStateListener implements ActionListener {
    
    private MainFrame2 owner;
    
    UndoStateListener(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            if (!CanvasPanel.sharedBox.getUndoManager().canUndo() &&
                owner.undoButton.isEnabled()) {
                owner.undoButton.setEnabled(false);
            }
            if (!owner.redoButton.isEnabled()) {
                owner.redoButton.setEnabled(true);
            }
        }
    }
    
}
