package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the web-export key: exports the story as a web page through the owner's
 * exportWeb2.
 */
final class ExportWebShortcutAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    /**
     * The name becomes the action's NAME property, and the key binding reaches exportWeb2 through
     * this action.
     */
    ExportWebShortcutAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.exportWeb2();
    }
    
}
