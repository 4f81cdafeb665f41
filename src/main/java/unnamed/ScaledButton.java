package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JButton;

/**
 * A class that paints a button with the same scale as parent text box.
 **/
final class ScaledButton
    extends JButton
{

    private TextBox editor;

    ScaledButton (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    protected final void paintComponent (Graphics g)
    {
        Graphics2D g2d = (Graphics2D) g;
        // The same zoom factor is used on both axes so the button keeps its proportions as the
        // text box zooms.
        g2d.scale (editor.getZoomFactor(), editor.getZoomFactor());
        super.paintComponent (g2d);
    }
}
