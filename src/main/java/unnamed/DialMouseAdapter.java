/*
 * Sets the dial's needle on mouse press and again on release, using the same centre-offset atan2
 * computation as dragging. A simple click therefore moves the needle, and mouseClicked needs no
 * code. Popup-trigger events are ignored so a context-menu gesture does not move the needle.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DialMouseAdapter extends MouseAdapter {
            private AngleDial dial;
            DialMouseAdapter(AngleDial dial) {
                this.dial = dial;
            }
            @Override
            public final void mouseClicked(MouseEvent evt) {
            }
            @Override
            public final void mousePressed (MouseEvent evt) {
                if (!evt.isPopupTrigger()) {
                    Point po = new Point((dial.getWidth() / 2) - (1), (dial.getHeight() / 2) - (1));
                    Point pm = evt.getPoint();
                    int x = pm.x - po.x;
                    // A pointer straight right of the centre gives atan2(0, positive) = 0, which
                    // updateDegrees stores as 90.
                    dial.radians = Math.atan2(po.y - pm.y, x);
                    dial.updateDegrees(Math.toDegrees(dial.radians));
                }
            }
            @Override
            public final void mouseReleased (MouseEvent evt) {
                if (!evt.isPopupTrigger()) {
                    Point po = new Point((dial.getWidth() / 2) - (1), (dial.getHeight() / 2) - (1));
                    Point pm = evt.getPoint();
                    int x = pm.x - po.x;
                    dial.radians = Math.atan2(po.y - pm.y, x);
                    dial.updateDegrees(Math.toDegrees(dial.radians));
                }
            }
        }
