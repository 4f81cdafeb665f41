package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action that runs the owning window's copy on the selected box.
 */
final class CopyMenuAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    CopyMenuAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // The static copy handler receives the owner this action was built with.
        MainFrame2.copy(owner);
    }
    
}
