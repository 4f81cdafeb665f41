package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the Connector's pan handler.
 */
final class EditorPanDragListener extends MouseMotionAdapter {
	
	private Connector editor;
	
	EditorPanDragListener(Connector editor) {
		super(); this.editor = editor;
	}
	
	public final void mouseDragged(MouseEvent e) {
		editor.handlePanDrag(e);
	}
	
}
