package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * Class FindWildcardCheckListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ItemListener event interface and passes the item event to
 *  FindReplaceDialog's findWildcardChanged method.
 * This class is final and package-private.
 */
final class FindWildcardCheckListener implements ItemListener {
	private FindReplaceDialog inputDialog;
	
	FindWildcardCheckListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	/**
	 * Both SELECTED and DESELECTED events go on to the handler; none are filtered here.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Only the event reaches findWildcardChanged; the dialog field kept here is not passed.
		FindReplaceDialog.findWildcardChanged(e);
	}
}
