package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards a state change to the owner's refreshOnStateChange.
 */
final class ChangeRefreshListener implements ChangeListener {

    private FormatTextBoxDialog owner;

    ChangeRefreshListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        this.owner.refreshOnStateChange();
    }
}
