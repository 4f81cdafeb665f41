package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action bound to the clone key: clones the selected box.
 */
final class CloneBoxShortcutAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    CloneBoxShortcutAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Same entry point as the clone menu item, so key and menu behave alike.
        MainFrame2.startCloneBox(owner);
    }
    
}
