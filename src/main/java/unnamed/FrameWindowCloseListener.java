package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Class FrameWindowCloseListener
 * PrintDialog's listener class.
 * 
 *  Inherits the WindowAdapter adapter class and listens the 'window closing' event
 *  (to close the dialog with result -1).
 *  This class is final and package-private.
 */
final class FrameWindowCloseListener extends WindowAdapter {
	private PrintDialog inputDialog;
	
	FrameWindowCloseListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// The window close box closes with -1, like Cancel and Escape.
		this.inputDialog.closeWithResult(-1);
	}
}
