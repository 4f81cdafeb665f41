/*
 * Paints the whole panel with a left-to-right gradient from white to light blue beneath its
 * children; the hyperlink dialog uses it as its background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

final class HyperlinkGradientPanel extends javax.swing.JPanel {

 @Override
 public final void paintComponent(Graphics g) {

  Graphics2D g2;
  // Saved so that the closing setColor, which on Graphics2D also replaces the paint, keeps the
  // gradient out of later drawing.
  Color originalColor = g.getColor();

  g2 = (Graphics2D) g;

  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,  RenderingHints.VALUE_ANTIALIAS_ON);
  g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

  Point2D startGrad = new Point2D.Float(0f, 0f);
  // Both points have y = 0, so the colour varies only across the width; at x = 200 on a 400-pixel
  // panel it is halfway.
  Point2D endGrad = new Point2D.Float(getWidth(), 0f);

  // Create a gradiant from white to light blue (RGB - 176, 196, 240)
  Color[] gradColors = new Color[] {Color.WHITE, new Color(176, 196, 240)};
  float[] gradStops = new float[] {0f, 1f};
  LinearGradientPaint p = new LinearGradientPaint(startGrad, endGrad, gradStops, gradColors);

  g2.setPaint(p);
  g2.fillRect(0, 0, getWidth(), getHeight());

  // reset color
  g2.setColor(originalColor);

 }


}
