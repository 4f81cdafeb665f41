package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * EscapeAction
 *
 */
final class ImageFormEscapeAction extends AbstractAction {

	/**
	 * Target of closeAction, stored once by the constructor. A null form fails only when the
	 * action runs.
	 */
	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param name
	 */
	ImageFormEscapeAction(ImageFormatDialog form, String name) {
		// The name becomes the action's display name through AbstractAction.
		super(name);
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Runs the dialog's close action whatever the event's source or command.
		form.closeAction();
	}

}
