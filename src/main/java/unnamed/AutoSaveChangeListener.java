/*
 * Forwards every change of its spinner, together with the event, to the preferences dialog's
 * autoSaveSpinnerStateChanged, and keeps no state besides the dialog.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Auto save seconds spinner of the preferences dialog.
 */
final class AutoSaveChangeListener implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    AutoSaveChangeListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        this.owner.autoSaveSpinnerStateChanged(e);
    }
}
