package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the background colour when the colour button is pressed.
 */
final class FormatTextBoxBackgroundColorListener implements ActionListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxBackgroundColorListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The stored dialog goes to the static chooseBackgroundColor; the event is ignored.
        FormatTextBoxDialog.chooseBackgroundColor(this.owner);
    }
}
