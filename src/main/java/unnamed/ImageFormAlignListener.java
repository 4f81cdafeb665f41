package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * AlignListener
 *
 */
final class ImageFormAlignListener implements ItemListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormAlignListener(ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Passes the item event through so the dialog can read the chosen alignment.
		form.alignChanged(e);
	}
}
