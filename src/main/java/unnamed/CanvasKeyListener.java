/*
 * Pans the canvas from the keyboard by moving every visible TextBox child instead of scrolling a
 * viewport. Arrow keys move by twice the canvas.scroll.amount system property. Page Up and Page
 * Down move by a whole panel height, or by a whole panel width while Ctrl is held (Meta when
 * GdMatApp.isMac() is true). After any pan the panel's selector is collapsed, the canvas is marked
 * modified and a non-null controller gets UPDATE_MAP. Releasing that same modifier key clears the
 * multiple flag of the controller's current SelectionGroup.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CanvasKeyListener extends KeyAdapter {
    private CanvasPanel canvas;
	
	CanvasKeyListener(final CanvasPanel _canvas) {
		super();
		canvas = _canvas;
	}
	
	public final void keyPressed (final KeyEvent e) {
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;
        
        // A disabled canvas ignores every key, the page keys included.
        if (!_this.isEnabled()) return;
		int keyCode;
		// VK_LEFT through VK_DOWN are the four consecutive arrow key codes, so this range matches
		// exactly the arrows.
		if ((keyCode = e.getKeyCode()) >= KeyEvent.VK_LEFT && keyCode <= KeyEvent.VK_DOWN) {
			Component[] fletheket;
			int dx = 0, dy = 0;
			int i, x, y;
			switch (keyCode) {
				case KeyEvent.VK_LEFT :
					try {
						// Boxes move by minus the delta. With canvas.scroll.amount=5, Left gives
						// dx=-10 and every visible box moves 10 pixels right. A missing or
						// non-numeric property makes parseInt throw, and the delta becomes 0.
						dx = -2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
					}
					catch (Exception exc) {
						dx = 0;
					}
					break;
				case KeyEvent.VK_RIGHT :
					try {
						dx = 2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
					}
					catch (Exception exc) {
						dx = 0;
					}
					break;
				case KeyEvent.VK_UP :
					try {
						dy = -2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
					}
					catch (Exception exc) {
						dy = 0;
					}
					break;
				case KeyEvent.VK_DOWN :
					try {
						dy = 2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
					}
					catch (Exception exc) {
						dy = 0;
					}
					break;
			}
			// Only visible TextBox children move; hidden boxes and the selector keep their
			// positions.
			fletheket = _this.getComponents();

			for (i = 0; i < fletheket.length; i++) {
				if ((fletheket[i] instanceof TextBox) && (fletheket[i].isVisible())) {
					x = ((TextBox) fletheket[i]).getX();
					y = ((TextBox) fletheket[i]).getY();
					((TextBox) fletheket[i]).setLocation(x - dx, y - dy);
					((TextBox) fletheket[i]).refresh();
				}
			}
			// Zero bounds hide the selector rectangle after every pan.
			_this.selectorPanel.setBounds(0, 0, 0, 0);
			_this.markModified();
			// This also runs when the delta is 0 because of an unset scroll property, so the
			// canvas is still marked modified and notified.
			if (_this.controller != null) _this.controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
		}
		else if (keyCode >= KeyEvent.VK_PAGE_UP && keyCode <= KeyEvent.VK_PAGE_DOWN) {
			Component[] fletheket;
			int dx, dy;
			int x, y;
			int i;

        	// The horizontal-page modifier is Ctrl here and Meta in the branch taken when
        	// GdMatApp.isMac() is true.
        	if (!GdMatApp.isMac()) {
        		if (!(e.isControlDown())) {
        			// One page is the whole panel height: with a 600-pixel-high panel, Page Down
        			// gives dy=600 and moves every visible box up 600.
        			dy = ((keyCode == KeyEvent.VK_PAGE_UP) ? -1 : 1) * _this.getHeight();
        			fletheket = _this.getComponents();

        			for (i = 0; i < fletheket.length; i++) {
        				if ((fletheket[i] instanceof TextBox) && (fletheket[i].isVisible())) {
        					x = ((TextBox) fletheket[i]).getX();
        					y = ((TextBox) fletheket[i]).getY();
        					((TextBox) fletheket[i]).setLocation(x, y - dy);
        					((TextBox) fletheket[i]).refresh();
        				}
        			}
        			_this.selectorPanel.setBounds(0, 0, 0, 0);
        			_this.markModified();
        			if (_this.controller != null) _this.controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
				}
				else {
					// With the modifier held, paging is horizontal by the panel width; Page Up
					// gives a negative dx and moves boxes right.
					dx = ((keyCode == KeyEvent.VK_PAGE_UP) ? -1 : 1) * _this.getWidth();
					fletheket = _this.getComponents();
					for (i = 0; i < fletheket.length; i++) {
						if ((fletheket[i] instanceof TextBox) && (fletheket[i].isVisible())) {
							x = ((TextBox) fletheket[i]).getX();
							y = ((TextBox) fletheket[i]).getY();
							((TextBox) fletheket[i]).setLocation(x - dx, y);
							((TextBox) fletheket[i]).refresh();
						}
					}
					_this.selectorPanel.setBounds(0, 0, 0, 0);
					_this.markModified();
					if (_this.controller != null) _this.controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
				}
			}
			else {
				if (!(e.isMetaDown())) {
					dy = ((keyCode == KeyEvent.VK_PAGE_UP) ? -1 : 1) * _this.getHeight();
					fletheket = _this.getComponents();

					for (i = 0; i < fletheket.length; i++) {
						if ((fletheket[i] instanceof TextBox) && (fletheket[i].isVisible())) {
							x = ((TextBox) fletheket[i]).getX();
							y = ((TextBox) fletheket[i]).getY();
							((TextBox) fletheket[i]).setLocation(x, y - dy);
							((TextBox) fletheket[i]).refresh();
						}
					}
					_this.selectorPanel.setBounds(0, 0, 0, 0);
					_this.markModified();
					if (_this.controller != null) _this.controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
				}
				else {
					dx = ((keyCode == KeyEvent.VK_PAGE_UP) ? -1 : 1) * _this.getWidth();
					fletheket = _this.getComponents();

					for (i = 0; i < fletheket.length; i++) {
						if ((fletheket[i] instanceof TextBox) && (fletheket[i].isVisible())) {
							x = ((TextBox) fletheket[i]).getX();
							y = ((TextBox) fletheket[i]).getY();
							((TextBox) fletheket[i]).setLocation(x - dx, y);
							((TextBox) fletheket[i]).refresh();
						}
					}
					_this.selectorPanel.setBounds(0, 0, 0, 0);
					_this.markModified();
					if (_this.controller != null) _this.controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
				}
			}
		}
	}
	
	public final void keyReleased (final KeyEvent e) {
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;

        int modifiers = e.getModifiers();
        int keyCode = e.getKeyCode();
                
        // The group comes from the controller's current story; when it is null, releasing the key
        // changes nothing.
        SelectionGroup style = _this.controller.getStory();
        if (!GdMatApp.isMac()) {
        	// Releasing the multi-select modifier sets the group's multiple flag to false.
        	if (keyCode == KeyEvent.VK_CONTROL && style != null) {
        		((SelectionGroup) style).multiple = false;
        	}
        }
        else if (keyCode == KeyEvent.VK_META && style != null) {
            ((SelectionGroup) style).multiple = false;
        }
	}

    public final void keyTyped (final KeyEvent e){
        final CanvasPanel panel = canvas;
        final CanvasPanel _this = panel;
    }
}
