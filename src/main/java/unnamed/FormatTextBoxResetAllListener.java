/*
 * Delegates presses of its button to the static FormatTextBoxDialog.resetAll, passing the dialog
 * captured when the listener was built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reset All button: runs the owner's resetAll.
 */
final class FormatTextBoxResetAllListener implements ActionListener {
            private FormatTextBoxDialog owner;
            FormatTextBoxResetAllListener(FormatTextBoxDialog owner) {
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                FormatTextBoxDialog.resetAll(owner);
            }
        }
