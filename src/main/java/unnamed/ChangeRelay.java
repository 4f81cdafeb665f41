package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards each change event to the dialog's angle slider handler.
 */
final class ChangeRelay implements ChangeListener {
        private FormatTextBoxDialog owner;
        ChangeRelay(FormatTextBoxDialog owner) {
            this.owner = owner;
        }
        public final void stateChanged(ChangeEvent evt) {
            FormatTextBoxDialog.angleSliderChanged(owner);
        }
    }
