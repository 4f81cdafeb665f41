/*
 * Selector panel that CanvasPane places on its drag layer. It keeps a reference to its owning
 * pane. On paint it works on a copy of the Graphics with every rendering hint at its default. Its
 * visible red outline is the LineBorder set in CanvasPane.initComponents, which Swing paints
 * separately through paintBorder.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/** CLASSE SelectorPanel
 * @extends JPanel
 */
final class SelectorPanel extends JPanel {

    private CanvasPane owner;

    /** COSTRUTTORE SelectorPanel
     * @param owner componente che contiene questo
     */
    SelectorPanel(CanvasPane owner) {
        super();
        this.owner = owner;
    }

    /** .............................................PAINT COMPONENT k
     * @param g grafica
     */
    @Override
    public final void paintComponent(Graphics g) {
        Color origColor = g.getColor();
        // A copy, so the hint changes below do not reach the Graphics that Swing passes in.
        Graphics2D g2 = (Graphics2D) g.create();
        CanvasPane pane = this.owner;
        g2.setRenderingHint(
                RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        int w = this.getWidth(), h = this.getHeight();
        g2.setColor(Color.RED);
        g2.setColor(origColor);
    }
}
