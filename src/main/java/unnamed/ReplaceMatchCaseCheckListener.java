package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * Class ReplaceMatchCaseCheckListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ItemListener event interface and passes the item event to
 *  FindReplaceDialog's replaceMatchCaseChanged method.
 * This class is final and package-private.
 */
final class ReplaceMatchCaseCheckListener implements ItemListener {
	/**
	 * Set once. The listener fires for both select and deselect, and the event tells
	 * replaceMatchCaseChanged which one occurred.
	 */
	private FindReplaceDialog inputDialog;
	
	ReplaceMatchCaseCheckListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The dialog is passed along with the event, so replaceMatchCaseChanged can change the dialog's
		// controls.
		FindReplaceDialog.replaceMatchCaseChanged(this.inputDialog, e);
	}
}
