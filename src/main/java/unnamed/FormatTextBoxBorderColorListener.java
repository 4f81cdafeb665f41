package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the owner's border colour when its colour button is pressed.
 */
final class FormatTextBoxBorderColorListener implements ActionListener {
        private FormatTextBoxDialog owner;
        FormatTextBoxBorderColorListener(FormatTextBoxDialog owner) {
            this.owner = owner;
        }
        public final void actionPerformed(ActionEvent evt) {
            // Same pattern as the background colour listener; nothing from the event reaches
            // chooseBorderColor.
            FormatTextBoxDialog.chooseBorderColor(owner);
        }
    }
