package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Panel whose paintComponent draws nothing, so the area behind it shows through.
 */
final class EmptyPanel2 extends JPanel {
	
	EmptyPanel2() {
		super();
	}

	public final void paintComponent(Graphics g) {
		// Skips all painting, including the background
	}
	
}
