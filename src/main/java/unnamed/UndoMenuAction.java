package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action that runs the owning window's undo on the selected box.
 */
final class UndoMenuAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    UndoMenuAction(MainFrame2 owner, String name) {
        // AbstractAction stores the name as the action's NAME value, which buttons and menu items
        // show.
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainFrame2.undo(owner);
    }
    
}
