package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ZIndexListener
 *
 */
final class ImageFormZIndexListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormZIndexListener(ImageFormatDialog form) {
		// Runs once per value change, and holding a spinner arrow repeats both the step and the
		// call.
		this.form = form;
	}

	/**
	 * State change handler.
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Every change event runs the dialog's z-index handler.
		form.zIndexSpinnerStateChanged();
	}

}
