package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class FindNextButtonListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ActionListener event interface and invokes FindReplaceDialog's
 *  findNext method.
 * This class is final and package-private.
 */
final class FindNextButtonListener implements ActionListener {
	/**
	 * findNext is an instance call on this field, so a null dialog throws NullPointerException on
	 * the first press.
	 */
	private FindReplaceDialog inputDialog;
	
	FindNextButtonListener(FindReplaceDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Each press steps forward through findNext; what counts as next depends on the dialog's
		// current find state.
		this.inputDialog.findNext();
	}
}
