package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * Class ReplaceFindComboKeyReleaseListener
 * FindReplaceDialog's listener class.
 * 
 *  Inherits KeyAdapter and is an event handler. The String item is read from the
 *  replaceFindCombo box's editor.
 * This class is final and package-private.
 */
final class ReplaceFindComboKeyReleaseListener extends KeyAdapter {
  private FindReplaceDialog inputDialog;
  
	ReplaceFindComboKeyReleaseListener(FindReplaceDialog dialog) {
		this.inputDialog = dialog;
	}
	
	@Override
	public final void keyReleased(KeyEvent e) {
  	String item;
  	// This works like the find-combo handler but reads replaceFindCombo; empty text turns off the
  	// same buttons for each dialogType.
  	if((item = this.inputDialog.replaceFindCombo.getEditor().getItem().toString()) != null
        && !item.equals("")) {
      // Type 1 changes only the two find buttons, type 2 also the Replace button, and any other
      // type changes none.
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
      // Mirrors the enabling switch above; keep the two in step when a dialog type is added.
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
    // Enter adds text to the history only if containsItem reports it missing, dropping the blank
    // placeholders first.
    if(e.getKeyCode() == KeyEvent.VK_ENTER) {
      // item is the text read above, so Enter stores exactly what the enable check just tested.
      if(!FindReplaceDialog.containsItem(this.inputDialog.replaceFindCombo, item)) {
        FindReplaceDialog.clearPlaceholderItems(this.inputDialog.replaceFindCombo);
        this.inputDialog.replaceFindCombo.addItem(item);
      }
    }
    // The find state is cleared on every key release, not only on Enter, and the key is then
    // forwarded for window bindings.
    FindReplaceDialog.clearFindText(this.inputDialog);
    // The copy keeps the ID, time, modifiers, code and char, but not the key location.
    this.inputDialog.getRootPane().dispatchEvent(new KeyEvent(this.inputDialog.getRootPane(), e.getID(),
     e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));
	}
}
