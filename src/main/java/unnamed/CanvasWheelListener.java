/*
 * Pans the canvas with the mouse wheel by moving every visible TextBox. Movement is vertical by
 * default and horizontal while Alt is held, at canvas.scroll.amount pixels per wheel unit. A wheel
 * event with Ctrl held (Meta when GdMatApp.isMac() is true) is passed to the root pane instead of
 * panning. After a pan the selector is collapsed, the canvas is marked modified and a non-null
 * controller gets UPDATE_MAP.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class CanvasWheelListener implements MouseWheelListener {
    private CanvasPanel canvas;
	
	CanvasWheelListener(final CanvasPanel _canvas) {
		canvas = _canvas;
	}
	
	public final void mouseWheelMoved (final MouseWheelEvent e){
        final CanvasPanel _this = canvas;
        final CanvasPanel _that = this.canvas;
        
        if (!_this.isEnabled()) return;
        if (!GdMatApp.isMac()) {
        	if ((e.isControlDown())) {
        		_that.getRootPane().dispatchEvent(e);
        		return;
        	}
        }
        else if (e.isMetaDown()) {
        	_that.getRootPane().dispatchEvent(e);
        	return;
        }
		// Without Alt the offset moves boxes along y; the Alt branch applies the same offset along
		// x.
		if (!(e.isAltDown())) {
			Component[] fletheket;

			int i, offset;
			int oldx, oldy;
			try {
				offset = Integer.parseInt(System.getProperty("canvas.scroll.amount"));
			}
			catch (Exception exc) {
				offset = 0;
			}
			// The offset is pixels per unit times units. Amount 5 and three units downward give
			// 15, moving boxes up 15, while scrolling upward gives negative units and moves them
			// down. An unset property gives 0 and no movement, yet the canvas is still marked
			// modified.
			offset *= e.getUnitsToScroll();
			fletheket = _that.getComponents();

			for (i = 0; i < fletheket.length; i++) {
				if ((fletheket[i] instanceof TextBox) && (fletheket[i].isVisible())) {
					oldx = ((TextBox) fletheket[i]).getX();
					oldy = ((TextBox) fletheket[i]).getY();
					((TextBox) fletheket[i]).setLocation(oldx, oldy - offset);
					((TextBox) fletheket[i]).refresh();
				}
			}
			_that.selectorPanel.setBounds(0, 0, 0, 0);
			_that.markModified();
			if (_that.controller != null) _that.controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
		}
		else if (e.isAltDown()) {
			Component[] fletheket;
			int i, offset;
			int oldx, oldy;
			try {
				offset = Integer.parseInt(System.getProperty("canvas.scroll.amount"));
			}
			catch (Exception exc) {
				offset = 0;
			}
			offset *= e.getUnitsToScroll();
			fletheket = _that.getComponents();

			for (i = 0; i < fletheket.length; i++) {
				if ((fletheket[i] instanceof TextBox) && (fletheket[i].isVisible())) {
					oldx = ((TextBox) fletheket[i]).getX();
					oldy = ((TextBox) fletheket[i]).getY();
					((TextBox) fletheket[i]).setLocation(oldx - offset, oldy);
					((TextBox) fletheket[i]).refresh();
				}
			}
			_that.selectorPanel.setBounds(0, 0, 0, 0);
			_that.markModified();
			if (_that.controller != null) _that.controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
		}
	}
}
