package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to the owner's refreshOnAction.
 */
final class ActionRefreshListener implements ActionListener {

    private FormatTextBoxDialog owner;

    ActionRefreshListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.refreshOnAction();
    }
}
