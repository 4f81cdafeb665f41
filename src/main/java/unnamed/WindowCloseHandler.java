package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Class WindowCloseHandler
 * PrintDialog's listener class.
 * 
 *  Inherits the WindowAdapter adapter class and listens the 'window closing' event 
 *  (to invoke the "close" method).
 * This class is final and package-private.
 */
final class WindowCloseHandler extends WindowAdapter {
	private PrintDialog inputDialog;
	
	WindowCloseHandler(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// Called when the user asks the window manager to close; the dialog itself decides whether
		// and how it closes.
		this.inputDialog.close();
	}
}
