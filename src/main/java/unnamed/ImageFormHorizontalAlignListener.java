/*
 * Passes each item state change, with its ItemEvent, to the dialog's horizontal alignment combo
 * handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * HorizontalAlignListener
 *
 */
final class ImageFormHorizontalAlignListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormHorizontalAlignListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Both the selection and the deselection event of a combo change arrive here.
		form.horizontalComboItemStateChanged(e);
	}
}
