package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the box background colour when the colour button is pressed.
 */
final class BackColorButtonListener implements ActionListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	BackColorButtonListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		// The dialog's handler does the choosing. This only forwards the press.
		form.backColorButtonActionPerformed();
	}

}
