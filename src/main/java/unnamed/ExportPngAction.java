package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that only forwards to the owner's exportPng2.
 */
final class ExportPngAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    ExportPngAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Calls exportPng2 directly on the owner; the name only labels the action.
        owner.exportPng2();
    }
    
}
