package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's border colour chooser.
 */
final class ActionRelay2 implements ActionListener {
        private FormatTextBoxDialog owner;
        ActionRelay2(FormatTextBoxDialog owner) {
            this.owner = owner;
        }
        public final void actionPerformed(ActionEvent evt) {
            FormatTextBoxDialog.chooseBorderColor(owner);
        }
    }
