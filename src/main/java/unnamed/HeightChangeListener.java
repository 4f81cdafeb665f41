package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards the changes of the height spinner to its handler.
 */
final class HeightChangeListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	HeightChangeListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void stateChanged(ChangeEvent evt) {
		// This is an instance call on form, so form must be set; the event is not passed.
		form.heightSpinnerStateChanged();
	}

}
