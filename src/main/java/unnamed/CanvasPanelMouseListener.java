/*
 * Turns mouse buttons on the canvas into pan gestures and selection clearing. A plain left press
 * starts a drag that CanvasMotionListener carries out. The left release ends it, snaps the moved
 * boxes to the grid and sends UPDATE_MAP. A plain left click clears the selection group of the
 * first visible Box and fires FOCUS_CLEAR, and a popup trigger fires SHOW_PREFERENCE. Leaving the
 * panel mid-drag starts a CanvasAutoscroller, which entering again or releasing the left button
 * stops.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CanvasPanelMouseListener extends MouseAdapter {
    private CanvasPanel canvas;
	
	CanvasPanelMouseListener(final CanvasPanel _canvas) {
		super();
		canvas = _canvas;
	}
	
	public final void mouseClicked (final MouseEvent e){
		Component[] fletheket;
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;
        
        if (!_this.isEnabled()) return;
        else if ((!e.isControlDown()) && (!e.isAltDown()) && (!e.isAltGraphDown()) && (!e.isMetaDown()) && (!e.isShiftDown())) {
			switch (e.getButton()) {
				case MouseEvent.BUTTON1 :
					if ((fletheket = _this.getComponents()) != null) {
						for (int i = 0; i < fletheket.length; i++) {
							// Stops at the first visible box, since deselectAll is applied to that
							// box's selection group.
							if (fletheket[i] != null && fletheket[i] instanceof Box && fletheket[i].isVisible()) {
								((Box) fletheket[i]).getSelectionGroup().deselectAll();
								break;
							}
						}
					}

					// Fires even when there is no visible Box to deselect.
					_this.fireCanvasEvent("FOCUS_CLEAR", Boolean.valueOf(false), Boolean.valueOf(true));
            		break;
			}
		}
	}
	
	public final void mouseEntered (final MouseEvent e) {
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;
        
		// Runs even when the panel is disabled, so entering the panel always stops autoscrolling.
		if (_this.selection != null) _this.selection.stopAutoscroll();
	}

	public final void mouseExited (final MouseEvent e) {
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;
        
        if (!_this.isEnabled()) return;
		if (_this.dragging) {
			// The autoscroller is created once and reused for later drags.
			if (_this.selection == null) _this.selection = new CanvasAutoscroller();
			_this.selection.startAutoscroll();
		}
	}

	public final void mousePressed (final MouseEvent e){
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;
                                                                  
        // The popup trigger is checked in both press and release because platforms differ in which
        // one reports it. The check comes before the enabled check, so the event also fires on a
        // disabled canvas.
        if (e.isPopupTrigger()) {
    		_this.fireCanvasEvent("SHOW_PREFERENCE", Boolean.valueOf(false), Boolean.valueOf(true));
    		return;
    	}
        if (!_this.isEnabled()) return;
        else if (e.getButton() == MouseEvent.BUTTON1 && (e.getModifiers() & 0xf) == 0) {
            _this.dragging = true;
            _this.dragMoved = false;
            _this.pressX = e.getX();
            _this.pressY = e.getY();
            _this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

	public final void mouseReleased (final MouseEvent e) {
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;
                                        	
		if (e.isPopupTrigger()) {
    		_this.fireCanvasEvent("SHOW_PREFERENCE", Boolean.valueOf(false), Boolean.valueOf(true));
    		return;
    	}
        if (!_this.isEnabled()) return;
        else if (e.getButton() == MouseEvent.BUTTON1) {
			Component[] fletheket;
			_this.dragging = false;
			if (_this.dragMoved) {
				int dx, dy;
				int ix, iy;
				int i, s;
				
				// Snapping happens only after a drag that moved boxes and only with a grid size
				// above 1.
				if ((s = _this.gridSize) > 1) {
					// remainder of the content origin against the grid
					dx = 1 + _this.controller.getMinX();
					dy = 1 + _this.controller.getMinY();
					// Truncating division gives the remainder the sign of the origin. minX 24 with
					// grid 10 gives 25 - 20 = 5, while minX -14 gives -13 + 10 = -3. Each visible
					// box then moves back by that remainder plus TextBox.getBorderMargin().
					dx -= s * (int) ((float) dx / s + 0.0);
					dy -= s * (int) ((float) dy / s + 0.0);
					fletheket = _this.getComponents();
					
					for (i = 0; i < fletheket.length; i++) {
						if ((fletheket[i] instanceof TextBox) && (fletheket[i].isVisible())) {
							ix = ((TextBox) fletheket[i]).getX();
							iy = ((TextBox) fletheket[i]).getY();
							((TextBox) fletheket[i]).setLocation(ix - dx - TextBox.getBorderMargin(), iy - dy - TextBox.getBorderMargin());
							((TextBox) fletheket[i]).refresh();
						}
					}
					_this.markModified();
				}
			}
			if (_this.selection != null) _this.selection.stopAutoscroll();
			// UPDATE_MAP goes out only when the drag moved boxes; a click without movement sends
			// nothing.
			if(_this.controller != null && _this.dragMoved) 
			   _this.controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
			// Reset after the notification check, so the next press starts with a cleared flag.
			_this.dragMoved = false;
			_this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
	}
}
