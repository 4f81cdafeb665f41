package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the owner's colours when its colour reset button is pressed.
 */
final class ActionResetListener implements ActionListener {

    private FormatTextBoxDialog owner;

    ActionResetListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        FormatTextBoxDialog.resetColors(this.owner);
    }
}
