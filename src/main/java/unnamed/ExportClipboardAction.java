package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that only forwards to the owner's exportClipboard.
 */
final class ExportClipboardAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    ExportClipboardAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // No thread is started here; the call runs on whatever thread fired the action.
        owner.exportClipboard();
    }
    
}
