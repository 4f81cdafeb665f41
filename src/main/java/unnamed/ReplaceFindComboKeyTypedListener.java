package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * Class ReplaceFindComboKeyTypedListener
 * FindReplaceDialog's listener class.
 * 
 * 	Inherits KeyAdapter; on a typed key it invokes FindReplaceDialog's
 * 	forwardReplaceFindComboKey method.
 * This class is final and package-private.
 */
final class ReplaceFindComboKeyTypedListener extends KeyAdapter {
	/**
	 * Held for the static forwarder, and no state is kept between keys. The key code of a typed
	 * event is always VK_UNDEFINED.
	 */
	private FindReplaceDialog inputDialog;
	
	ReplaceFindComboKeyTypedListener(FindReplaceDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void keyTyped(KeyEvent e)
	{
		// Fires on each typed character, before the combo's editor text shows that character in
		// keyReleased.
		FindReplaceDialog.forwardReplaceFindComboKey(this.inputDialog, e);
	}
}
