package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
 * Class FirstMousePressListener
 * SignupDialog's listener class.
 * 
 *  Inherits the MouseAdapter adapter class and listens the 'mouse pressed' event
 *  on the name field (to give it the focus).
 * This class is final and package-private.
 */
final class FirstMousePressListener extends MouseAdapter {
	private SignupDialog inputDialog;
	
	FirstMousePressListener(SignupDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void mousePressed(MouseEvent e)
	{
		this.inputDialog.nameField.requestFocus();
	}
}
