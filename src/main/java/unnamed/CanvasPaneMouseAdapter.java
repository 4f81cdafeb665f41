/*
 * Hover highlighting and click handling for the canvas pane. Entering makes the border and
 * background opaque, unless the main canvas is dragging or the shared box is active. Exiting
 * restores the constructor's alpha 77, unless a selector drag is in progress or the shared box is
 * active. Each change repaints the parent so the new look shows. A click is converted from pane
 * pixels into canvas units.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.LineBorder;

/** CLASSE CanvasPaneMouseAdapter
 * @extends MouseAdapter
 */
final class CanvasPaneMouseAdapter extends MouseAdapter {

    private CanvasPane owner;

    /** COSTRUTTORE CanvasPaneMouseAdapter
     * @param owner componente che contiene questo
     */
    CanvasPaneMouseAdapter(CanvasPane owner) {
        super();
        this.owner = owner;
    }

    /** .........................................MOUSE CLICKED
     * @param event evento del mouse
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        CanvasPane pane = this.owner;
        Insets areaInsets;
        areaInsets = new Insets(0, 0, 0, 0);
        if (pane.getBorder() != null) {
            areaInsets = pane.getBorder().getBorderInsets(pane);
        }
        int pointX, pointY;
        // Converts the click to canvas units inside the border. The point is discarded, and the
        // frame's empty ignoreAction is all that follows.
        pointX = event.getX() - areaInsets.left;
        pointY = event.getY() - areaInsets.top;
        int areaWidth, areaHeight;
        areaWidth = pane.getWidth() - areaInsets.left - areaInsets.right;
        areaHeight = pane.getHeight() - areaInsets.top - areaInsets.bottom;
        float xInc, yInc;
        // The click is scaled by the inverse of the paint scale, dividing by inner size over
        // canvas size.
        xInc = ((float) areaWidth) / pane.canvasWidth;
        yInc = ((float) areaHeight) / pane.canvasHeight;
        // Example: a click at x 100 with a 2-pixel inset gives 98. With a 196-pixel inner width
        // and canvasWidth 400, xInc is 0.49, so 98 / 0.49 = 200 canvas units.
        pointX = (int) (pointX / xInc);
        pointY = (int) (pointY / yInc);
        new Point(pointX, pointY);
        MainFrame2.ignoreAction();
    }

    /** ...........................................MOUSE ENTERED k
     * @param event evento del mouse
     */
    @Override
    public final void mouseEntered(MouseEvent event) {
        CanvasPane pane = this.owner;
        // Checks the main canvas's drag state, while mouseExited checks the pane's own
        // selector-drag flag.
        if (pane.workspace.getCanvas().isDragging()
            || (CanvasPanel.sharedBox != null
                && CanvasPanel.sharedBox.isActive())) {
            return;
        }
        pane.setBorder(new LineBorder(new Color(0, 0, 0, 255), 2));
        Color backColor = pane.getBackground();
        pane.setBackground(new Color(
            backColor.getRed(),
            backColor.getGreen(),
            backColor.getBlue(),
            255));
        if (pane.getParent() != null) {
            pane.getParent().repaint();
        }
    }

    /** ..............................................MOUSE EXITED k
     * @param event evento del mouse
     */
    @Override
    public final void mouseExited(MouseEvent event) {
        CanvasPane pane = this.owner;
        // The highlight stays on while the selector is dragged, even if the pointer leaves the
        // pane; SelectorMouseAdapter dims the pane on release when the pointer ends up outside.
        if (pane.dragging //................................trascinamento
            || (CanvasPanel.sharedBox != null && CanvasPanel.sharedBox.isActive())) {
            return;
        }
        pane.setBorder(new LineBorder(new Color(0, 0, 0, 77), 2));
        Color backColor = pane.getBackground();
        pane.setBackground(new Color(
            backColor.getRed(),
            backColor.getGreen(),
            backColor.getBlue(),
            77));
        if (pane.getParent() != null) {
            pane.getParent().repaint();
        }
    }
}
