/*
 * Forwards each action event to the dialog's cancel handler, which is called without the event
 * object.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CancelActionListener
 *
 */
final class ImageFormCancelActionListener implements ActionListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormCancelActionListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Action performed handler
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// The event's source and command are ignored.
		form.cancelButtonActionPerformed();
	}
}
