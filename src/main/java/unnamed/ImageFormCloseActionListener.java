package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CloseActionListener
 *
 */
final class ImageFormCloseActionListener implements ActionListener {
	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormCloseActionListener(ImageFormatDialog form) {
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
