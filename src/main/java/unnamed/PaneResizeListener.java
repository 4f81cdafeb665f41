/*
 * Recomputes the image pane's draw size and alignment through updateLayout whenever the pane is
 * resized.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PaneResizeListener
extends ComponentAdapter {
private ImagePane pane;

PaneResizeListener(ImagePane pane) {
 super();
 this.pane = pane;
}

public final void componentResized(ComponentEvent componentEvent) {
 this.pane.updateLayout();
}
}
