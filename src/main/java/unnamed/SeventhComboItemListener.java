package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * Class SeventhComboItemListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ItemListener event interface and passes the item event to
 *  FindReplaceDialog's itemStateChanged7 method.
 * This class is final and package-private.
 */
final class SeventhComboItemListener implements ItemListener {
	private FindReplaceDialog inputDialog;
	
	SeventhComboItemListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Only the event is passed along; itemStateChanged7 gets no dialog reference from here.
		FindReplaceDialog.itemStateChanged7(e);
	}
}
