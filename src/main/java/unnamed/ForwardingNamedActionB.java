package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that forwards to configureBorder.
 */
final class ForwardingNamedActionB extends AbstractAction {
    
    private MainFrame2 owner;
    
    ForwardingNamedActionB(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.configureBorder();
    }
    
}
