package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the start chooser with the choice code of its button.
 */
final class ActionChoiceListener implements ActionListener {

    private ActionChoiceDialog dialog;
    /**
     * The code passed to closeWithChoice, one of 200 to 203 as listed on ActionChoiceDialog.
     */
    private int choice;

    ActionChoiceListener(ActionChoiceDialog dialog, int choice) {
        this.dialog = dialog;
        this.choice = choice;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.closeWithChoice(choice);
    }
}
