package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards the changes of the width spinner to its handler.
 */
final class WidthChangeListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	WidthChangeListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Runs on every spinner change, including setValue calls made from code.
		form.widthSpinnerStateChanged();
	}

}
