package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button of the preferences dialog: closes with -1 without saving.
 */
final class AppPreferencesCancelListener implements ActionListener {

    private ApplicationPreferencesDialog owner;

    AppPreferencesCancelListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // -1 is the same code the Escape key and the title-bar close use.
        this.owner.confirmAndClose(-1);
    }
}
