/*
 * Pastes into the shared box with Swing's standard paste action. A new event is built with the
 * box's editor pane as its source, because that action works on the event's source component.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.TransferHandler;

final class PasteActionListener implements ActionListener {
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            TransferHandler.getPasteAction().actionPerformed(
                new ActionEvent(CanvasPanel.sharedBox.getEditorPane(),
                ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
        }
    }
    
}
