package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class ZeroButtonListener
 * PrintOptionsDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens a button
 *  (to invoke the "setPrintFontMode" method).
 *  This class is final and package-private. 
 */
final class ZeroButtonListener implements ActionListener {
	private PrintOptionsDialog inputDialog;
	
	ZeroButtonListener(PrintOptionsDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// The event is dropped here; setPrintFontMode reads what it needs from the dialog itself.
		this.inputDialog.setPrintFontMode();
	}
}
