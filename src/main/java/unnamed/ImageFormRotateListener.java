package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * RotateListener
 *
 */
final class ImageFormRotateListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormRotateListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// Fires on both select and deselect, because the event is not inspected.
		form.verticalFlipCheckItemStateChanged();
	}
}
