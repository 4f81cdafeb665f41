package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * PreviewListener
 *
 */
final class ImageFormPreviewListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormPreviewListener(ImageFormatDialog form) {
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
