package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the ImageBox's pan handler.
 */
final class EditorPanDragListener extends MouseMotionAdapter {
	
	private ImageBox editor;
	
	EditorPanDragListener(ImageBox editor) {
		super(); this.editor = editor;
	}
	
	public final void mouseDragged(MouseEvent e) {
		editor.rightBarDragged(e);
	}
	
}
