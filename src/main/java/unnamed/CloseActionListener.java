package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class CloseActionListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and invokes FindReplaceDialog's
 *  close method.
 * This class is final and package-private.
 */
final class CloseActionListener implements ActionListener {
	private FindReplaceDialog inputDialog;
	
	CloseActionListener(FindReplaceDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Closing is left entirely to the dialog's close method; this listener keeps no state of
		// its own.
		this.inputDialog.close();
	}
}
