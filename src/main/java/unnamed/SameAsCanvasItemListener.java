package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards the item events of the same-as-canvas check-box to its handler.
 */
final class SameAsCanvasItemListener implements ItemListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	SameAsCanvasItemListener(ImageFormatDialog form) {
		this.form = form;
	}

	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// Both selection and deselection are forwarded; the event itself is not.
		form.sameBgCheckItemStateChanged();
	}

}
