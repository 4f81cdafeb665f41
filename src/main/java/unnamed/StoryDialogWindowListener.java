/*
 * Window-closing handler for StoryDescriptionDialog that closes with result 0, so the close box
 * acts like Escape and stores nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StoryDialogWindowListener extends WindowAdapter {
	private StoryDescriptionDialog inputDialog;
	
	StoryDialogWindowListener(StoryDescriptionDialog dialog)
	{
		this.inputDialog = dialog;
	}
	
	@Override
	public final void windowClosing(WindowEvent e)
	{
		this.inputDialog.closeDialog(0);
	}
}
