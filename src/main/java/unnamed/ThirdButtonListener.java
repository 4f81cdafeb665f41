package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class ThirdButtonListener
 * PrintOptionsDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens a button
 *  (to invoke the "setPrintFontMode" method).
 *  This class is final and package-private. 
 */
final class ThirdButtonListener implements ActionListener {
	private PrintOptionsDialog inputDialog;
	
	ThirdButtonListener(PrintOptionsDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Third, fourth and zero listeners all call setPrintFontMode; any difference between them
		// must come from the dialog's state.
		this.inputDialog.setPrintFontMode();
	}
}
