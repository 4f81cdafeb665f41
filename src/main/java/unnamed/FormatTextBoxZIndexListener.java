package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards a state change of the z-index spinner to the owner's zIndexChanged.
 */
final class FormatTextBoxZIndexListener implements ChangeListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxZIndexListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // FormatTextBoxPropertyListener has no z-index branch, so it never sets this spinner.
        FormatTextBoxDialog.zIndexChanged(this.owner);
    }
}
