package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
 * Class SecondMousePressListener
 * PrintDialog's listener class.
 * 
 *  Inherits the MouseAdapter adapter class and listens the 'mouse pressed' event
 *  (to invoke the "print" method).
 * This class is final and package-private.
 */
final class SecondMousePressListener extends MouseAdapter {
	private PrintDialog inputDialog;
	
	SecondMousePressListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void mousePressed(MouseEvent e)
	{
		// Fires on every press of the component this is attached to; repeated presses call print
		// again each time.
		this.inputDialog.print();
	}
}
