/*
 * Paints the selector as a rectangle filled with its background colour, which may be translucent,
 * then paints its border and restores the Graphics colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class CanvasSelectorPanel extends JPanel {
	public final void paintComponent (Graphics g) {
		Color oldColor = g.getColor();
		Graphics2D g2 = (Graphics2D) g;
		
		g2.setColor(this.getBackground());
		g2.fillRect(0, 0, this.getWidth(), this.getHeight());
		paintBorder(g2);
		g2.setColor(oldColor);
	}
}
