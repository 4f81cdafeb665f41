/*
 * Shows a circular dial whose needle points at an angle, set either by code through setAngle or by
 * mouse presses, releases and drags through the two adapters registered in the constructor. The
 * adapters write the needle angle straight into radians and then call updateDegrees. updateDegrees
 * turns that into a bearing in degrees, measured clockwise from straight up, fires "valueChanged"
 * and repaints. paintComponent reads radians to draw the needle.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public final class AngleDial extends JPanel {
        private double degrees = 0.0;
        /**
         * The needle angle in radians, counterclockwise from the positive x axis. It is
         * package-visible so the adapters can write it. It starts at 90°, so the needle points up.
         */
        double radians = Math.toRadians(90);
        private double radius = 0;
        public AngleDial() {
            super();
            super.setBackground(new Color(255, 255, 255));
            super.setCursor(new Cursor(Cursor.HAND_CURSOR));
            super.setName("Form");
            super.addMouseListener(new DialMouseAdapter(this));
            super.addMouseMotionListener(new DialMotionAdapter(this));
            // With no child components, the two 0–50–MAX gaps give the panel a preferred size of
            // 50×50 that can stretch without limit.
            GroupLayout layout = new GroupLayout(this);
            super.setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 50, Short.MAX_VALUE));
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 50, Short.MAX_VALUE));
        }
        @Override
        protected final void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D)g;
            Color forg = g2d.getColor();
            g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
            // Integer division happens before the result is widened, so a width of 51 gives a
            // radius of 25.0.
            radius = (super.getWidth()) / (2);
            super.paintComponent(g);
            int w = super.getWidth();
            int h = super.getHeight();
            // The centre is offset by one pixel, the same way the adapters compute it, so clicks
            // and the needle share an origin.
            int x = (w / 2) - (1);
            int y = (h / 2) - (1);
            g2d.setColor(Color.BLACK);
            g2d.drawOval(0, 0, w - 1, h - 1);
            g2d.drawOval(1, 1, w - 2 - 1, h - 2 - 1);
            g2d.setColor(Color.BLACK);
            Shape clip = g2d.getClip();
            // Clipping to the ellipse keeps the needle inside the ring when the height is smaller
            // than the width. The needle length comes only from the width.
            g2d.setClip(new Ellipse2D.Double(0, 0, w, h));
            // y is subtracted because screen y grows downward; radians = π/2 draws the needle
            // straight up to (x, y - radius).
            g2d.drawLine(x, y, (int)(x + radius * Math.cos(radians)), (int)(y - radius * Math.sin(radians)));
            g2d.setClip(clip);
            g2d.setColor(forg);
        }
        final void updateDegrees(double deg) {
            double oldValue = degrees;
            // Converts a math angle to a bearing: deg 0 (pointing right) gives 90, and deg -135
            // gives 225, which the wrap turns into -135. atan2 input therefore yields values in
            // (-180, 180].
            degrees = -1 * (deg - 90);
            if (degrees > 180) {
                degrees -= 360;
            }
            // For deg = 90, -1 * 0.0 is -0.0; this step stores a plain 0 instead.
            if (Math.abs(degrees) == 0) {
                degrees = 0;
            }
            firePropertyChange("valueChanged", oldValue, degrees);
            super.repaint();
        }
        public final void setAngle(double deg) {
            // setAngle(30) sets radians to toRadians(60) and calls updateDegrees(60), which stores
            // degrees = 30. Code and mouse input thus share one convention.
            deg = deg - 90;
            radians = Math.toRadians(-1 * deg);
            updateDegrees(-1 * deg);
            super.repaint();
        }
}
