package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that zooms the owning window to the extent of all boxes.
 */
final class ZoomExtentAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    ZoomExtentAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // The command string is the only link to the handler; renaming it on one side breaks this
        // action.
        owner.handleCommand("extent");
    }
    
}
