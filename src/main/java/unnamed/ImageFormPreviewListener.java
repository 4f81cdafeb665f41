package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * PreviewListener
 *
 */
final class ImageFormPreviewListener implements ChangeListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormPreviewListener(ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * State change handler
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Forwards every change event to the dialog's preview handler.
		form.previewChanged();
	}

}
