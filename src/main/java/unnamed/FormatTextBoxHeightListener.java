package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards a state change of the height spinner to the owner's heightChanged.
 */
final class FormatTextBoxHeightListener implements ChangeListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxHeightListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // This also runs when the property listener sets heightSpinner, not only on user edits.
        FormatTextBoxDialog.heightChanged(this.owner);
    }
}
