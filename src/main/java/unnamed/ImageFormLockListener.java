package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ImageFormLockListener implements ChangeListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormLockListener (ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * State change handler.
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Every change event is forwarded to the dialog's lock handler.
		form.lockChanged();
	}

}
