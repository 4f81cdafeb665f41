package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * Class FindComboKeyReleaseListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits KeyAdapter and is an event handler. The String item is read from the
 *  findCombo box's editor.
 * This class is final and package-private.
 */
final class FindComboKeyReleaseListener extends KeyAdapter {
  private FindReplaceDialog inputDialog;
  
	/**
	 * The dialog's combo box and its find and replace buttons must exist before the first key is
	 * released.
	 */
	FindComboKeyReleaseListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void keyReleased(KeyEvent e) {
  	String item;
  	// An empty find text disables the search buttons; dialogType 1 handles find only, 2 also
  	// handles replace, and other values change nothing.
  	if((item = this.inputDialog.findCombo.getEditor().getItem().toString()) != null
  	 		&& !item.equals("")) {
  		switch(this.inputDialog.dialogType) {
  			case 1:
  				this.inputDialog.findNextButton.setEnabled(true);
    			this.inputDialog.findPreviousButton.setEnabled(true);
    			break;
    			
    		case 2:
    			this.inputDialog.replaceButton.setEnabled(true);
    			this.inputDialog.findNextButton.setEnabled(true);
    			this.inputDialog.findPreviousButton.setEnabled(true);
    			break;
    		
    		default:
    			break;
  		}
  	} else {
  		switch(this.inputDialog.dialogType) {
	  		case 1:
    			this.inputDialog.findNextButton.setEnabled(false);
    			this.inputDialog.findPreviousButton.setEnabled(false);
    			break;
	  		
    		case 2:
    			this.inputDialog.replaceButton.setEnabled(false);
	  			this.inputDialog.findNextButton.setEnabled(false);
    			this.inputDialog.findPreviousButton.setEnabled(false);
    			break;
  		
    		default:
    			break;
  		}
  	}
  	// Enter saves the text to the history unless it is already there; the blank placeholders are
  	// dropped first.
  	if(e.getKeyCode() == KeyEvent.VK_ENTER) {
  		// containsItem checks the current list, so pressing Enter twice on the same text adds it
  		// only once.
  		if(!FindReplaceDialog.containsItem(this.inputDialog.findCombo, item)) {
  			FindReplaceDialog.clearPlaceholderItems(this.inputDialog.findCombo);
  			this.inputDialog.findCombo.addItem(item);
  		}
  	}
  	// Any edit clears the earlier find state, and the key is then forwarded to the root pane so
  	// window key bindings still work.
  	FindReplaceDialog.clearFindText(this.inputDialog);
    // A new event is built with the root pane as its source, copying the ID, time, modifiers, key
    // code and character, so root-pane handlers see their own component as the source.
    this.inputDialog.getRootPane().dispatchEvent(new KeyEvent(this.inputDialog.getRootPane(), e.getID(),
     e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));
	}
}
