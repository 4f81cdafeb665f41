package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the bottom right resize handle to the ImageBox's rightBottomDragged.
 */
final class ImageBoxBottomRightHandleDragListener extends MouseMotionAdapter {
	
	private ImageBox editor;
	
	ImageBoxBottomRightHandleDragListener(ImageBox editor) {
		super(); this.editor = editor;
	}
	
	public final void mouseDragged(MouseEvent e) {
		// The whole event goes on, so its coordinates stay relative to this handle.
		editor.rightBottomDragged(e);
    }
	
}
