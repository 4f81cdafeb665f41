/*
 * Draws a button as a colour swatch filled with the dialog's backgroundColor, read at each
 * repaint. The superclass paint is not called, so no label or standard button face appears.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

final class PrimaryColorButton extends JButton {
        private FormatTextBoxDialog owner;
        PrimaryColorButton(FormatTextBoxDialog owner) {
            this.owner = owner;
        }
        @Override 
        public final void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D)g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            
            g2d.setColor(owner.backgroundColor);
            // The 26×16 fill and the 25×15 outline both cover pixels 2 through 27 across and 2
            // through 17 down, so the outline frames the fill exactly.
            g2d.fillRect(2, 2, 26, 16);
            
            g2d.setColor(Color.BLACK);
            g2d.drawRect(2, 2, 25, 15);
        }
    }
