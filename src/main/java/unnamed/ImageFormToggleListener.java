package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ToggleListener
 *
 */
final class ImageFormToggleListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormToggleListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// Fires on both select and deselect, because the event is not inspected.
		form.clockwiseCheckItemStateChanged();
	}
}
