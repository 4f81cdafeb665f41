package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Class FrameWindowCloseListener
 * PrintOptionsDialog's listener class.
 * 
 *  Inherits the WindowAdapter adapter class and listens the 'window closing' event
 *  (to invoke the "close" method).
 *  This class is final and package-private.
 */
final class FrameWindowCloseListener extends WindowAdapter {
	private PrintOptionsDialog inputDialog;
	
	FrameWindowCloseListener(PrintOptionsDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// Called when the user closes the frame through the window manager; the dialog's close
		// method decides what happens next.
		this.inputDialog.close();
	}
}
