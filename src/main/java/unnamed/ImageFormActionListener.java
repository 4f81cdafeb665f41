package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ApplyAction
 *
 */
final class ImageFormActionListener implements ActionListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormActionListener(ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Every action event runs the dialog's apply action, ignoring the event.
		form.applyAction();
	}

}
