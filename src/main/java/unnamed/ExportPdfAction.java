package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that starts the owner's PDF export thread.
 */
final class ExportPdfAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    ExportPdfAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Unlike the other export actions, this goes through a static starter that takes the
        // owner.
        MainFrame2.startPdfExport(owner);
    }
    
}
