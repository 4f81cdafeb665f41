package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Top-left handle for a ImageBox: a small selection circle in the corner, plus a one-pixel border
 * tick when borderWidth is positive.
 */
final class ImageBoxTopLeftCornerPanel extends JPanel {
	
	private ImageBox editor;
	
	ImageBoxTopLeftCornerPanel(ImageBox editor) {
		super(); this.editor = editor;
	}

	public final void paintComponent(Graphics g) {
		
		if (g == null)
			return;
		
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(1f, BasicStroke.JOIN_ROUND, BasicStroke.JOIN_ROUND));

		// Only the panel size sets the circle's position; its diameter stays 9 whatever the size.
		int width = this.getWidth(); int height = this.getHeight();
		
		// Only the last setColor before a draw call has effect; canvasColor and borderColor here
		// are overwritten before anything is drawn.
		g2.setColor(editor.canvasColor);
		g2.setColor(editor.borderColor);
		if (editor.selected) {
			g2.setColor(Color.BLACK);
			// The 9x9 circle hugs the bottom-right corner; for example, on a 20x20 panel it spans
			// 10..19 on both axes.
			g2.drawOval(width - 10, height - 10, 9, 9);
			g2.setColor(Color.WHITE);
			// Filling 8x8 from one pixel in leaves the 9x9 outline as a one-pixel black ring.
			g2.fillOval(width - 10 + 1, height - 10 + 1, 8, 8);
		}
		// The tick is painted last, so nothing drawn earlier covers it.
		if (editor.borderWidth > 0) {
			g2.setColor(editor.borderColor);
			// Two short strokes at the corner pixel, where the border's top and left edges meet
			// next to this handle.
			g2.drawLine(width - 1, height - 1, width, height - 1);
			g2.drawLine(width - 1, height - 1, width - 1, height);
		}
		
	}
	
}
