/*
 * A panel that fills its whole area with the text box's canvas color while the box is opaque, and
 * paints nothing otherwise.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A class that paints a solid background of the current canvas color.
 **/
final class OpaqueBackgroundPanel
    extends JPanel
{

    private TextBox editor;

    OpaqueBackgroundPanel (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    public final void paintComponent (Graphics g)
    {
        // A transparent box gets no fill here, so this panel draws nothing over what lies beneath
        // it.
        if (g == null || !editor.isOpaque()){
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
        // Antialiasing is turned on for shapes and for text.
        g2d.setRenderingHint (RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint (RenderingHints.KEY_TEXT_ANTIALIASING,
                              RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // Set a round one-pixel stroke.
        float borderThickness = 1;
        int lineCap = BasicStroke.CAP_ROUND;
        int lineJoin = BasicStroke.JOIN_ROUND;
        BasicStroke stroke = new BasicStroke (borderThickness, lineCap,
                                              lineJoin);
        g2d.setStroke (stroke);
        // Get bounds of text box.
        int width = getWidth();
        int height = getHeight();
        // Draw matte.
        g2d.setColor (editor.canvasColor);
        // The fill covers the panel from its origin to its current width and height, so it always
        // spans the full panel after a resize.
        g2d.fillRect (0, 0, width, height);
    }

}
