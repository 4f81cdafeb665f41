package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's spray handling.
 */
final class SecondActionHandler implements ActionListener {
            private FormatTextBoxDialog owner;
            SecondActionHandler(FormatTextBoxDialog owner) {
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                FormatTextBoxDialog.cancelPressed(owner);
            }
        }
