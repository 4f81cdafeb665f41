package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * Class ReplaceWholeWordCheckListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ItemListener event interface and passes the item event to
 *  FindReplaceDialog's replaceWholeWordChanged method.
 * This class is final and package-private.
 */
final class ReplaceWholeWordCheckListener implements ItemListener {
	private FindReplaceDialog inputDialog;
	
	/**
	 * Takes the dialog like the sibling listeners; the check box fires one event for checking and
	 * one for unchecking.
	 */
	ReplaceWholeWordCheckListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Only the event is passed along; replaceWholeWordChanged gets no dialog reference from here.
		FindReplaceDialog.replaceWholeWordChanged(e);
	}
}
