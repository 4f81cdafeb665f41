/*
 * Paints the ImageBox left edge strip: a vertical border line in the last column when borderWidth
 * is positive, and, while selected, a handle circle as wide as the strip and centered vertically.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class ImageBoxLeftBorderPanel extends JPanel {
	
	private ImageBox editor;
	
	ImageBoxLeftBorderPanel(ImageBox editor) {
		super(); this.editor = editor;
	}
	
	public final void paintComponent(Graphics g) {
		
		if (g == null)
			return;
		
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(1f, BasicStroke.JOIN_ROUND, BasicStroke.JOIN_ROUND));
		
		int width = this.getWidth(); int height = this.getHeight();
		// my - mx gives the circle's top: for width 10 and height 60, it is 30 - 5 = 25, so the
		// circle spans 25 to 34.
		int mx = width / 2; int my = height / 2;
		
		g2.setColor(editor.canvasColor);
		if (editor.borderWidth > 0) {
			g2.setColor(editor.borderColor);
			// The line reaches y = height so it covers the strip's full height.
			g2.drawLine(width - 1, 0, width - 1, height);
		}
		if (editor.selected) {
			g2.setColor(Color.BLACK);
			g2.drawOval(0, my - mx, width - 1, width - 1);
			g2.setColor(Color.WHITE);
			// The fill is one pixel smaller on each side than the outline, leaving a black ring
			// around white.
			g2.fillOval(1, my - mx + 1, width - 2, width - 2);
		}
		
	}
	
}
