package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.LineBorder;

/** CLASSE SelectorMouseAdapter
 * @extends MouseAdapter
 */
final class SelectorMouseAdapter extends MouseAdapter {

    private CanvasPane owner;

    /** COSTRUTTORE SelectorMouseAdapter
     * @param owner componente che contiene questo
     */
    SelectorMouseAdapter(CanvasPane owner) {
        super();
        this.owner = owner;
    }

    /** ...........................................MOUSE ENTERED k
     * @param event evento del mouse
     */
    @Override
    public final void mouseEntered(MouseEvent event) {
        CanvasPane pane = this.owner;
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

    /** ..............................................MOUSE EXITED k
     * @param event evento del mouse
     */
    @Override
    public final void mouseExited(MouseEvent event) {
        CanvasPane pane = this.owner;
        // Exiting the selector into the pane is not forwarded, so the pane keeps its highlight.
        if (!pane.contains(
                pane.selector.getX() + event.getX(),
                pane.selector.getY() + event.getY())) {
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

    /** .............................................MOUSE PRESSED k
     * @param event evento del mouse
     */
    @Override
    public final void mousePressed(MouseEvent event) {
        CanvasPane pane = this.owner;
        //attivazione trascinamento
        pane.dragging = true;
        pane.dragOriginX = pane.selector.getX();
        pane.dragOriginY = pane.selector.getY();
        pane.pressX = event.getX();
        pane.pressY = event.getY();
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

    /** .........................................MOUSE RELEASED k
     * @param event evento del mouse
     */
    @Override
    public final void mouseReleased(MouseEvent event) {
        CanvasPane pane = this.owner;
        // A press and release with no drag does not move the view.
        if (pane.dragging && pane.moved) {
            CanvasPanel r = pane.workspace.getCanvas();
            Insets areaInsets;
            areaInsets = new Insets(0, 0, 0, 0);
            if (pane.getBorder() != null) {
                areaInsets = pane.getBorder().getBorderInsets(pane);
            }
            int areaWidth, areaHeight;
            areaWidth = pane.getWidth() - areaInsets.left - areaInsets.right;
            areaHeight = pane.getHeight() - areaInsets.top - areaInsets.bottom;
            float invxInc, invyInc;
            // Inverse scale from minimap pixels to canvas units; a zero inner size gives Infinity.
            invxInc = (float) pane.canvasWidth / areaWidth;
            invyInc = (float) pane.canvasHeight / areaHeight;
            //redirect event
            r.dispatchEvent(new MouseEvent(
                    r, //.................................origine evento k
                    MouseEvent.MOUSE_PRESSED, //..........id evento k
                    System.currentTimeMillis(), //........istante evento k
                    event.getModifiers(), //..............modificatori evento k
                    (int) ((pane.selector.getX() + pane.pressX - pane.dragOriginX) * invxInc), //...x evento k
                    (int) ((pane.selector.getY() + pane.pressY - pane.dragOriginY) * invyInc), //...y evento k
                    event.getClickCount(), //.............n° clicks evento k
                    event.isPopupTrigger(), //............popup evento k
                    event.getButton())); //...............pulsante evento k
            r.dispatchEvent(new MouseEvent(
                    r, //.................................origine evento k
                    MouseEvent.MOUSE_DRAGGED, //.........id evento k
                    System.currentTimeMillis(), //........istante evento k
                    event.getModifiers(), //..............modificatori evento k
                    (int) (pane.pressX * invxInc), //....x evento k
                    (int) (pane.pressY * invyInc), //...y evento k
                    event.getClickCount(), //.............n° clicks evento k
                    event.isPopupTrigger(), //............popup evento k
                    event.getButton())); //...............pulsante evento k
            r.dispatchEvent(new MouseEvent(
                    r, //.................................origine evento k
                    MouseEvent.MOUSE_RELEASED, //........id evento k
                    System.currentTimeMillis(), //........istante evento k
                    event.getModifiers(), //..............modificatori evento k
                    (int) (pane.pressX * invxInc), //....x evento k
                    (int) (pane.pressY * invyInc), //...y evento k
                    event.getClickCount(), //.............n° clicks evento k
                    event.isPopupTrigger(), //............popup evento k
                    event.getButton())); //...............pulsante evento k
        }
        // The highlight is dropped only when the release lands outside the pane.
        if (!pane.contains(
                pane.selector.getX() + event.getX(),
                pane.selector.getY() + event.getY())) {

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
        //fine trascinamento
        pane.dragging = false;
        pane.moved = false;
        //redirect event
        pane.dispatchEvent(new MouseEvent(
                pane, //................................origine evento k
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
