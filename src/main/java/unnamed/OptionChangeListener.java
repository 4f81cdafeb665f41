package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Any change to an option control makes the dialog recompute its option flags.
 */
final class OptionChangeListener implements ChangeListener {

    private FindReplaceDialog owner;

    OptionChangeListener(FindReplaceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        FindReplaceDialog.tabChanged(owner);
    }
}
