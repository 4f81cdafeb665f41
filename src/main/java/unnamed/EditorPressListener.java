package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, press and release events to the Connector's handlers; clicks and exits are
 * ignored.
 */
final class EditorPressListener extends MouseAdapter {
	
	private Connector editor;
	
	EditorPressListener(Connector editor) {
		super(); this.editor = editor;
	}
	
	public final void mouseEntered(MouseEvent e) {
        editor.handleEnter();
    }
	
	public final void mousePressed(MouseEvent e) {
        editor.handlePress(e);
    }
	
	public final void mouseReleased(MouseEvent e) {
		editor.handleRelease(e);
	}
		
}
