package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class DeleteMenuListener
 * SignupDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens the text-field popup's
 *  'Delete' item (to delete the selected text of the field the popup was opened on).
 * This class is final and package-private.
 */
final class DeleteMenuListener implements ActionListener {
	private SignupDialog inputDialog;
	
	DeleteMenuListener(SignupDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// A disabled field ignores Delete. The invoker is cast to JTextField, so this popup must
		// only open on text fields; replacing with "" removes the selection.
		if (this.inputDialog.popupMenu.getInvoker().isEnabled()) {
			((javax.swing.JTextField) this.inputDialog.popupMenu.getInvoker()).replaceSelection("");
		}
	}
}
