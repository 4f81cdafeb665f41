package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the ImageBox's general drag handler.
 */
final class EditorDragListener extends MouseMotionAdapter {
	
	private ImageBox editor;
	
	EditorDragListener(ImageBox editor) {
		super(); this.editor = editor;
	}
	
	public final void mouseDragged(MouseEvent e) {
		editor.rightBottomDragged(e);
    }
	
}
