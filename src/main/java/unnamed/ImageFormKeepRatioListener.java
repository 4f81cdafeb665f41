/*
 * Passes each item state change, with its ItemEvent, to the dialog's keep ratio check handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * KeepRatioListener
 *
 */
final class ImageFormKeepRatioListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormKeepRatioListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// The event is handed over, unlike the flip listeners.
		form.keepRatioCheckItemStateChanged(evt);
	}

}
