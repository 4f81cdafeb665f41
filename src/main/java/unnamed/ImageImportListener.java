package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu and button listener that imports an image box (File > Image Import, the "Image" button).
 */
final class ImageImportListener implements ActionListener {

	private MainFrame2 owner;

	ImageImportListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		// The event is ignored, so the menu item and the button behave the same.
		owner.importImage();
	}

}
