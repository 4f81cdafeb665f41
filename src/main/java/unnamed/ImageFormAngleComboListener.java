package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * AngleComboListener
 *
 */
final class ImageFormAngleComboListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormAngleComboListener(ImageFormatDialog form) {
		// On a combo, one selection change gives two item events, a deselect then a select; both
		// are forwarded.
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Passes the item event through so the dialog can read the chosen angle.
		form.angleComboItemStateChanged(e);
	}
}
