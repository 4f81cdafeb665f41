/*
 * Replaces the button's normal painting with a color swatch of the owning dialog's borderColor.
 * The field is read on every repaint, so the swatch follows changes to it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

final class BoxPreferencesBorderColorButton extends JButton
{
    private BoxPreferencesDialog owner;
    
    BoxPreferencesBorderColorButton(final BoxPreferencesDialog x) {
        super();
        this.owner = x;
    }
    
    @Override
    public final void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setColor(this.owner.borderColor);
        g2.fillRect(2, 2, 26, 16);
        g2.setColor(Color.BLACK);
        // drawRect covers width+1 by height+1 pixels, so this 25x15 outline spans x 2..27 and y
        // 2..17, the same area as the 26x16 fill.
        g2.drawRect(2, 2, 25, 15);
    }
}
