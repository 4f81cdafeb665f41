package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ScaleHeightListener
 *
 */
final class ImageFormScaleHeightListener implements ChangeListener {

	/**
	 * A spinner's setValue from code fires change events too, so programmatic updates run this
	 * handler as well.
	 */
	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormScaleHeightListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * State change handler
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Forwards every change event to the dialog's scaled height handler.
		form.sHeightSpinnerStateChanged();
	}

}
