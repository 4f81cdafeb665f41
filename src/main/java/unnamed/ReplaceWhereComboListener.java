package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * Class ReplaceWhereComboListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ItemListener event interface and passes the item event to
 *  FindReplaceDialog's replaceWhereChanged method.
 * This class is final and package-private.
 */
final class ReplaceWhereComboListener implements ItemListener {
	/**
	 * A combo fires two item events per choice, a deselect for the old item and a select for the
	 * new one, and both arrive here.
	 */
	private FindReplaceDialog inputDialog;
	
	ReplaceWhereComboListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The dialog is passed along with the event, so replaceWhereChanged can change the dialog's
		// controls.
		FindReplaceDialog.replaceWhereChanged(this.inputDialog, e);
	}
}
