package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action that opens the application preferences of the owner.
 */
final class PreferencesAllAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    PreferencesAllAction(MainFrame2 owner, String name) {
        // The name becomes the action's Action.NAME value; the owner is kept for the preferences
        // call.
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.showApplicationPreferences();
    }
    
}
