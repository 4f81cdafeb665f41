package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class SecondButtonListener
 * PrintOptionsDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens a button
 *  (to invoke the "setPrintMode" method).
 *  This class is final and package-private. 
 */
final class SecondButtonListener implements ActionListener {
	private PrintOptionsDialog inputDialog;
	
	SecondButtonListener(PrintOptionsDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// This shares setPrintMode with FirstButtonListener, so the dialog cannot tell from this
		// call which button was pressed.
		this.inputDialog.setPrintMode();
	}
}
