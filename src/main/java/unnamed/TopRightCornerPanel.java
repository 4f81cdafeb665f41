/*
 * Paints the corner piece above and right of a TextBox from its selection flag, border width and
 * border colour. The handle is drawn first and the border pixel last, so the border stays on top.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Corner piece above and right of a TextBox; shows a round handle filling the panel while
 * selected.
 */
final class TopRightCornerPanel extends JPanel {

	private TextBox owner;

	TopRightCornerPanel(TextBox host) {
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

		((Graphics2D) g2d).setColor(owner.canvasColor);

		((Graphics2D) g2d).setColor(owner.borderColor);
		// The outline is one pixel smaller than the panel so it stays inside. For a 10 by 10 panel
		// that gives a 9 by 9 outline, with an 8 by 8 fill at (1,1).
		if (owner.selected) {
			((Graphics2D) g2d).setColor(Color.BLACK);
			((Graphics2D) g2d).drawOval(0, 0, WIDTH - 1, HEIGHT - 1);
			((Graphics2D) g2d).setColor(Color.WHITE);
			((Graphics2D) g2d).fillOval(1, 1, WIDTH - 2, HEIGHT - 2);
		}

		// Both lines start at the top-right pixel (width-1, 0). Their far ends, at y -1 and at x =
		// width, lie outside the panel and are clipped.
		if (owner.borderWidth > 0) {
			((Graphics2D) g2d).setColor(owner.borderColor);
			((Graphics2D) g2d).drawLine(WIDTH - 1, 0, WIDTH - 1, -1);
			((Graphics2D) g2d).drawLine(WIDTH - 1, 0, WIDTH, 0);
		}
	}
}
