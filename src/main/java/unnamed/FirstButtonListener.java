package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class FirstButtonListener
 * PrintDialog's listener class.
 * 
 * 	Inherits the ActionListener event interface and listens a button
 *  (to close the dialog with result 4).
 *  This class is final and package-private.
 */
final class FirstButtonListener implements ActionListener {
	private PrintDialog inputDialog;
	
	FirstButtonListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// The clipboard button closes with 4; the caller then copies the canvas to the clipboard.
		this.inputDialog.closeWithResult(4);
	}
}
