package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that resets the zoom of the owning window.
 */
final class ZoomResetAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    ZoomResetAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Shares handleCommand with the extent action; only the command string selects the reset.
        owner.handleCommand("resetZoom");
    }
    
}
