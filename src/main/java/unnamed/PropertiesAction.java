package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action that opens the story properties of the owner.
 */
final class PropertiesAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    PropertiesAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.showStatistics();
    }
    
}
