/*
 * Forwards every change of its spinner to the preferences dialog's widthSpinnerStateChanged
 * without the event, and keeps no state besides the dialog.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Application width spinner of the preferences dialog.
 */
final class AppWidthChangeListener implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    AppWidthChangeListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        this.owner.widthSpinnerStateChanged();
    }
}
