package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Box border width spinner of the preferences dialog.
 */
final class BorderWidthChangeListener2 implements ChangeListener {

    private ApplicationPreferencesDialog owner;

    BorderWidthChangeListener2(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        this.owner.borderWidthSpinnerStateChanged();
    }
}
