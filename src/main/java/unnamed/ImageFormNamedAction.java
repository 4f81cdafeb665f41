package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * NamedAction
 *
 */
final class ImageFormNamedAction extends AbstractAction {

	private ImageFormDialog form;

	/**
	 * Ctor
	 *
	 * @param name
	 */
	ImageFormNamedAction(ImageFormDialog form, String name) {
		// The name becomes the action's display name through AbstractAction.
		super(name);
		this.form = form;
	}

	/**
	 * Action performed handler.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Runs the dialog's named action whatever the event's source or command.
		form.performNamedAction();
	}

}
