package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class ComboNoOpActionListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ActionListener event interface; its action does nothing.
 *  This class is final and package-private.
 */
final class ComboNoOpActionListener implements ActionListener {
	private FindReplaceDialog inputDialog;
	
	ComboNoOpActionListener(FindReplaceDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
	}
}
