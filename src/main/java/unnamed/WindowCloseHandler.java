package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Class WindowCloseHandler
 * SignupDialog's listener class.
 * 
 *  Inherits the WindowAdapter adapter class and listens the 'window closing' event 
 *  (to invoke the "close" method).
 * This class is final and package-private.
 */
final class WindowCloseHandler extends WindowAdapter {
	private SignupDialog inputDialog;
	
	WindowCloseHandler(SignupDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// The window close box ends the sign-up like Cancel.
		this.inputDialog.close();
	}
}
