/*
 * A panel that paints nothing at all, not even its background.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

final class BlankPanel extends JPanel {
	@Override
	public final void paintComponent(Graphics g2d) {
		return;
	}
}
