package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * TransparencyListener
 *
 */
final class ImageFormTransparencyListener implements ItemListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormTransparencyListener(ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Passes the item event through so the dialog can check its state.
		form.transparencyChanged(e);
	}
}
