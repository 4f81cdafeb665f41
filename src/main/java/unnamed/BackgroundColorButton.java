package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * Swatch button of the font dialog that shows its background (highlight) colour.
 */
final class BackgroundColorButton extends JButton {
        private FontDialog owner;
        BackgroundColorButton(FontDialog owner) {
            this.owner = owner;
        }
        @Override 
        public final void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D)g;
            // super.paintComponent is never called, so only the swatch and its outline appear.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            
            // The background colour may be null (no highlight); then only the outline is drawn.
            if (owner.backgroundColor != null) {
                g2d.setColor(owner.backgroundColor);
                g2d.fillRect(2, 2, 26, 16);
            }
            
            g2d.setColor(Color.BLACK);
            // Fixed 26 by 16 swatch. The 25 by 15 outline frames the same pixels whatever the
            // button size.
            g2d.drawRect(2, 2, 25, 15);
        }
    }
