package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Class ComboActionListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits the ActionListener event interface; its action does nothing.
 * This class is final and package-private.
 */
final class ComboActionListener implements ActionListener {
	private FindReplaceDialog inputDialog;
	
	ComboActionListener(FindReplaceDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	/**
	 * Nothing happens on this action; changes to the combo are handled by the key and item
	 * listeners instead.
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
	}
}
