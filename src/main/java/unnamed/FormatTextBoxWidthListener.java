package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards a state change of the width spinner to the owner's widthChanged.
 */
final class FormatTextBoxWidthListener implements ChangeListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxWidthListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // This also runs when the property listener sets widthSpinner, not only on user edits.
        FormatTextBoxDialog.widthChanged(this.owner);
    }
}
