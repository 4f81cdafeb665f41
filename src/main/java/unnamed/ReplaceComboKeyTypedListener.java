package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * Class ReplaceComboKeyTypedListener
 * FindReplaceDialog's listener class.
 * 
 * 	Inherits KeyAdapter; on a typed key it invokes FindReplaceDialog's
 * 	forwardReplaceComboKey method.
 * This class is final and package-private.
 */
final class ReplaceComboKeyTypedListener extends KeyAdapter {
	/**
	 * The dialog is the first argument of the static forwarder; a typed event carries a character,
	 * not a key code.
	 */
	private FindReplaceDialog inputDialog;
	
	ReplaceComboKeyTypedListener(FindReplaceDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void keyTyped(KeyEvent e)
	{
		// Fires on every typed character and passes both the dialog and the raw event to
		// forwardReplaceComboKey.
		FindReplaceDialog.forwardReplaceComboKey(this.inputDialog, e);
	}
}
