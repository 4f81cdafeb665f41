/*
 * Pans the canvas while the mouse is dragged. While a plain left press has set the panel's
 * dragging flag, each drag event moves every visible TextBox by the pointer's movement since the
 * previous event.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CanvasMotionListener extends MouseMotionAdapter {
    private CanvasPanel canvas;

	CanvasMotionListener(final CanvasPanel _canvas) {
		super();
		canvas = _canvas;
	}
	
	public final void mouseDragged (final MouseEvent e) {
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;
                                      
        if (!_this.isEnabled()) return;
        if (_this.dragging) {
			Component[] fletheket;
			int dx, dy;
			int x1;
			int y1;
			int i;
			
			_this.currentX = e.getX();
			_this.currentY = e.getY();
			// This is the delta since the last event: moving from (100,100) to (90,105) gives
			// dx=10 and dy=-5, so boxes move 10 left and 5 down.
			dx = _this.pressX - _this.currentX;
			dy = _this.pressY - _this.currentY;
			fletheket = _this.getComponents();

			for (i = 0; i < fletheket.length; i++) {
				if (fletheket[i] instanceof TextBox) {
					if (fletheket[i].isVisible()) {
						x1 = ((TextBox) fletheket[i]).getX();
						y1 = ((TextBox) fletheket[i]).getY();
						((TextBox) fletheket[i]).setLocation(x1 - dx, y1 - dy);
						((TextBox) fletheket[i]).refresh();
					}
				}
			}
			x1 = _this.currentX;
			y1 = _this.currentY;
			_this.selectorPanel.setBounds(0, 0, 0, 0);
			_this.markModified();
			// Tells mouseReleased to snap the boxes to the grid and to send UPDATE_MAP.
			_this.dragMoved = true;
			if(_this.controller != null) 
				_this.controller.notifyChange("REFRESH_MAP", Boolean.valueOf(false), Boolean.valueOf(true)); 
			// Rebasing the press point keeps each delta incremental; without it every event would
			// move the boxes by the whole distance from the press again.
			_this.pressX = _this.currentX;
			_this.pressY = _this.currentY;
		}
	}
}
