package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, press and release events on the right resize handle to the ImageBox's
 * handlers; clicks and exits are ignored.
 */
final class ImageBoxRightHandleMouseListener extends MouseAdapter {
	
	private ImageBox editor;
	
	ImageBoxRightHandleMouseListener(ImageBox editor) {
		super(); this.editor = editor;
	}
	
	public final void mouseEntered(MouseEvent e) {
        // Enter passes no event; press and release pass it, so those handlers can read source and
        // position.
        editor.handleMouseEntered();
    }
	
	public final void mousePressed(MouseEvent e) {
        editor.handleMousePressed(e);
    }
	
	public final void mouseReleased(MouseEvent e) {
		editor.handleMouseReleased(e);
	}
		
}
