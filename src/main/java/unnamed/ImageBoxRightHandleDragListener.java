package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the right resize handle to the ImageBox's rightBarDragged.
 */
final class ImageBoxRightHandleDragListener extends MouseMotionAdapter {
	
	private ImageBox editor;
	
	ImageBoxRightHandleDragListener(ImageBox editor) {
		super(); this.editor = editor;
	}
	
	public final void mouseDragged(MouseEvent e) {
		// The whole event goes on, so its coordinates stay relative to this handle.
		editor.rightBarDragged(e);
	}
	
}
