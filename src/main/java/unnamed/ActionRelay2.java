package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the owner's border colour when its colour button is pressed.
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
