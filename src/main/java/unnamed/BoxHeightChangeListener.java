/*
 * Forwards every change of its spinner to the preferences dialog's boxHeightSpinnerStateChanged
 * without the event, and keeps no state besides the dialog.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Box height spinner of the preferences dialog.
 */
final class BoxHeightChangeListener implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    BoxHeightChangeListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        this.owner.boxHeightSpinnerStateChanged();
    }
}
