package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * SizeResetListener
 *
 */
final class ImageFormSizeResetListener implements ActionListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormSizeResetListener(ImageFormatDialog form) {
		// Stored once; a null form would fail only when the button is pressed.
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Every action event runs the dialog's size reset, ignoring the event.
		form.sizeResetButtonActionPerformed();
	}

}
