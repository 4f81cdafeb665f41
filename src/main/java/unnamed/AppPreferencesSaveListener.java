package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save button of the preferences dialog: asks whether to save, then closes with 1.
 */
final class AppPreferencesSaveListener implements ActionListener {

    private ApplicationPreferencesDialog owner;

    AppPreferencesSaveListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Passes 1, where the Cancel, Escape and title-bar paths pass -1.
        this.owner.confirmAndClose(1);
    }
}
