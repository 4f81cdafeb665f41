package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards the changes of the border width spinner to its handler.
 */
final class BorderWidthChangeListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	BorderWidthChangeListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Each value change of the border width spinner reaches the dialog's handler.
		form.borderWidthSpinnerStateChanged();
	}

}
