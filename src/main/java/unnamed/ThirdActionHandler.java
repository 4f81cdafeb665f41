package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's reset-all handling.
 */
final class ThirdActionHandler implements ActionListener {
            private FormatTextBoxDialog owner;
            ThirdActionHandler(FormatTextBoxDialog owner) {
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                FormatTextBoxDialog.resetAll(owner);
            }
        }
