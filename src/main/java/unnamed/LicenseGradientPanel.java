/*
 * Fills the panel's full area with a horizontal white-to-light-blue gradient under its children;
 * the license dialog uses it as the outer panel behind its buttons.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

/**
 * Panel with gradient background.
 */
final class LicenseGradientPanel extends javax.swing.JPanel {
  
  @Override
  public final void paintComponent(Graphics g) {
    
    Graphics2D g2;
    // Saved and restored at the end. On Graphics2D, setColor also replaces the paint, so later
    // drawing on g stops using the gradient.
    Color originalColor = g.getColor();
    
    g2 = (Graphics2D) g;
    
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,  RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    
    Point2D startGrad = new Point2D.Float(0f, 0f);
    // Start and end share y = 0, so colour changes only with x; e.g. at x = 333 on the 666-wide
    // dialog it is midway.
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
