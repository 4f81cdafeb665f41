package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the properties key: shows the story's statistics in the owner's Story
 * Properties dialog.
 */
final class StoryPropertiesShortcutAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    StoryPropertiesShortcutAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // All of the work is done by the frame; the action keeps only its owner and its display
        // name.
        owner.showStatistics();
    }
    
}
