package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Panel whose paintComponent draws nothing, leaving the area transparent to paint.
 */
final class ImageBoxBottomBarPanel extends JPanel {
	/**
	 * Without super.paintComponent, no background fill happens even if the panel is opaque.
	 */
	public final void paintComponent(Graphics g) {
		// Skips all painting, including the background
	}
}
