package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action that closes the story and exits, as closing the window does.
 */
final class ExitAction2 extends AbstractAction {
    
    private MainFrame2 owner;
    
    ExitAction2(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.closeWindow();
    }
    
}
