/*
 * Paints the strip below a TextBox. When the border width is positive it draws a one-pixel line
 * along the bottom edge. While the box is selected it adds a round handle with a black outline and
 * a white fill, centred horizontally and as tall as the strip.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class BottomBorderPanel extends JPanel {

	private TextBox owner;

	BottomBorderPanel(TextBox host) {
		super();
		owner = host;
	}

	@Override
	public final void paintComponent(Graphics g2d) {

		if (g2d == null)
			return;

		((Graphics2D) g2d).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		((Graphics2D) g2d).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		((Graphics2D) g2d).setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));

		final int WIDTH = getWidth();
		final int HEIGHT = getHeight();
		// Halves centre the handle: for width 100 and height 10, the oval starts at x 45 with size
		// 9, so it stays inside the strip.
		final int WIDTH_HALF = WIDTH / 2;
		final int HEIGHT_HALF = HEIGHT / 2;

		// begin drawing outline
		((Graphics2D) g2d).setColor(owner.canvasColor);

		if (owner.borderWidth > 0) {
			((Graphics2D) g2d).setColor(owner.borderColor);
			((Graphics2D) g2d).drawLine(0, HEIGHT - 1, WIDTH, HEIGHT - 1);
		} else
			((Graphics2D) g2d).setColor(owner.canvasColor);

		// The handle is drawn after the border line, so it covers the line where they overlap. The
		// fill is inset one pixel so the outline stays visible.
		if (owner.selected) {
			((Graphics2D) g2d).setColor(Color.BLACK);
			((Graphics2D) g2d).drawOval(WIDTH_HALF - HEIGHT_HALF, 0, HEIGHT - 1, HEIGHT - 1);
			((Graphics2D) g2d).setColor(Color.WHITE);
			((Graphics2D) g2d).fillOval(WIDTH_HALF - HEIGHT_HALF + 1, 1, HEIGHT - 2, HEIGHT - 2);
		}
	}
}
