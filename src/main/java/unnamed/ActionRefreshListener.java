package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the owner's size and rotation when the size reset button is pressed.
 */
final class ActionRefreshListener implements ActionListener {

    private FormatTextBoxDialog owner;

    ActionRefreshListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        FormatTextBoxDialog.resetSizeAndRotation(this.owner);
    }
}
