package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ScaleListener
 *
 */
final class ImageFormScaleListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormScaleListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * State change handler.
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Forwards every change event to the dialog's scale handler, ignoring the event.
		form.sWidthSpinnerStateChanged();
	}

}
