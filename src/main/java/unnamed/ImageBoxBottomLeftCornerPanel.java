/*
 * Paints the bottom-left corner of an ImageBox frame from the editor's selected, borderWidth and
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
 * Bottom-left handle: the selection circle fills the panel, and a border tick sits at its top-right
 * pixel.
 */
final class ImageBoxBottomLeftCornerPanel extends JPanel {
	
	private ImageBox editor;
	
	ImageBoxBottomLeftCornerPanel(ImageBox editor) {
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
		// The circle is drawn first, so the border tick below stays visible on top of it.
		if (editor.selected) {
			g2.setColor(Color.BLACK);
			// width - 1 and height - 1 keep the outline inside the panel: in a 10 by 10 panel it
			// spans pixels 0 to 9, and the fill is inset by one.
			g2.drawOval(0, 0, width - 1, height - 1);
			g2.setColor(Color.WHITE);
			g2.fillOval(1, 1, width - 2, height - 2);
		}
		if (editor.borderWidth > 0) {
			g2.setColor(editor.borderColor);
			// This zero-length line marks the single pixel at (width - 1, 0), and the next line
			// stretches it to x = width, the panel's right edge.
			g2.drawLine(width - 1, 0, width - 1, 0);
			g2.drawLine(width - 1, 0, width, 0);
		}
		
	}
	
}
