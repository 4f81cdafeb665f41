package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button: closes the owner without applying.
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
