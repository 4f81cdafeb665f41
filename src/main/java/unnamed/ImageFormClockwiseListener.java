/*
 * Forwards every item state change, selection and deselection alike, to the dialog's clockwise
 * check handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ClockwiseListener
 *
 */
final class ImageFormClockwiseListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormClockwiseListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// The ItemEvent is dropped, so the handler must read the check box state itself.
		form.clockwiseCheckItemStateChanged();
	}
}
