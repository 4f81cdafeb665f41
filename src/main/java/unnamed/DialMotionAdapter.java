/*
 * Turns a mouse drag on the dial into a needle angle. It takes atan2 of the pointer's offset from
 * the dial centre, with the y difference reversed for screen coordinates, and passes the result in
 * degrees to updateDegrees. Example: a pointer directly above the centre gives π/2, which
 * updateDegrees stores as 0.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DialMotionAdapter extends MouseMotionAdapter {
            private AngleDial dial;
            DialMotionAdapter(AngleDial dial) {
                this.dial = dial;
            }
            @Override
            public final void mouseDragged(MouseEvent evt) {
                if (!evt.isPopupTrigger()) {
                    Point po = new Point((dial.getWidth() / 2) - (1), (dial.getHeight() / 2) - (1));
                    Point pm = evt.getPoint();
                    int x = pm.x - po.x;
                    dial.radians = Math.atan2(po.y - pm.y, x);
                    dial.updateDegrees(Math.toDegrees(dial.radians));
                }
            }
        }
