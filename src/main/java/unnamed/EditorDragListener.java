package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the Connector's general drag handler.
 */
final class EditorDragListener extends MouseMotionAdapter {
	
	private Connector editor;
	
	EditorDragListener(Connector editor) {
		super(); this.editor = editor;
	}
	
	public final void mouseDragged(MouseEvent e) {
		editor.handleDrag(e);
    }
	
}
