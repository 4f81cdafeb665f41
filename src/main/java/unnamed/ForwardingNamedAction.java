package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that forwards to useActiveColor.
 */
final class ForwardingNamedAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    ForwardingNamedAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.useActiveColor();
    }
    
}
