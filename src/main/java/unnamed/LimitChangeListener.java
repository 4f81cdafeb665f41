package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Image rescale limit spinner of the preferences dialog; shows the alert icon above 800.
 */
final class LimitChangeListener implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    LimitChangeListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        // Runs on every value change, including each repeated step while a spinner arrow is held.
        this.owner.limitSpinnerStateChanged();
    }
}
