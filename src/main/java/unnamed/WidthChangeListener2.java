package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Application width spinner of the preferences dialog.
 */
final class WidthChangeListener2 implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    WidthChangeListener2(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        this.owner.widthSpinnerStateChanged();
    }
}
