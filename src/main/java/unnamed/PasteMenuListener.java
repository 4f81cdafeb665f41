package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class PasteMenuListener
 * SignupDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens the text-field popup's
 *  'Paste' item (to paste into the field the popup was opened on).
 * This class is final and package-private.
 */
final class PasteMenuListener implements ActionListener {
	private SignupDialog inputDialog;
	
	PasteMenuListener(SignupDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// The invoker is the field the popup was shown on, and a disabled field gets no paste. The
		// cast requires that invoker to be a JTextField.
		if (this.inputDialog.popupMenu.getInvoker().isEnabled()) {
			((javax.swing.JTextField) this.inputDialog.popupMenu.getInvoker()).paste();
		}
	}
}
