package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the border colour when the colour button is pressed.
 */
final class BorderColorButtonListener implements ActionListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	BorderColorButtonListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		// The dialog's handler does the choosing. This only forwards the press.
		form.borderColorButtonActionPerformed();
	}

}
