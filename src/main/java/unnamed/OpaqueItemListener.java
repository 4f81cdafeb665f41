package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards the item events of the "Transparent Background" check-box to its handler.
 */
final class OpaqueItemListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	OpaqueItemListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// The event goes along so the handler can read whether the box was checked or cleared.
		form.opaqueCheckItemStateChanged(evt);
	}

}
