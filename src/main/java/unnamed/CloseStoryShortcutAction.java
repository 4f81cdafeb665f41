package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action bound to the close-story key: closes the story.
 */
final class CloseStoryShortcutAction extends AbstractAction {
    
    private MainFrame2 owner;
    
    CloseStoryShortcutAction(MainFrame2 owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Same static entry point as the menu listener that closes the story.
        MainFrame2.startCloseStory(owner);
    }
    
}
