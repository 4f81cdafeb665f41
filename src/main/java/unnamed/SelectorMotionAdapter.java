package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** CLASSE SelectorMotionAdapter
 * @extends MouseMotionAdapter
 */
final class SelectorMotionAdapter extends MouseMotionAdapter {

    private CanvasPane owner;

    /** COSTRUTTORE SelectorMotionAdapter
     * @param owner componente che contiene questo
     */
    SelectorMotionAdapter(CanvasPane owner) {
        super();
        this.owner = owner;
    }

    /** ...............................................MOUSE DRAGGED k
     * @param event evento del mouse
     */
    @Override
    public final void mouseDragged(MouseEvent event) {
        CanvasPane pane = this.owner;
        if (pane.dragging) {
            int currentx = pane.selector.getLocation().x;
            int currenty = pane.selector.getLocation().y;
            // Keeps the grab point under the pointer: the new location is the old one plus the
            // pointer's move since the press.
            int newx = currentx + event.getX() - pane.pressX;
            int newy = currenty + event.getY() - pane.pressY;
            // The limits are computed but not applied, so the selector can be dragged past the
            // pane edges.
            int constraintx = pane.getWidth();
            constraintx -= pane.selector.getWidth();
            int constrainty = pane.getHeight();
            constrainty -= pane.selector.getHeight();
            pane.selector.setBounds(
                    newx, //.......................................x bounds
                    newy, //.......................................y bounds
                    pane.selector.getWidth(), //...................w bounds
                    pane.selector.getHeight()); //.................h bounds
            pane.getParent().repaint();
            // moved tells mouseReleased to move the main canvas view.
            pane.moved = true;
            //redirect event
            pane.dispatchEvent(new MouseEvent(
                    pane, //.................................origine evento k
                    event.getID(), //.........................id evento k
                    event.getWhen(), //.......................istante evento k
                    event.getModifiers(), //..................modificatori evento k
                    pane.selector.getX() + event.getX(), //...x evento k
                    pane.selector.getY() + event.getY(), //...y evento k
                    event.getClickCount(), //.................n° clicks evento k
                    event.isPopupTrigger(), //................popup evento k
                    event.getButton())); //...................pulsante evento k
        }
    }
}
