package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * AlignResetListener
 *
 */
final class ImageFormAlignResetListener implements ActionListener {

	/**
	 * Dialog whose reset handler runs. It is set once in the constructor and never reassigned
	 * here.
	 */
	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormAlignResetListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Every action event runs the dialog's alignment and rotation reset, ignoring the event.
		form.alignResetButtonActionPerformed();
	}

}
