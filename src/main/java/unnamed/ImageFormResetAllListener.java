package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ResetAllListener
 *
 */
final class ImageFormResetAllListener implements ActionListener {
	/**
	 * Receives the reset request. A doClick from code resets everything, just like a user press.
	 */
	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormResetAllListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Handle action.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Every action event resets all the dialog's values.
		form.resetAllButtonActionPerformed();
	}
}
