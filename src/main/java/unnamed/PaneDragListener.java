/*
 * Handles drags on the image pane: in normal mode it re-sends each drag to the parent container,
 * while in Alt mode it pans the image by the pointer's movement and marks the editor modified.
 */
package unnamed;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class PaneDragListener
extends MouseMotionAdapter {
private ImagePane pane;

PaneDragListener(ImagePane pane) {
 super();
 this.pane = pane;
}

public final void mouseDragged(MouseEvent mouseEvent) {
 final ImagePane p = this.pane;
 if (p.normalCursor) {
  Container parent = p.getParent();
  // Adding the pane's position converts the point into the parent's coordinates.
  parent.dispatchEvent(new MouseEvent(parent, MouseEvent.MOUSE_DRAGGED,
        System.currentTimeMillis(),
        mouseEvent.getModifiers(),
        p.getX() + mouseEvent.getX(),
        p.getY() + mouseEvent.getY(),
        mouseEvent.getClickCount(),
        mouseEvent.isPopupTrigger(),
        mouseEvent.getButton()));
 } else {
  if (p.dragging) {
   // Example: a move from 10,10 to 15,7 shifts the pan 5 right and 3 up.
   p.setPan(p.panX + (mouseEvent.getX() - p.lastMouseX),
        p.panY + (mouseEvent.getY() - p.lastMouseY));
   p.lastMouseX = mouseEvent.getX();
   p.lastMouseY = mouseEvent.getY();
   p.editor.setModified(true); //mark the editor modified when the image is dragged
   p.dragMoved = true;
  }
 }
}
}
