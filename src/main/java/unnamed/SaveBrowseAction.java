package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browse button of the save folder in the preferences dialog.
 */
final class SaveBrowseAction implements ActionListener {

    private ApplicationPreferencesDialog owner;

    SaveBrowseAction(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The event is dropped; every press only calls the owner's handler.
        this.owner.saveBrowseButtonActionPerformed();
    }
}
