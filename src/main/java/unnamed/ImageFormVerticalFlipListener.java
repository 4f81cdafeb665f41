/*
 * Forwards every item state change to the dialog's vertical flip handler, selection and
 * deselection alike.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * VerticalFlipListener
 *
 */
final class ImageFormVerticalFlipListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormVerticalFlipListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// The ItemEvent is dropped, so the handler must read the check box state itself.
		form.verticalFlipCheckItemStateChanged();
	}
}
