package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ApplyActionListener
 *
 */
final class ImageFormApplyActionListener implements ActionListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormApplyActionListener(ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Every action event applies the dialog's pending changes.
		form.applyChanges();
	}
}
