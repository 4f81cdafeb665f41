package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * LayoutListener
 *
 */
final class ImageFormLayoutListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormLayoutListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * State change handler.
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Every change event triggers the dialog's layout handler.
		form.zIndexSpinnerStateChanged();
	}

}
