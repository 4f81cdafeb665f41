/*
 * Delegates presses of its button to the static FormatTextBoxDialog.okPressed, passing the dialog
 * captured when the listener was built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK button: closes the owner with its confirming result.
 */
final class FormatTextBoxOkListener implements ActionListener {
            private FormatTextBoxDialog owner;
            FormatTextBoxOkListener(FormatTextBoxDialog owner) {
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                FormatTextBoxDialog.okPressed(owner);
            }
        }
