package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Mirrors a new angle of the dial into the dialog's rotation field and angle combo, and
 * recomputes the rotated size.
 */
final class RotationPropertyListener implements PropertyChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	RotationPropertyListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		// The updating flag stops the combo change made below from re-entering the combo handler.
		if ("valueChanged".equals(evt.getPropertyName()) && !form.updating) {
			form.updating = true;
			// Marks the dialog changed even when the new angle equals the old one, since no
			// comparison is made.
			form.changed = true;
			// The new value must be a Double, or this cast fails.
			form.rotation = ((Double) evt.getNewValue()).doubleValue();
			form.angleCombo.setSelectedItem(evt.getNewValue());
			form.updateRotatedSize();
			form.updating = false;
		}
	}

}
