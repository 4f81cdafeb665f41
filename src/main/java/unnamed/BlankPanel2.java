package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Panel whose paintComponent draws nothing, leaving the area transparent to paint.
 */
final class BlankPanel2 extends JPanel {
	public final void paintComponent(Graphics g) {
		// Skips all painting, including the background
	}
}
