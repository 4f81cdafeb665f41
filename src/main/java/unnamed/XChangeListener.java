package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards the changes of the x spinner to its handler.
 */
final class XChangeListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	XChangeListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Runs on every value change of the x spinner, including setValue calls made from code.
		form.xSpinnerStateChanged();
	}

}
