package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Panel whose paintComponent draws nothing, so the area behind it shows through.
 */
final class ImageBoxTopBarPanel extends JPanel {
	
	ImageBoxTopBarPanel() {
		super();
	}

	/**
	 * Not calling super skips even the background fill of an opaque panel.
	 */
	public final void paintComponent(Graphics g) {
		// Skips all painting, including the background
	}
	
}
