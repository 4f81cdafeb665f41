/*
 * Routes mouse clicks, presses and releases on the image pane: in normal mode each is re-sent to
 * the parent container with coordinates moved into its space, while in pan mode a press records
 * the start point and a release ends the drag that PaneDragListener performs.
 */
package unnamed;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PaneMouseListener
extends MouseAdapter {
private ImagePane pane;

PaneMouseListener(ImagePane pane) {
 super();
 this.pane = pane;
}

public final void mouseClicked(MouseEvent mouseEvent) {
 final ImagePane p = this.pane;
 if (p.normalCursor) {
  // The parent receives a copy with the pane's offset added, so it handles the click as if it
  // happened on itself.
  Container parent = p.getParent();
  parent.dispatchEvent(new MouseEvent(parent, MouseEvent.MOUSE_CLICKED,
        System.currentTimeMillis(),
        mouseEvent.getModifiers(),
        p.getX() + mouseEvent.getX(),
        p.getY() + mouseEvent.getY(),
        mouseEvent.getClickCount(),
        mouseEvent.isPopupTrigger(),
        mouseEvent.getButton()));
 }
}

public final void mousePressed(MouseEvent mouseEvent) {
 final ImagePane p = this.pane;
 // Focus is taken first so PaneKeyListener receives the Alt and modifier keys.
 this.pane.requestFocus();
 // A popup trigger is not passed on: the box ignores it, and on X11 (trigger on press) the
 // forwarded press would close the context menu that was just opened.
 if (mouseEvent.isPopupTrigger()) {
  return;
 }
 if (p.normalCursor) {
  Container parent = p.getParent();
  parent.dispatchEvent(new MouseEvent(parent, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(),
        mouseEvent.getModifiers(),
        p.getX() + mouseEvent.getX(),
        p.getY() + mouseEvent.getY(),
        mouseEvent.getClickCount(),
        mouseEvent.isPopupTrigger(),
        mouseEvent.getButton()));
 } else {
  p.lastMouseX = mouseEvent.getX();
  p.lastMouseY = mouseEvent.getY();
  // Only the left button starts a pan; other buttons leave dragging false, so their drags are
  // ignored.
  p.dragging = (mouseEvent.getButton() == MouseEvent.BUTTON1);
  p.dragMoved = false;
 }
}

public final void mouseReleased(MouseEvent mouseEvent) {
 final ImagePane p = this.pane;
 if (p.normalCursor) {
  Container parent = p.getParent();
  parent.dispatchEvent(new MouseEvent(parent, MouseEvent.MOUSE_RELEASED,
        System.currentTimeMillis(),
        mouseEvent.getModifiers(),
        p.getX() + mouseEvent.getX(),
        p.getY() + mouseEvent.getY(),
        mouseEvent.getClickCount(),
        mouseEvent.isPopupTrigger(),
        mouseEvent.getButton()));
 } else {
  // Ends panning; the next press starts over from its own point.
  p.dragging = false;
  boolean dragged = p.dragMoved;
  p.dragMoved = false;
 }
}
}
