package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
 * Class SecondMousePressListener
 * SignupDialog's listener class.
 * 
 *  Inherits the MouseAdapter adapter class and listens the 'mouse pressed' event
 *  on the email field (to give it the focus).
 * This class is final and package-private.
 */
final class SecondMousePressListener extends MouseAdapter {
	private SignupDialog inputDialog;
	
	SecondMousePressListener(SignupDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void mousePressed(MouseEvent e)
	{
		this.inputDialog.emailField.requestFocus();
	}
}
