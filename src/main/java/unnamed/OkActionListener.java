package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class OkActionListener
 * PrintDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens the 'ok' button
 *  (to invoke the "checkOkButton" method).
 * This class is final and package-private.
 */
final class OkActionListener implements ActionListener {
	private PrintDialog inputDialog;
	
	OkActionListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Runs on the event thread for every click on the button this listener is attached to; all
		// handling is left to the dialog.
		this.inputDialog.checkOkButton();
	}
}
