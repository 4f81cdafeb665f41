package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class FirstButtonListener
 * PrintOptionsDialog's listener class.
 * 
 * 	Inherits the ActionListener event interface and listens a button
 *  (to invoke the "setPrintMode" method).
 *  This class is final and package-private.
 */
final class FirstButtonListener implements ActionListener {
	private PrintOptionsDialog inputDialog;
	
	FirstButtonListener(PrintOptionsDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// This shares setPrintMode with SecondButtonListener; the dialog has to work out which
		// choice is meant from its own state.
		this.inputDialog.setPrintMode();
	}
}
