/*
 * Paints the corner piece below and right of a TextBox from the editor's selection flag, border
 * width and border colour. While the box is selected it draws a small round handle pinned to the
 * lower-right corner. It then paints the border's corner pixel on top when the width is positive.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A class that paints the border corner and selection marker of the text box.
 **/
final class BottomRightCornerPanel
    extends JPanel
{

    private TextBox editor;

    BottomRightCornerPanel (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    public final void paintComponent (Graphics g)
    {
        if (g == null){
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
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
        g2d.setColor (editor.canvasColor);
        g2d.setColor (editor.borderColor);
        if (editor.selected)
        {
            // Draw a selection marker in the lower right corner.
            g2d.setColor (Color.BLACK);
            // This handle has a fixed size of 9 and does not follow the panel size, so it is
            // offset from the far edges. In a 12 by 12 panel it starts at (2,2), and the fill
            // starts at (3,3) with size 8.
            g2d.drawOval (getWidth() - 10, getHeight() - 10, 9, 9);
            g2d.setColor (Color.WHITE);
            g2d.fillOval (getWidth() - 10 + 1, getHeight() - 10 + 1, 8, 8);
        }
        // The border comes after the handle so it stays visible. Both lines start at the
        // bottom-right pixel (width-1, height-1), and their other endpoints fall just outside the
        // panel, where they are clipped.
        if (editor.borderWidth > 0) {
            g2d.setColor (editor.borderColor);
            g2d.drawLine (width - 1, height - 1, width, height - 1);
            g2d.drawLine (width - 1, height - 1, width - 1, height);
        }
    }

}
