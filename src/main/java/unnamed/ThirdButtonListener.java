package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class ThirdButtonListener
 * PrintDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens a button
 *  (to close the dialog with result 2).
 *  This class is final and package-private. 
 */
final class ThirdButtonListener implements ActionListener {
	private PrintDialog inputDialog;
	
	ThirdButtonListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// The web button closes with 2; the caller then runs the export for the web.
		this.inputDialog.closeWithResult(2);
	}
}
