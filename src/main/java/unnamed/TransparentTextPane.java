/*
 * A text pane that turns non-opaque when given a null background. It paints its content faded by
 * the text box's opacity and scaled by the box's zoom factor.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.JTextPane;

/**
 * A class that paints a transparent text component.
 **/
final class TransparentTextPane
    extends JTextPane
{

    private TextBox editor;

    TransparentTextPane (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    public final void setBackground (Color bg)
    {
        // A null background only clears opacity, so the previous color stays stored on the pane.
        setOpaque (bg != null);
        if (bg != null){
            super.setBackground (bg);
        }
    }

    @Override
    protected final void paintComponent (Graphics g)
    {
        Graphics2D g2d = (Graphics2D) g;
        Color oldColor = g2d.getColor();
        Composite oldComposite = g2d.getComposite();
        // The opacity is a percentage, so a value of 75 draws the text with alpha 0.75 over what
        // lies beneath.
        g2d.setComposite (AlphaComposite.getInstance (AlphaComposite.SRC_OVER,
                                                      editor.opacity / 100f));
        AffineTransform transform = g2d.getTransform();
        // The same factor scales both axes, so a zoom factor of 2 draws the content twice as
        // large.
        g2d.transform (AffineTransform.getScaleInstance (editor.getZoomFactor(),
                                                         editor.getZoomFactor()));
        super.paintComponent (g2d);
        // The transform, color and composite are put back so that later painting with this
        // graphics is not scaled or faded.
        g2d.setTransform (transform);
        g2d.setColor (oldColor);
        g2d.setComposite (oldComposite);
    }

}
