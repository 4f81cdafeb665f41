package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that forwards to printStory, run on the print thread (startPrint).
 */
final class ForwardingActionListenerA implements ActionListener {
    
    private MainFrame2 owner;
    
    ForwardingActionListenerA(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        MainFrame2.startPrint(owner);
    }
    
}
