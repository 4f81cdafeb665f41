package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * Class ReplaceComboKeyReleaseListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits KeyAdapter and is an event handler. The String item is read from the
 *  replaceCombo box's editor.
 * This class is final and package-private.
 */
final class ReplaceComboKeyReleaseListener extends KeyAdapter {
  private FindReplaceDialog inputDialog;
  
	ReplaceComboKeyReleaseListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void keyReleased(KeyEvent e) {
  	String item;
  	// Only the Replace button depends on the replace text; the find buttons are left to the other
  	// handlers.
  	if((item = this.inputDialog.replaceCombo.getEditor().getItem().toString()) != null
  	 && !item.equals("")) {
      // Text of only spaces counts as non-empty and enables the button.
      this.inputDialog.replaceButton.setEnabled(true);
    } else {
    	this.inputDialog.replaceButton.setEnabled(false);
    }
    // Enter is checked on release, when the editor text already includes everything typed.
    if(e.getKeyCode() == KeyEvent.VK_ENTER) {
    	// On Enter new text enters the history after the blank placeholders are dropped; this
    	// clears replace state instead of find state.
    	if(!FindReplaceDialog.containsItem(this.inputDialog.replaceCombo, item)) {
    		FindReplaceDialog.clearPlaceholderItems(this.inputDialog.replaceCombo);
    		this.inputDialog.replaceCombo.addItem(item);
    	}
    }
    FindReplaceDialog.clearReplaceText(this.inputDialog);
    // A new event with the root pane as its source, so the dialog's root-pane key bindings see the
    // key. The original event is left unchanged.
    this.inputDialog.getRootPane().dispatchEvent(new KeyEvent(this.inputDialog.getRootPane(), e.getID(),
     e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));
	}
}
