package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class FourthButtonListener
 * PrintDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens a button
 *  (to close the dialog with result 3).
 *  This class is final and package-private. 
 */
final class FourthButtonListener implements ActionListener {
	private PrintDialog inputDialog;
	
	FourthButtonListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// The PNG button closes with 3; the caller then runs the PNG export.
		this.inputDialog.closeWithResult(3);
	}
}
