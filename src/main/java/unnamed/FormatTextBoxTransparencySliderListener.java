package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards each change of the transparency slider to the owner's transparencySliderChanged.
 */
final class FormatTextBoxTransparencySliderListener implements ChangeListener {
        private FormatTextBoxDialog owner;
        FormatTextBoxTransparencySliderListener(FormatTextBoxDialog owner) {
            this.owner = owner;
        }
        public final void stateChanged(ChangeEvent evt) {
            // This fires repeatedly while the slider is dragged, and also when the property
            // listener sets its value.
            FormatTextBoxDialog.transparencySliderChanged(owner);
        }
    }
