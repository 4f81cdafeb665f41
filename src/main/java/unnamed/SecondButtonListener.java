package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class SecondButtonListener
 * PrintDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and listens a button
 *  (to close the dialog with result 1).
 *  This class is final and package-private. 
 */
final class SecondButtonListener implements ActionListener {
	private PrintDialog inputDialog;
	
	SecondButtonListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// The RTF button closes with 1; the caller then runs the RTF export.
		this.inputDialog.closeWithResult(1);
	}
}
