package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to the owner's applyAction.
 */
final class ActionApplyListener implements ActionListener {

    private FormatTextBoxDialog owner;

    ActionApplyListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.applyAction();
    }
}
