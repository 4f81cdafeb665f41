package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards each change event to the dialog's transparency slider handler.
 */
final class SecondChangeRelay implements ChangeListener {
        private FormatTextBoxDialog owner;
        SecondChangeRelay(FormatTextBoxDialog owner) {
            this.owner = owner;
        }
        public final void stateChanged(ChangeEvent evt) {
            FormatTextBoxDialog.transparencySliderChanged(owner);
        }
    }
