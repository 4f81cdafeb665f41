package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class FindPreviousButtonListener
 * FindReplaceDialog's listener class.
 * 
 * 	Inherits the ActionListener event interface and invokes FindReplaceDialog's
 * 	findPrevious method.
 * This class is final and package-private.
 */
final class FindPreviousButtonListener implements ActionListener {
	/**
	 * Passed as an argument to the static findPrevious; the action event itself goes no further.
	 */
	private FindReplaceDialog inputDialog;
	
	FindPreviousButtonListener(FindReplaceDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Each press calls findPrevious; whether the button is enabled is decided by the key-release
		// handlers.
		FindReplaceDialog.findPrevious(this.inputDialog);
	}
}
