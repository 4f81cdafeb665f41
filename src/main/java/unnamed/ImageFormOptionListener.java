package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * OptionListener
 *
 */
final class ImageFormOptionListener implements ItemListener {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormOptionListener(ImageFormDialog form) {
		this.form = form;
	}

	/**
	 * Item state changed handler.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Fires on both select and deselect, because the event is not inspected.
		form.optionChanged();
	}
}
