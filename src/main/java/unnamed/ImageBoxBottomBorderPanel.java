/*
 * Paints the ImageBox bottom edge strip from the editor's fields at each repaint: a one-pixel
 * border line along the strip's top row when borderWidth is positive, and, while selected, a white
 * handle circle with a black outline.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Bottom-edge handle whose top row continues the border and whose circle is centered horizontally.
 */
final class ImageBoxBottomBorderPanel extends JPanel {

	private ImageBox editor;
	
	ImageBoxBottomBorderPanel(ImageBox editor) {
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
		// mx - my centers a circle whose diameter is the height: for width 40 and height 10, its
		// left edge is 20 - 5 = 15.
		int mx = width / 2; int my = height / 2;
		
		g2.setColor(editor.canvasColor);
		if (editor.borderWidth > 0) {
			g2.setColor(editor.borderColor);
			g2.drawLine(0, 0, width, 0);
		}
		// The handle is painted after the border line, so it covers the line where they overlap.
		if (editor.selected) {
			g2.setColor(Color.BLACK);
			// The outline spans height - 1 so it stays inside the panel; the fill is inset one
			// pixel, leaving a one-pixel black ring.
			g2.drawOval(mx - my, 0, height - 1, height - 1);
			g2.setColor(Color.WHITE);
			g2.fillOval(mx - my + 1, 1, height - 2, height - 2);
		}
		
	}
	
}
