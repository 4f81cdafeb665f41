/*
 * Cuts the shared box's selection with Swing's standard cut action. The synthesized event carries
 * the box's editor pane as its source, so the action targets that pane, not the clicked button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.TransferHandler;

final class CutActionListener implements ActionListener {
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            TransferHandler.getCutAction().actionPerformed(
                new ActionEvent(CanvasPanel.sharedBox.getEditorPane(),
                ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
        }
    }
    
}
