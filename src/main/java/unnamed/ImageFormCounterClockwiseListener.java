/*
 * Forwards every item state change, selection and deselection alike, to the dialog's
 * counter-clockwise check handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * CounterClockwiseListener
 *
 */
final class ImageFormCounterClockwiseListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormCounterClockwiseListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The ItemEvent is dropped, so the handler must read the check box state itself.
		form.counterClockwiseCheckItemStateChanged();
	}
}
