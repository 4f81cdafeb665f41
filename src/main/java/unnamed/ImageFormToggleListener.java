package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ToggleListener
 *
 */
final class ImageFormToggleListener implements ItemListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormToggleListener(ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// Fires on both select and deselect, because the event is not inspected.
		form.toggleChanged();
	}
}
