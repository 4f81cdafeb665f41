package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OkListener
 *
 */
final class ImageFormOkListener implements ActionListener {

	/**
	 * An action event from any source, including a doClick from code, ends up closing the dialog.
	 */
	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormOkListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Every action event closes the dialog with the OK result.
		form.okButtonActionPerformed();
	}
}
