package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * The toolbar's canvas colour swatch; it shows the canvas background.
 */
final class CanvasColorButton extends JButton {
        private MainFrame2 owner;
        CanvasColorButton(MainFrame2 owner) {
            this.owner = owner;
        }
        @Override
        public final void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D)g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // The colour is read at each paint, so resetCanvasColor's repaint shows the new one.
            g2d.setColor(owner.canvas.getBackground());
            // Unlike the fixed swatches, this one follows the button size. On a 30 by 20 button
            // the fill is 26 by 16 and the outline 25 by 15. owner.canvas must exist whenever this
            // paints.
            g2d.fillRect(2, 2, getWidth() - 4, getHeight() - 4);

            g2d.setColor(Color.BLACK);
            g2d.drawRect(2, 2, getWidth() - 5, getHeight() - 5);
        }
    }
