package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's freehand scale update.
 */
final class FirstActionHandler implements ActionListener {
            private FormatTextBoxDialog owner;
            FirstActionHandler(FormatTextBoxDialog owner) {
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                FormatTextBoxDialog.okPressed(owner);
            }
        }
