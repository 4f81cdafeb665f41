/*
 * Forwards every change of its spinner to the preferences dialog's borderWidthSpinnerStateChanged
 * without the event, and keeps no state besides the dialog.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Box border width spinner of the preferences dialog.
 */
final class BoxBorderWidthChangeListener implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    BoxBorderWidthChangeListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        this.owner.borderWidthSpinnerStateChanged();
    }
}
