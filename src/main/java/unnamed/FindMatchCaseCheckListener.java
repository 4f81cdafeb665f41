package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * Class FindMatchCaseCheckListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ItemListener event interface and passes the item event to
 *  FindReplaceDialog's findMatchCaseChanged method.
 * This class is final and package-private.
 */
final class FindMatchCaseCheckListener implements ItemListener {
	/**
	 * Set only in the constructor, so each listener serves the one dialog it was built with.
	 */
	private FindReplaceDialog inputDialog;
	
	FindMatchCaseCheckListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The dialog is passed along with the event, unlike the listeners that forward only the
		// event.
		FindReplaceDialog.findMatchCaseChanged(this.inputDialog, e);
	}
}
