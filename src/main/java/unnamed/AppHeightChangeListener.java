/*
 * Forwards every change of its spinner to the preferences dialog's heightSpinnerStateChanged
 * without the event, and keeps no state besides the dialog.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Application height spinner of the preferences dialog.
 */
final class AppHeightChangeListener implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    AppHeightChangeListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        this.owner.heightSpinnerStateChanged();
    }
}
