package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action that closes the story and exits, as closing the window does.
 */
final class ExitShortcutAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    ExitShortcutAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Same closeWindow path as the Exit menu item, so both exit the same way.
        owner.closeWindow();
    }
    
}
