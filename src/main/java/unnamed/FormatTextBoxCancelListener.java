/*
 * Delegates presses of its button to the static FormatTextBoxDialog.cancelPressed, passing the
 * dialog captured when the listener was built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button: closes the owner without applying.
 */
final class FormatTextBoxCancelListener implements ActionListener {
            private FormatTextBoxDialog owner;
            FormatTextBoxCancelListener(FormatTextBoxDialog owner) {
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                FormatTextBoxDialog.cancelPressed(owner);
            }
        }
