/*
 * Swing action bound to Escape on the StoryDescriptionDialog root pane; it closes the dialog with
 * result 0, so no typed text is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*
 * Action that closes the StoryDescriptionDialog with result 0.
 */
final class CloseDialogAction extends AbstractAction {
  private StoryDescriptionDialog inputDialog;
  
	CloseDialogAction(StoryDescriptionDialog dialog, String string) {
		super(string);
    this.inputDialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.inputDialog.closeDialog(0);
  }
}
