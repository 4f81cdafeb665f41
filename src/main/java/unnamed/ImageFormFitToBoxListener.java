/*
 * Passes each item state change, together with its ItemEvent, to the dialog's fit check handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * FitToBoxListener
 *
 */
final class ImageFormFitToBoxListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormFitToBoxListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Unlike the flip and rotation listeners, this one hands over the event.
		form.fitCheckItemStateChanged(e);
	}

}
