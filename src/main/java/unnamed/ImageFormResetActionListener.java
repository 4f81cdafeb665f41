package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ResetAction
 *
 */
final class ImageFormResetActionListener implements ActionListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormResetActionListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Every action event runs the dialog's reset action, ignoring the event.
		form.alignResetButtonActionPerformed();
	}

}
