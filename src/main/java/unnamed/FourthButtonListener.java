package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class FourthButtonListener
 * PrintOptionsDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens a button
 *  (to invoke the "setPrintFontMode" method).
 *  This class is final and package-private. 
 */
final class FourthButtonListener implements ActionListener {
	private PrintOptionsDialog inputDialog;
	
	FourthButtonListener(PrintOptionsDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// This calls the same setPrintFontMode as the third and zero listeners; the event is not
		// passed along.
		this.inputDialog.setPrintFontMode();
	}
}
