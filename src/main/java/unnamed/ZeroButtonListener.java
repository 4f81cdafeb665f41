package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class ZeroButtonListener
 * PrintDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens a button
 *  (to close the dialog with result -1).
 *  This class is final and package-private. 
 */
final class ZeroButtonListener implements ActionListener {
	private PrintDialog inputDialog;
	
	ZeroButtonListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Cancel closes with -1, like Escape and the window close box.
		this.inputDialog.closeWithResult(-1);
	}
}
