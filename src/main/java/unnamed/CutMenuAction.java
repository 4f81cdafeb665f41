package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action that runs the owning window's cut on the selected box.
 */
final class CutMenuAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    CutMenuAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // The static cut handler receives the owner this action was built with.
        MainFrame2.cut(owner);
    }
    
}
