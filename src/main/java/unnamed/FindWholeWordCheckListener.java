package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * Class FindWholeWordCheckListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ItemListener event interface and passes the item event to
 *  FindReplaceDialog's findWholeWordChanged method.
 * This class is final and package-private.
 */
final class FindWholeWordCheckListener implements ItemListener {
	private FindReplaceDialog inputDialog;
	
	FindWholeWordCheckListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	/**
	 * Both SELECTED and DESELECTED events go on to the handler; none are filtered here.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Only the event is forwarded; the stored dialog reference is not used in this call.
		FindReplaceDialog.findWholeWordChanged(e);
	}
}
