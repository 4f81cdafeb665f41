package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards a state change of the height spinner to the owner's heightChanged.
 */
final class ChangeApplyListener implements ChangeListener {

    private FormatTextBoxDialog owner;

    ChangeApplyListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        FormatTextBoxDialog.heightChanged(this.owner);
    }
}
