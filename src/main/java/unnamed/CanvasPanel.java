/*
 * Hosts the layered drawing surface whose TextBox and Box children are panned, snapped and zoomed
 * by the listeners it installs on itself. Those listeners read and write its package-private drag
 * fields and its selectorPanel. Canvas size, zoom type and background colour are read from or
 * written back to system properties. When the size properties are unusable, the canvas falls back
 * to twice the screen size. Changes reach the MainFrame2 controller in two ways: as property
 * change events through fireCanvasEvent, and from the listeners through controller.notifyChange.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

/**
 * Drawing surface.
 */

public final class CanvasPanel extends JLayeredPane implements PageLayout {
	/**
	 * Also registered in the constructor as a property change listener, so it receives every event
	 * sent through fireCanvasEvent.
	 */
	final MainFrame2 controller;
	/**
	 * Set by the constructor from a system property; it is limited to 1 through 6 only when
	 * changed through setZoomType.
	 */
	private int zoomType = -1;
    /**
     * Logical canvas size, separate from the component's actual size returned by getWidth2 and
     * getHeight2.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * The size setters keep these at half the canvas size; setCenterX and setCenterY can instead
     * grow the canvas to fit a new center.
     */
    private int centerX  = -1, centerY  = -1;
    /**
     * 1.0 means 100 percent; only setZoomPercent changes it.
     */
    private float zoomFactor = 1.0f;
	public static TextBox sharedBox = null;
    private PropertyChangeSupport changeSupport = null;
    /**
     * Set by a plain left press and cleared by the left release; drag motion pans only while it is
     * true.
     */
    boolean dragging = false;
    /**
     * True once a drag event has moved boxes since the press; it decides grid snapping and
     * UPDATE_MAP on release.
     */
    boolean dragMoved = false;
    int currentX = 0;
    int currentY = 0;
    /**
     * Reference point for the next drag delta: the press location at first, then the position of
     * each drag event.
     */
    int pressX = 0, pressY = 0;
    CanvasAutoscroller selection = null;
    private boolean modified = false;
    /**
     * Grid spacing in pixels; snapping on release runs only when it is greater than 1.
     */
    int gridSize = 10;

	public CanvasPanel(MainFrame2 controller) {
        this.controller = controller;

        // Created before the setBackground call below, which fires an event through it.
        changeSupport = new PropertyChangeSupport(this);
        changeSupport.addPropertyChangeListener(controller);

        String zoomType = System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type");
        try {
            this.zoomType = Integer.parseInt(zoomType);
        }
        catch (Exception exc) {
            // A missing or non-numeric property gives zoom type 1; a numeric value is used without
            // a range check.
            this.zoomType = 1;
        }

        String canvasWidth, canvasHeight;

        try {
            canvasWidth = System.getProperty("ih.soft.api.gdmat.app.canvas.width");
            canvasHeight = System.getProperty("ih.soft.api.gdmat.app.canvas.height");
            this.canvasWidth = Integer.parseInt(canvasWidth);
            this.canvasHeight = Integer.parseInt(canvasHeight);
        }
        catch (Exception exc) {
            // A missing or non-numeric width or height makes both fall back to twice the screen
            // size, for example 3840 by 2160 on a 1920 by 1080 screen.
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            this.canvasWidth = 2 * screenSize.width;
            this.canvasHeight = 2 * screenSize.height;
        }
        // Minimum and preferred sizes are set only here; the later size setters leave them
        // unchanged.
        setMinimumSize(new Dimension(this.canvasWidth, this.canvasHeight));
        setPreferredSize(new Dimension(this.canvasWidth, this.canvasHeight));
        centerX = this.canvasWidth / 2;
        centerY = this.canvasHeight / 2;
        
        // The selector must exist before the setBackground call below, which sets its border and
        // background.
        selectorPanel = new CanvasSelectorPanel();
        this.setBackground(new Color(0xf2f2f2));
        setName("Form");
        setOpaque(true);

        addMouseWheelListener(new CanvasWheelListener(this));
        addMouseListener(new CanvasPanelMouseListener(this));
        addMouseMotionListener(new CanvasMotionListener(this));
        addContainerListener(new CanvasContainerListener(this));
        addKeyListener(new CanvasKeyListener(this));

        selectorPanel.setBackground(new java.awt.Color(255, 255, 255));
        selectorPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)),BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255))));
        selectorPanel.setName("selector");
        selectorPanel.setOpaque(false);
        selectorPanel.addComponentListener(new CanvasComponentListener(this));
        selectorPanel.setBounds(0, 0, 0, 0);
        // DRAG_LAYER keeps the selector above children on lower layers such as the default layer.
        add(selectorPanel, JLayeredPane.DRAG_LAYER);
        
       	// Border and fill are recomputed from the fixed background colour, replacing the white
       	// fill and black border set above. Alpha 76 of 255 makes the fill about 30 percent opaque.
       	Color canvasBackground = new Color (0xf2f2f2);
	    Border outside = new LineBorder(canvasBackground.darker());
	    Border inside = new LineBorder(canvasBackground.brighter());
	    selectorPanel.setBorder(new CompoundBorder(outside, inside));
	    Color newcolor = canvasBackground.brighter();
	    selectorPanel.setBackground(new Color (newcolor.getRed(), newcolor.getGreen(), newcolor.getBlue(), 76));
	}

	/**
	 * Besides painting the panel, this stores the colour as hex in the
	 * ih.soft.api.gdmat.story.back.color property and derives the selector border from it. Every
	 * TextBox gets the colour as its chrome colour, and also as its canvas colour when
	 * isFillBackground is true.
	 */
	public final void setBackground (Color bg) {
		int i;
		Component[] paneleman;

		System.setProperty("ih.soft.api.gdmat.story.back.color", GdMatApp.toHexColor(bg));
		super.setBackground(bg);
	    Border outside = new LineBorder(bg.darker());
	    Border inside = new LineBorder(bg.brighter());
	    selectorPanel.setBorder(new CompoundBorder(outside, inside));

		if ((paneleman = this.getComponents()) != null) {
			for (i = 0; i < paneleman.length; i++) {
				if (paneleman[i] instanceof TextBox) {
					((TextBox) paneleman[i]).setChromeColor(bg);
					if (((TextBox) paneleman[i]).isFillBackground()) {
						((TextBox) paneleman[i]).setCanvasColor(bg);
					}
				}
			}
		}
		
		Color newcolor = bg.brighter();
	    selectorPanel.setBackground(new Color (newcolor.getRed(), newcolor.getGreen(), newcolor.getBlue(), 76));
	    // The event carries the brighter colour, not bg; with a null old value,
	    // PropertyChangeSupport always delivers it.
	    fireCanvasEvent("CANVAS_BACKGROUND_CHANGED", null, newcolor);
	}
	
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
	}

	public final void printComponent(Graphics g) {
		super.printComponent(g);
	}
	
	public final void printBorder(Graphics g) {
		super.printBorder(g);
	}

    public final boolean isDragging() {
        return dragging;
    }

    /**
     * The Window.documentModified client property on the root pane is what the Mac look and feel
     * reads to show the window as edited.
     */
    public final void markModified() {
        modified = true;
        this.getRootPane().putClientProperty("Window.documentModified", Boolean.valueOf(modified));
    }

    public final boolean isModified() {
        return modified;
    }

    /**
     * Resets only the field; the root pane's Window.documentModified value keeps whatever
     * markModified set.
     */
    public final void clearModified() {
        modified = false;
    }

    /**
     * Rereads the size properties with the same fallback as the constructor and recenters, but
     * leaves the minimum and preferred sizes unchanged.
     */
    public final void resetCanvasSize() {
		String canvasWidth, canvasHeight;

        try {
            canvasWidth = System.getProperty("ih.soft.api.gdmat.app.canvas.width");
            canvasHeight = System.getProperty("ih.soft.api.gdmat.app.canvas.height");
            this.canvasWidth = Integer.parseInt(canvasWidth);
            this.canvasHeight = Integer.parseInt(canvasHeight);
        }
        catch (Exception exc) {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            this.canvasWidth = 2 * screenSize.width;
            this.canvasHeight = 2 * screenSize.height;
        }

        centerX = this.canvasWidth / 2;
        centerY = this.canvasHeight / 2;
	}

    public final void setCanvasSize(final Dimension d) {
        setCanvasWidth(d.width);
        setCanvasHeight(d.height);
    }

    public final void setCanvasWidth(final int _canvasWidth) {
		this.canvasWidth = _canvasWidth;
        centerX = this.canvasWidth / 2;
	}
	
	public final int getCanvasWidth() {
		return canvasWidth;
	}

    public final void setCanvasHeight(final int _canvasHeight) {
        canvasHeight = _canvasHeight;
        centerY = canvasHeight / 2;
	}
	
	public final int getCanvasHeight() {
		return canvasHeight;
	}
	
	/**
	 * Grows the width to twice the center when needed and never shrinks it. With width 2000,
	 * setCenterX(1200) gives width 2400, while setCenterX(800) keeps 2000.
	 */
	public final void setCenterX(final int x) {
		centerX = x;
		if (canvasWidth < 2 * x) canvasWidth = centerX << 1;
	}

	public final void setCenterY(final int y) {
		centerY = y;
		if (canvasHeight < 2 * y) canvasHeight = centerY << 1;
	}

	public final int getWidth2() {
		return super.getWidth();
	}

	public final int getHeight2() {
		return super.getHeight();
	}

	
	public final Rectangle getContentBounds() {
		return controller.getContentBounds();
	}

	/**
	 * The action becomes the property name. PropertyChangeSupport drops an event only when its old
	 * and new values are equal and non-null.
	 */
	final void fireCanvasEvent (String action, Object empty, Object fresh) {
        if (changeSupport != null) changeSupport.firePropertyChange(action, empty, fresh);
	}
	
	public final void setZoomPercent (int amount) {
		Component[] balpanelek;
		int i;
		
		// Bounds are inclusive, and 150 gives zoomFactor 1.5. A value outside 2 to 400 throws
		// ZoomRangeException and leaves the factor unchanged.
		if (amount >= 2 && amount <= 400) {
			float oldZoom = zoomFactor;
			zoomFactor = ((float) amount) / 100.0f;
			// Repeating the current percentage returns before touching children or layout.
			if (oldZoom == zoomFactor) return;
			else {
				if ((balpanelek = getComponents()) != null) {
					for (i = 0; i < balpanelek.length; i++) {
						// Only visible Box children are zoomed, each given the percentage and the
						// current zoom type; hidden boxes keep their previous zoom.
						if ((balpanelek[i] != null) && (balpanelek[i] instanceof Box) && (balpanelek[i].isVisible())) ((Box) balpanelek[i]).applyZoom(amount, zoomType);
					}
				}
				// Validating the parent lets its layout pick up the new child sizes; without a
				// parent, the panel validates itself.
				if(getParent() != null)
                    getParent().validate();
                else
                    this.validate();
				return;
			}
		}
		else throw new ZoomRangeException("amount must be within the range 2 to 400");
	}
	
	public final float getZoomFactor() {
		return zoomFactor;
	}
	
	public final void setZoomType (int zoomType) {
		Component[] balpanelek;
		int i;

		// Accepts 1 through 6, updates visible Box children and saves the type in the same
		// property the constructor reads.
		if (zoomType > 0 && zoomType <= 6) {
			this.zoomType = zoomType;
			if ((balpanelek = getComponents()) != null) {
				for (i = 0; i < balpanelek.length; i++) {
					if ((balpanelek[i] != null) && (balpanelek[i] instanceof Box) && (balpanelek[i].isVisible())) ((Box) balpanelek[i]).setZoomType(this.zoomType);
				}
			}
			System.setProperty("ih.soft.api.gdmat.app.canvas.zoom.type", String.valueOf(zoomType));
		}
		else throw new IllegalArgumentException("Invalid zoom type");
	}
	
	public final int getZoomType() {
		return zoomType;
	}
	
	/**
	 * A size of 0 or 1 turns off snapping on mouse release.
	 */
	public final void setGridSize (int size) {
		gridSize = size;
		repaint();
	}
	
	public final int getGridSize() {
		return gridSize;
	}
	
    /**
     * The pan listeners collapse it to zero bounds after each pan.
     */
    JPanel selectorPanel;
}
