/*
 * Forwards every action event to exportToTemplate on the owning MainFrame2 window, ignoring the
 * event's source and command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListenerD implements ActionListener {
    
    private MainFrame2 owner;
    
    ForwardingActionListenerD(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.exportToTemplate();
    }
    
}
