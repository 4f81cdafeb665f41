package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class ReplaceButtonListener
 * FindReplaceDialog's listener class.
 * 
 * 	Inherits the ActionListener event interface and invokes FindReplaceDialog's
 * 	replace method.
 * This class is final and package-private.
 */
final class ReplaceButtonListener implements ActionListener {
	/**
	 * Dialog passed to the static replace on every press; it is set once, and the event itself is
	 * not read.
	 */
	private FindReplaceDialog inputDialog;
	
	ReplaceButtonListener(FindReplaceDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Each press replaces the next match through replace; this listener does not check the
		// button state.
		FindReplaceDialog.replace(this.inputDialog);
	}
}
