package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CloseActionListener
 *
 */
final class ImageFormCloseActionListener implements ActionListener {
	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormCloseActionListener(ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * Handle action.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Every action event closes the dialog form.
		form.closeForm();
	}
}
