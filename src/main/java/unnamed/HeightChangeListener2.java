package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Application height spinner of the preferences dialog.
 */
final class HeightChangeListener2 implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    HeightChangeListener2(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        this.owner.heightSpinnerStateChanged();
    }
}
