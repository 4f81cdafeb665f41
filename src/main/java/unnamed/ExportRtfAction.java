package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that only forwards to the owner's exportRtf2.
 */
final class ExportRtfAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    ExportRtfAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Calls exportRtf2 directly on the owner; the name only labels the action.
        owner.exportRtf2();
    }
    
}
