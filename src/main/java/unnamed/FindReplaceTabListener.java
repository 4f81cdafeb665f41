package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Switching between the Find and Replace tabs runs the dialog's tabChanged, which shows or hides
 * the Replace button and takes the find text from that tab's combo.
 */
final class FindReplaceTabListener implements ChangeListener {

    private FindReplaceDialog owner;

    FindReplaceTabListener(FindReplaceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // The event is not examined, and only the owner reaches tabChanged, so the selected tab
        // has to come from the dialog.
        FindReplaceDialog.tabChanged(owner);
    }
}
