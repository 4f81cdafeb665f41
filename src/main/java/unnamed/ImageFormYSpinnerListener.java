package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * YSpinnerListener
 *
 */
final class ImageFormYSpinnerListener implements ChangeListener {

	/**
	 * A spinner fires change events on each arrow step and on setValue with a different value.
	 */
	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormYSpinnerListener(ImageFormatDialog form) {
		// Keeps the dialog so each state change can be forwarded to it.
		this.form = form;
	}

	/**
	 * State change handler.
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Every change event runs the dialog's y spinner handler.
		form.ySpinnerStateChanged();
	}
}
