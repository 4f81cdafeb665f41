/*
 * Paints the top-right corner of an ImageBox frame from the editor's selected, borderWidth and
 * borderColor fields at each repaint.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Top-right handle: the selection circle fills the whole panel, and a border tick sits at its
 * bottom-left pixel.
 */
final class ImageBoxTopRightCornerPanel extends JPanel {
	
	private ImageBox editor;
	
	ImageBoxTopRightCornerPanel(ImageBox editor) {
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
		
		g2.setColor(editor.canvasColor);
		g2.setColor(editor.borderColor);
		// The circle comes first, so the border tick painted afterwards stays visible.
		if (editor.selected) {
			g2.setColor(Color.BLACK);
			// The outline uses width - 1 and height - 1 to stay inside the panel; the white fill
			// is inset one pixel.
			g2.drawOval(0, 0, width - 1, height - 1);
			g2.setColor(Color.WHITE);
			g2.fillOval(1, 1, width - 2, height - 2);
		}
		if (editor.borderWidth > 0) {
			g2.setColor(editor.borderColor);
			// This zero-length line marks the pixel at (0, height - 1), and the next line extends
			// it down to y = height, the panel's bottom edge.
			g2.drawLine(0, height - 1, 0, height - 1);
			g2.drawLine(0, height - 1, 0, height);
		}
		
	}
	
}
