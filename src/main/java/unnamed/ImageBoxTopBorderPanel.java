/*
 * Paints the ImageBox top edge strip: a border line along its bottom row when borderWidth is
 * positive, and, while selected, a handle circle as tall as the strip and centered horizontally.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class ImageBoxTopBorderPanel extends JPanel {
	
	private ImageBox editor;
	
	ImageBoxTopBorderPanel(ImageBox editor) {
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
		// mx - my gives the circle's left edge: for width 50 and height 10, it is 25 - 5 = 20, so
		// the circle spans 20 to 29.
		int mx = width / 2; int my = height / 2;
		
		g2.setColor(editor.canvasColor);
		if (editor.borderWidth > 0) {
			g2.setColor(editor.borderColor);
			// height - 1 puts the line on the strip's last row, which is the edge that faces the
			// bottom strip's top-row line.
			g2.drawLine(0, height - 1, width, height - 1);
		}
		// The circle is painted after the line, so it hides the line where they cross.
		if (editor.selected) {
			g2.setColor(Color.BLACK);
			g2.drawOval(mx - my, 0, height - 1, height - 1);
			g2.setColor(Color.WHITE);
			g2.fillOval(mx - my + 1, 1, height - 2, height - 2);
		}
		
	}
	
}
