package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the owner's colours when its rotateResetButton, a Reset button no layout shows, is
 * pressed.
 */
final class FormatTextBoxColorResetListener implements ActionListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxColorResetListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Only the colours are reset here; size and rotation have their own reset listener.
        FormatTextBoxDialog.resetColors(this.owner);
    }
}
