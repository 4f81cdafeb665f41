package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the owner's size and rotation when the size reset button is pressed.
 */
final class FormatTextBoxSizeResetListener implements ActionListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxSizeResetListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Size and rotation reset together; colours have a separate reset listener.
        FormatTextBoxDialog.resetSizeAndRotation(this.owner);
    }
}
