package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * RefreshListener
 *
 */
final class ImageFormRefreshListener implements ChangeListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormRefreshListener(ImageFormDialog form) {
		// Keeps the dialog so each state change can be forwarded to it.
		this.form = form;
	}

	/**
	 * State change handler.
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Every change event triggers a full form refresh, whatever its source.
		form.refreshForm();
	}
}
