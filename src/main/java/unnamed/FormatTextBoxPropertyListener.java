/*
 * Tests the event's property name against nine fixed strings in order and writes the new value
 * into the single control that name maps to, returning after the first match.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Copies the property changes that the owner's setters fire into its matching controls, so the
 * controls follow the values; unknown names are ignored.
 */
final class FormatTextBoxPropertyListener implements PropertyChangeListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxPropertyListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent e) {
        final String name = e.getPropertyName();
        if ("original_width_changed".equals(name)) {
            // Spinners take the new value as given, so it must suit the spinner's model; setting a
            // control can fire that control's own listeners.
            this.owner.widthSpinner.setValue(e.getNewValue());
            return;
        }
        if ("original_height_changed".equals(name)) {
            this.owner.heightSpinner.setValue(e.getNewValue());
            return;
        }
        if ("rotation_changed".equals(name)) {
            // The new value must be a Double, e.g. 90.0 selects the combo item equal to 90.0; a
            // null or other type throws here.
            this.owner.rotationCombo.setSelectedItem(((Double)e.getNewValue()).doubleValue());
            return;
        }
        if ("border_width_changed".equals(name)) {
            this.owner.borderWidthSpinner.setValue(e.getNewValue());
            return;
        }
        if ("horiz_flip_changed".equals(name)) {
            this.owner.horizontalFlipCheck.setSelected(((Boolean)e.getNewValue()).booleanValue());
            return;
        }
        if ("vert_flip_changed".equals(name)) {
            this.owner.verticalFlipCheck.setSelected(((Boolean)e.getNewValue()).booleanValue());
            return;
        }
        if ("transparency_changed".equals(name)) {
            // Slider values must arrive as Integer, and the four check-box cases need Boolean.
            this.owner.transparencySlider.setValue(((Integer)e.getNewValue()).intValue());
            return;
        }
        if ("90_clockwise_changed".equals(name)) {
            this.owner.clockwiseCheck.setSelected(((Boolean)e.getNewValue()).booleanValue());
            return;
        }
        if ("90_counter_clockwise_changed".equals(name)) {
            this.owner.counterClockwiseCheck.setSelected(((Boolean)e.getNewValue()).booleanValue());
        }
    }
}
