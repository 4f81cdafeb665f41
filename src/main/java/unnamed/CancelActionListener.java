package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class CancelActionListener
 * PrintDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens the 'cancel' button 
 *  (to invoke the "checkCancelButton" method).
 * This class is final and package-private.
 */
final class CancelActionListener implements ActionListener {
	private PrintDialog inputDialog;
	
	CancelActionListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Runs on the event thread for each click; the dialog decides what cancelling means and
		// whether it closes itself.
		this.inputDialog.checkCancelButton();
	}
}
