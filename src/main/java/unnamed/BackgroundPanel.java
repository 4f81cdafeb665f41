/*
 * Fills the panel's whole area with a horizontal gradient from white on the left to a light blue
 * on the right. Antialiasing is turned on for shapes and text, and those hints stay set on the
 * graphics object after painting.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class BackgroundPanel extends JPanel {
	public final void paintComponent(Graphics g) {
		Color c = g.getColor();
		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		Point2D.Float start = new Point2D.Float(0, 0);
		// Both points have y = 0, so the color changes only across the width: x = 0 gets colors[0]
		// and x = getWidth() gets colors[1].
		Point2D.Float end = new Point2D.Float(getWidth(), 0);
		java.awt.Color[] colors = new java.awt.Color[2];
		colors[0] = java.awt.Color.WHITE;
		colors[1] = new java.awt.Color(176, 196, 240);
		float[] fractions = new float[2];
		fractions[0] = 0f;
		fractions[1] = 1f;

		// Horizontal gradient fill, then restore the original color
		g2.setPaint(new LinearGradientPaint(start, end, fractions, colors));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(c);
	}
};
