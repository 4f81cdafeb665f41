package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ApplyActionListener
 *
 */
final class ImageFormApplyActionListener implements ActionListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormApplyActionListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Every action event applies the dialog's pending changes.
		form.okButtonActionPerformed();
	}
}
