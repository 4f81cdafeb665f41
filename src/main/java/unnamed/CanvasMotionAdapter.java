/*
 * Highlights the canvas pane while the pointer moves over it. Unless the main canvas is dragging
 * or the shared box is active, it gives the pane an opaque black 2-pixel border and raises the
 * background alpha to 255, keeping the RGB. It then repaints the parent so the change shows.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.border.LineBorder;

/** CLASSE CanvasMotionAdapter
 * @extends MouseMotionAdapter
 */
final class CanvasMotionAdapter extends MouseMotionAdapter {

    private CanvasPane owner;

    /** COSTRUTTORE CanvasMotionAdapter
     * @param owner componente che contiene questo
     */
    CanvasMotionAdapter(CanvasPane owner) {
        super();
        this.owner = owner;
    }

    /** ...............................................MOUSE MOVED k
     * @param event evento del mouse
     */
    @Override
    public final void mouseMoved(MouseEvent event) {
        CanvasPane pane = this.owner;
        // This guard matches mouseEntered in CanvasPaneMouseAdapter. Repeating it on every move
        // brings the highlight back once a drag or an active box ends while the pointer is still
        // inside.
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
}
