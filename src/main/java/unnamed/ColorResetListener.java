package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the dialog's colour reset when its reset button is pressed.
 */
final class ColorResetListener implements ActionListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ColorResetListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		// The event is not passed on; the dialog's reset handler takes no arguments.
		form.colorResetButtonActionPerformed();
	}

}
