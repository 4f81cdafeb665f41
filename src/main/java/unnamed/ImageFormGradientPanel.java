/*
 * Panel that fills its whole area with a left-to-right gradient from white to a light blue,
 * instead of a plain background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class ImageFormGradientPanel extends JPanel {

	ImageFormGradientPanel() {
	}

	@Override
	public final void paintComponent(Graphics gr) {
		// The incoming color is saved and put back at the end, so later painting on this Graphics
		// starts from it.
		Color c = gr.getColor();
		Graphics2D g = (Graphics2D)gr;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Point2D.Float startpt = new Point2D.Float(0, 0);
		// Both end points have y 0, so the gradient runs along x only and each column keeps one
		// color for the full height.
		Point2D.Float endpt = new Point2D.Float(getWidth(), 0);
		Color[] colors = {Color.WHITE, new Color(176, 196, 240)};
		float[] fractions = {0f, 1f};
		g.setPaint(new LinearGradientPaint(startpt, endpt, fractions, colors));
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(c);
	}

}
