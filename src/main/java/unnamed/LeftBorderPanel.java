/*
 * Paints the strip to the left of a TextBox. When the border width is positive it draws a vertical
 * line down the left edge. While the box is selected it adds a round handle centred vertically and
 * sized to the strip's width.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class LeftBorderPanel extends JPanel {

	private TextBox owner;

	LeftBorderPanel(TextBox host) {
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
		final int WIDTH_HALF = WIDTH / 2;
		// Halves centre the handle: for width 10 and height 100, the oval starts at y 45 with size
		// 9.
		final int HEIGHT_HALF = HEIGHT / 2;

		// begin drawing outline
		((Graphics2D) g2d).setColor(owner.canvasColor);

		if (owner.borderWidth > 0) {
			((Graphics2D) g2d).setColor(owner.borderColor);
			((Graphics2D) g2d).drawLine(0, 0, 0, HEIGHT);
		} else
			((Graphics2D) g2d).setColor(owner.canvasColor);

		// The handle is drawn after the line, so it covers the line where they overlap. The white
		// fill is inset one pixel inside the black outline.
		if (owner.selected) {
			((Graphics2D) g2d).setColor(Color.BLACK);
			((Graphics2D) g2d).drawOval(0, HEIGHT_HALF - WIDTH_HALF, WIDTH - 1, WIDTH - 1);
			((Graphics2D) g2d).setColor(Color.WHITE);
			((Graphics2D) g2d).fillOval(1, HEIGHT_HALF - WIDTH_HALF + 1,
					WIDTH - 2, WIDTH - 2);
		}
	}
}
