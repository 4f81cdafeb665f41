package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * Class ReplaceWildcardCheckListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ItemListener event interface and passes the item event to
 *  FindReplaceDialog's replaceWildcardChanged method.
 * This class is final and package-private.
 */
final class ReplaceWildcardCheckListener implements ItemListener {
	private FindReplaceDialog inputDialog;
	
	/**
	 * Check and uncheck each fire one event; replaceWildcardChanged reads the new state from the
	 * event alone.
	 */
	ReplaceWildcardCheckListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Only the event is passed along; replaceWildcardChanged gets no dialog reference from here.
		FindReplaceDialog.replaceWildcardChanged(e);
	}
}
