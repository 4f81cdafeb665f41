package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
 * Class FirstMousePressListener
 * PrintDialog's listener class.
 * 
 *  Inherits the MouseAdapter adapter class and listens the 'mouse pressed' event
 *  (to invoke the "preparePrint" method).
 * This class is final and package-private.
 */
final class FirstMousePressListener extends MouseAdapter {
	private PrintDialog inputDialog;
	
	FirstMousePressListener(PrintDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void mousePressed(MouseEvent e)
	{
		// Fires on every press, before release or click, so preparation happens even if the press
		// is later dragged away.
		this.inputDialog.preparePrint();
	}
}
