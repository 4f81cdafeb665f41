/*
 * Relays focus gained and lost events to the dialog's two angle editor focus handlers; neither
 * handler receives the FocusEvent itself.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ImageFormAngleEditorFocusListener extends FocusAdapter {

	/**
	 * Dialog whose handlers receive every focus change; set once in the constructor.
	 */
	private ImageFormatDialog form;

	/**
	 * Ctor.
	 *
	 * @param form
	 */
	ImageFormAngleEditorFocusListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * Focus gained handler.
	 */
	@Override
	public final void focusGained(FocusEvent e) {
		form.angleEditorFocusGained();
	}

	/**
	 * Focus lost handler
	 */
	@Override
	public final void focusLost(FocusEvent e) {
		form.angleEditorFocusLost();
	}

}
