package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ScaleWidthListener
 *
 */
final class ImageFormScaleWidthListener implements ChangeListener {

	/**
	 * Change events come from user edits and also from setValue calls with a different value.
	 */
	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormScaleWidthListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * State change handler.
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Forwards every change event to the dialog's width scale handler, ignoring the event.
		form.sWidthSpinnerStateChanged();
	}

}
