package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action bound to the clone key: clones the selected box.
 */
final class ForwardingNamedActionB extends AbstractAction {
    
    private MainFrame2 owner;
    
    ForwardingNamedActionB(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainFrame2.startCloneBox(owner);
    }
    
}
