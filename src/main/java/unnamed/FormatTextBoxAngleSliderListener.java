package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards each change of the angle slider to the owner's angleSliderChanged.
 */
final class FormatTextBoxAngleSliderListener implements ChangeListener {
        private FormatTextBoxDialog owner;
        FormatTextBoxAngleSliderListener(FormatTextBoxDialog owner) {
            this.owner = owner;
        }
        public final void stateChanged(ChangeEvent evt) {
            // JSlider fires this on every move, including during a drag; the event is not passed
            // on.
            FormatTextBoxDialog.angleSliderChanged(owner);
        }
    }
