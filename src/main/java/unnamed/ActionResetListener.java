package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to the owner's resetAction.
 */
final class ActionResetListener implements ActionListener {

    private FormatTextBoxDialog owner;

    ActionResetListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.resetAction();
    }
}
