package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards a state change to the owner's applyUpdateAction.
 */
final class ChangeApplyListener implements ChangeListener {

    private FormatTextBoxDialog owner;

    ChangeApplyListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        this.owner.applyUpdateAction();
    }
}
