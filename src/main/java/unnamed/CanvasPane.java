/*
 * A scaled-down view of a set of boxes, with a red-bordered selector panel that marks an area
 * rectangle. Boxes and selector are mapped from canvas units into the pane's inner area. Each
 * recompute takes the item extent, padded by 14, stretched to include the origin and to reach the
 * parent's size. It scales by inner size over canvas size, positions the selector and sends the
 * new canvas size to the workspace through notifyChange. The mouse adapters read and write the
 * package fields (dragging, moved, press and origin coordinates, canvasWidth and canvasHeight) to
 * track selector drags and hover highlighting.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

// Panel oggetti classe CanvasPane

/** CLASSE CanvasPane
 * @extends JLayeredPane
 */
public class CanvasPane extends JLayeredPane {

    /**
     * Receives canvas-size notifications and supplies the canvas and the default item list.
     * setItems with null items and the mouse adapters use it without a null check, so those paths
     * need it set.
     */
    final MainFrame2 workspace; //...................................workspace h

    /**
     * Boxes whose extent sets the canvas size. Null, after construction or updateArea, means
     * paintComponent draws no items and updateSelector keeps the last stored canvas size.
     */
    private Vector items = null; //...................................oggetti k

    /**
     * Canvas extent in canvas units, -1 until first set. The inner pane size is divided by these
     * values to get every scale factor.
     */
    int canvasWidth = -1, //..............................canvas width k
            canvasHeight = -1; //.............................canvas height k

    /**
     * Area rectangle in canvas units that the selector marks. The constructor sets x and y to 0;
     * width and height stay -1 until set.
     */
    private int areaX = -1, //....................................x dell'area k
            areaY = -1, //....................................y dell'area k
            areaWidth = -1, //................................larghezza area k
            areaHeight = -1; //...............................altezza dell'area k

    /**
     * Set by SelectorMouseAdapter on press and release and by SelectorMotionAdapter on drag. While
     * dragging is true, mouseExited in CanvasPaneMouseAdapter leaves the highlight on.
     */
    boolean dragging = false, //....................true se in drag k
            moved = false; //...............................true se spostato k
    /**
     * Selector location and pointer position, in selector coordinates, captured on press. The
     * release handler combines them with the selector's final location to rebuild canvas-space
     * events.
     */
    int dragOriginX = -1, //.........................drag origin x k
            dragOriginY = -1, //.........................drag origin y k
            pressX = -1, //...............................press x k
            pressY = -1; //...............................press y k

    /**
     * Bounds are in pane pixels: updateSelector and setItems compute them, and
     * SelectorMotionAdapter moves them while dragging.
     */
    JPanel selector; //..............................pannello del selettore k

    /** COSTRUTTORE CanvasPane
     * @param workspace
     */
    public CanvasPane (MainFrame2 workspace) {
        super();
        this.workspace = workspace;
        this.areaX = 0;
        this.areaY = 0;
        // Alpha 77 dims the pane. paintComponent reuses this alpha for every item, and the hover
        // handlers switch it between 77 and 255 together with the border.
        this.setBackground(new Color(220, 236, 247, 77));
        this.setBorder(new LineBorder(new Color(0, 0, 0, 77), 2));
        // Creates selector and wires the listeners; setEnabled and the update methods dereference
        // selector, so they rely on this having run.
        initComponents();
    }

    /** ....................................UPDATE AREA
     * @param canvas
     * @param area
     */
    public final void updateArea(Rectangle canvas, Rectangle area) {
        // Without items, later updateSelector calls keep the canvas size set here instead of
        // recomputing it from item extents, and no items are painted until setItems runs again.
        items = null;
        this.areaX = area.x;
        this.areaY = area.y;
        this.areaWidth = area.width;
        this.areaHeight = area.height;
        int canvasX = canvas.x;
        int canvasY = canvas.y;
        this.canvasWidth = canvas.width;
        this.canvasHeight = canvas.height;
        if (workspace != null) {
            // Only the canvas size is sent; the selector is not repositioned by this method.
            workspace.notifyChange("UPDATE_CANVAS_AREA", null, new Dimension(this.canvasWidth, this.canvasHeight));
        }
    }

    /** ..........................................................RESET
     */
    public final void reset() {
        // Shrinks the canvas to 1x1 through setCanvasSize, which ignores the rectangle's location
        // and notifies the workspace.
        this.setCanvasSize(new Rectangle(1, 1));
    }

    /** ...................................SET ENABLED k
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The selector shows only while enabled. updateSelector then recomputes and repaints the
        // parent, so the pane must already have one.
        selector.setVisible(enabled);
        updateSelector();
    }

    /** ...........................................SET AREA k
     * @param area
     */
    public final void setArea(Rectangle area) {
        this.areaX = area.x;
        this.areaY = area.y;
        this.areaWidth = area.width;
        this.areaHeight = area.height;
        // The canvas only grows to fit the area, never shrinks: a 300-wide canvas with a 500-wide
        // area becomes 500, while a 200-wide area leaves it at 300. Each growth notifies the
        // workspace separately, so two notifications may fire, and the selector is not moved here.
        if (this.canvasWidth < this.areaWidth) {
            this.setCanvasWidth(this.areaWidth);
        }
        if (this.canvasHeight < this.areaHeight) {
            this.setCanvasHeight(this.areaHeight);
        }
    }

    /** ..........................................SET CANVAS WIDTH k
     * @param width
     */
    public final void setCanvasWidth(int width) {
        this.canvasWidth = width;
        // Sends both dimensions, the height being whatever was last stored.
        if (this.workspace != null) {
            workspace.notifyChange("UPDATE_CANVAS_AREA", null, new Dimension(this.canvasWidth, this.canvasHeight));
        }
    }

    /** ........................................SET CANVAS HEIGHT k
     * @param height
     */
    public final void setCanvasHeight(int height) {
        this.canvasHeight = height;
        if (this.workspace != null) {
            workspace.notifyChange("UPDATE_CANVAS_AREA", null, new Dimension(this.canvasWidth, this.canvasHeight));
        }
    }

    /** ........................................SET CANVAS SIZE k
     * @param area
     */
    public final void setCanvasSize(Rectangle area) {
        int x = area.x, //...................................area x k
                y = area.y; //...................................area y k
        // Only width and height are kept; the location has no effect on the pane.
        this.canvasWidth = area.width;
        this.canvasHeight = area.height;
        if (this.workspace != null) {
            workspace.notifyChange("UPDATE_CANVAS_AREA", null, new Dimension(this.canvasWidth, this.canvasHeight));
        }
    }

    /** .............................................CLAMP TO ITEMS k
     */
    public final void clampToItems() {
        // With no items there is no extent to clamp to, so the canvas size stays unchanged.
        if (items == null) {
            return;
        }
        Point canvasMin, //.........................top left k
                canvasMax; //........................bottom right k
        Box[] array = (Box[]) items.toArray(new Box[0]);
        // Clamps the padded item bounds so the canvas always includes the origin: the minimum is
        // never above 0.
        if ((canvasMin = CanvasPane.topLeft(array)).x > 0) {
            canvasMin.x = 0;
        }
        if (canvasMin.y > 0) {
            canvasMin.y = 0;
        }
        // The maximum reaches at least the parent's last pixel, so the canvas is never narrower or
        // shorter than the parent.
        if ((canvasMax = CanvasPane.bottomRight(array)).x < this.getParent().getWidth() - 1) {
            canvasMax.x = this.getParent().getWidth() - 1;
        }
        if (canvasMax.y < this.getParent().getHeight() - 1) {
            canvasMax.y = this.getParent().getHeight() - 1;
        }
        Rectangle bounds = CanvasPane.boundsOf(canvasMin, canvasMax);
        this.canvasWidth = bounds.width;
        this.canvasHeight = bounds.height;
        // updateSelector recomputes the same bounds, positions the selector and notifies the
        // workspace.
        updateSelector();
    }

    /** .......................................SET SELECTION SIZE k
     * @param size
     */
    public final void setSelectionSize(Rectangle size) {
        // Only the size changes; the area's x and y stay as they were.
        this.areaWidth = size.width;
        this.areaHeight = size.height;
        updateSelector();
    }

    /** ....................................SET ITEMS COLLECTION k
     * @param items
     * @param canvasBounds
     */
    public final void setItems(Vector items, Rectangle canvasBounds) {
        // A null list means the story's own item list from the workspace is used.
        if (items == null) {
            items = workspace.getStory().items;
        }
        this.items = items; //.....................................elementi
        Point canvasMin, //........................................area min
                canvasMax; //........................................area max
        Box[] array = (Box[]) items.toArray(new Box[0]); //.......array
        // When bounds are passed, the extent computation is skipped; only their location serves as
        // the origin, clamped to at most 0 further down.
        if (canvasBounds == null) {
            if ((canvasMin = CanvasPane.topLeft(array)).x > 0) {
                canvasMin.x = 0;
            }
            if (canvasMin.y > 0) {
                canvasMin.y = 0;
            }
            // Example: one box at x 100, width 50, gives a padded maximum of 163; with a parent
            // 400 wide it becomes 399, and with the minimum clamped to 0 the canvas is 400 wide.
            if ((canvasMax = CanvasPane.bottomRight(array)).x < this.getParent().getWidth() - 1) {
                canvasMax.x = this.getParent().getWidth() - 1;
            }
            if (canvasMax.y < this.getParent().getHeight() - 1) {
                canvasMax.y = this.getParent().getHeight() - 1;
            }
            canvasBounds = CanvasPane.boundsOf(canvasMin, canvasMax);
        } else {
            canvasMin = canvasBounds.getLocation();
        }
        this.canvasWidth = canvasBounds.width;
        this.canvasHeight = canvasBounds.height;
        // Border insets are excluded so the scale maps the canvas onto the inner area; the
        // constructor's 2-pixel LineBorder gives 2 on each side.
        Insets areaInsets = new Insets(0, 0, 0, 0);
        if (this.getBorder() != null) {
            areaInsets = this.getBorder().getBorderInsets((CanvasPane)this);
        }
        if (canvasMin.x > 0) canvasMin.x = 0;
        if (canvasMin.y > 0) canvasMin.y = 0;
        int areaWidth, //.......................larghezza area
                areaHeight; //.......................altezza area
        areaWidth = this.getWidth() - areaInsets.left - areaInsets.right;
        areaHeight = this.getHeight() - areaInsets.top - areaInsets.bottom;
        float xInc, //.........................incremento x
                yInc; //.........................incremento y
        // Example: at 200x150 the inner area is 196x146. With canvasWidth 400, xInc is 0.49, so
        // areaX 100 with canvasMin.x 0 places the selector at x 49 and an area 200 wide makes it
        // 98 wide.
        xInc = ((float) areaWidth) / this.canvasWidth;
        yInc = ((float) areaHeight) / this.canvasHeight;
        // Selector coordinates are measured from the canvas minimum, so items left of or above the
        // origin shift the selector right or down.
        this.selector.setBounds(
                (int) ((this.areaX - canvasMin.x) * xInc),
                (int) ((this.areaY - canvasMin.y) * yInc),
                (int) (this.areaWidth * xInc),
                (int) (this.areaHeight * yInc));
        if (this.workspace != null) {
            workspace.notifyChange("UPDATE_CANVAS_AREA", null, new Dimension(this.canvasWidth, this.canvasHeight));
        }
        // Requires the pane to have a parent; repainting the parent redraws both the pane and the
        // selector.
        this.getParent().repaint();
    }

    /** ..........................................UPDATE SELECTOR
     */
    public final void updateSelector() {
        // When items is null, canvasMin stays (0,0) and the canvas size keeps its stored value,
        // for instance the one set by updateArea.
        Point canvasMin = new Point(0, 0), //.........................top left k
                canvasMax; //........................bottom right k
        if (items != null) {
            Box[] array = (Box[]) items.toArray(new Box[0]);
            if ((canvasMin = CanvasPane.topLeft(array)).x > 0) {
                canvasMin.x = 0;
            }
            if (canvasMin.y > 0) {
                canvasMin.y = 0;
            }
            if ((canvasMax = CanvasPane.bottomRight(array)).x < this.getParent().getWidth() - 1) {
                canvasMax.x = this.getParent().getWidth() - 1;
            }
            if (canvasMax.y < this.getParent().getHeight() - 1) {
                canvasMax.y = this.getParent().getHeight() - 1;
            }
            Rectangle bounds = CanvasPane.boundsOf(canvasMin, canvasMax);
            this.canvasWidth = bounds.width;
            this.canvasHeight = bounds.height;
        }
        Insets areaInsets;
        areaInsets = new Insets(0, 0, 0, 0);
        if (this.getBorder() != null) {
            areaInsets = this.getBorder().getBorderInsets((CanvasPane)this);
        }
        int areaWidth, areaHeight;
        areaWidth = this.getWidth() - areaInsets.left - areaInsets.right;
        areaHeight = this.getHeight() - areaInsets.top - areaInsets.bottom;
        float xInc, yInc;
        // The division is in float, so a canvas width of 0 yields an infinite scale rather than an
        // exception, and the initial -1 yields a negative one.
        xInc = ((float) areaWidth) / this.canvasWidth;
        yInc = ((float) areaHeight) / this.canvasHeight;
        this.selector.setBounds(
                (int) ((this.areaX - canvasMin.x) * xInc),
                (int) ((this.areaY - canvasMin.y) * yInc),
                (int) (this.areaWidth * xInc),
                (int) (this.areaHeight * yInc));
        if (this.workspace != null) {
            workspace.notifyChange("UPDATE_CANVAS_AREA", null, new Dimension(this.canvasWidth, this.canvasHeight));
        }
        this.getParent().repaint();
    }

    /** SET RENDERING HINTS
     * Aggiunge degli elementi di rendering personalizzati alla grafica
     * specificata.
     * @param g2 grafica
     */
    private static void applyRenderingHints(Graphics2D g2) {
        // Every hint is set to its default value, which pins these keys whatever the incoming
        // Graphics carried.
        g2.setRenderingHint(
                RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);

    }

    /** .............................................PAINT COMPONENT
     * Disegna il componente.
     * @param g grafica
     */
    @Override
    protected void paintComponent(Graphics g) {
        // Works on a copy so the hint and color changes stay off the Graphics that Swing passes
        // in.
        Graphics2D g2 = (Graphics2D) g.create();
        CanvasPane.applyRenderingHints(g2); //personalizza grafica
        Color origColor; //.........................colore originale
        origColor = g2.getColor();
        //disegna lo sfondo
        int width = this.getWidth();
        int height = this.getHeight();
        // The background is filled by hand, including its alpha, before the border and items are
        // drawn over it.
        g2.setColor(this.getBackground());
        g2.fillRect(0, 0, width, height);
        this.paintBorder(g2); //bordo
        if (this.items != null) {
            Graphics2D graphics = g2;
            Color oldColor = graphics.getColor();
            Box[] array = (Box[]) items.toArray(new Box[0]); //.........elementi
            // Uses the same padded item minimum as updateSelector, clamped to at most 0 below, as
            // the origin of the item rectangles.
            int canvasMinX = CanvasPane.minX(array), //...........x minima
                    canvasMinY = CanvasPane.minY(array); //...........y minima
            Insets areaInsets = new Insets(0, 0, 0, 0);
            if (this.getBorder() != null) {
                areaInsets = this.getBorder().getBorderInsets((CanvasPane)this);
            }
            if (canvasMinX > 0) {
                canvasMinX = 0;
            }
            if (canvasMinY > 0) {
                canvasMinY = 0;
            }
            int areaWidth, //...............................larghezza area
                    areaHeight; //...............................altezza area
            areaWidth = this.getWidth() - areaInsets.left - areaInsets.right;
            areaHeight = this.getHeight() - areaInsets.top - areaInsets.bottom;
            float xInc, //..................................incremento x
                    yInc; //..................................incremento y
            // Scales with the canvas size stored by the last recompute, not a fresh one.
            xInc = ((float) areaWidth) / this.canvasWidth;
            yInc = ((float) areaHeight) / this.canvasHeight;
            // Every item is drawn with the pane's background alpha, so the boxes fade and brighten
            // with the hover state.
            int alpha = this.getBackground().getAlpha();
            // The property must hold an integer. It is parsed once per paint, outside the per-item
            // try, and chooses which Box accessors give an item's position.
            int zoomType = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type"));
            for (int counter = 0; counter < this.items.size(); counter++) {
                int x, y, w, h; //dimensioni e coordinate
                int rgb, //...........................................rgb
                        red, //...........................................rgb r
                        green, //.........................................rgb g
                        blue; //..........................................rgb b
                try {
                    // Type 1 and any unlisted value use the zoomed position; 5 and 6 use the
                    // centered and middle variants.
                    switch (zoomType) {
                        case 1:
                            x = ((Box) this.items.get(counter)).getZoomedX();
                            y = ((Box) this.items.get(counter)).getZoomedY();
                            break;
                        case 5:
                            x = ((Box) this.items.get(counter)).getCenteredZoomX();
                            y = ((Box) this.items.get(counter)).getCenteredZoomY();
                            break;
                        case 6:
                            x = ((Box) this.items.get(counter)).getMiddleZoomX();
                            y = ((Box) this.items.get(counter)).getMiddleZoomY();
                            break;
                        default:
                            x = ((Box) this.items.get(counter)).getZoomedX();
                            y = ((Box) this.items.get(counter)).getZoomedY();
                    }
                    // Example: a box at x 100 with canvasMinX -15 and xInc 0.49 maps to 115 × 0.49
                    // = 56 after truncation, then the left inset of 2 makes it 58.
                    x = (int) ((x - canvasMinX) * xInc);
                    y = (int) ((y - canvasMinY) * yInc);
                    // Width comes from getZoomedWidth and height from getZoomedHeight, the same pair that
                    // maxX and maxY use for extents.
                    w = (int) (((Box) this.items.get(counter)).getZoomedWidth() * xInc);
                    h = (int) (((Box) this.items.get(counter)).getZoomedHeight() * yInc);
                    x += areaInsets.left;
                    y += areaInsets.top;
                    //disegna riempimento
                    rgb = ((Box)this.items.get(counter)).getFillColor().getRGB();
                    red = ((rgb >> 16) & 0x000000FF);
                    green = ((rgb >> 8) & 0x000000FF);
                    blue = (rgb & 0x000000FF);
                    graphics.setColor(new Color(red, green, blue, alpha));
                    graphics.fillRect(x, y, w, h);
                    //disegna linea esterna
                    rgb = ((Box)this.items.get(counter)).getBorderColor().getRGB();
                    red = ((rgb >> 16) & 0x000000FF);
                    green = ((rgb >> 8) & 0x000000FF);
                    blue = (rgb & 0x000000FF);
                    graphics.setColor(new Color(red, green, blue, alpha));
                    // drawRect covers w+1 by h+1 pixels, so w-1 and h-1 keep the outline on the
                    // edge of the filled rectangle.
                    graphics.drawRect(x, y, w - 1, h - 1);
                } catch (Throwable ex) {
                    // A failing item is logged and skipped, and the loop goes on to the next one.
                    ErrorLogger.getInstance();
                    ErrorLogger.log(CanvasPane.class, ex);//problemi
                }
            }
            graphics.setColor(oldColor);
        }
        g2.setColor(origColor);
    }

    /** ....................................................INIT COMPONENTS
     * Inizializza i componenti contenuti in questo.
     */
    private void initComponents ()
    {
        CanvasPane pane = this;

        // The selector must exist before the listeners below, which reach it through the pane.
        selector = new SelectorPanel(pane);

        pane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Minimum and maximum are both 200x150, which with the 2-pixel border gives a 196x146
        // inner area when the layout honours them.
        pane.setMaximumSize(new Dimension(200, 150));
        pane.setMinimumSize(new Dimension(200, 150));
        pane.setName("Form"); // NOI18N
        pane.setOpaque(true);
        // The pane's listeners handle hover highlighting and clicks. The selector's own listeners
        // start and end drags and forward their events to the pane in pane coordinates.
        pane.addMouseListener(new CanvasPaneMouseAdapter(pane));
        pane.addMouseMotionListener(new CanvasMotionAdapter(pane));
        
        pane.selector.setBorder(BorderFactory.createLineBorder(new Color(255, 0, 0), 2));
        pane.selector.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pane.selector.setName("selector"); // NOI18N
        pane.selector.setOpaque(false);
        pane.selector.addMouseListener(new SelectorMouseAdapter(pane));
        pane.selector.addMouseMotionListener(new SelectorMotionAdapter(pane));

        // An empty GroupLayout with stretchable zero gaps; the selector holds no children and is
        // sized only through setBounds.
        GroupLayout layout = new GroupLayout(pane.selector);
        pane.selector.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
                );

        // Zero bounds keep the selector invisible until updateSelector or setItems sizes it.
        pane.selector.setBounds(0, 0, 0, 0);

        // DRAG_LAYER keeps the selector above anything in the lower layers of the pane.
        pane.add(pane.selector, JLayeredPane.DRAG_LAYER);

    }

    /** ..........................................TOP LEFT POINT k
     * @param items elementi
     * @return punto in alto a sinistra
     */
    public static Point topLeft(Box[] items) {
        return new Point(CanvasPane.minX(items), CanvasPane.minY(items));
    }

    /** ......................................................MIN X k
     * @param items elementi
     * @return x minima
     */
    private static int minX(Box[] items) {
        // With no items the result is -1 - 14 = -15.
        int min = -1, //............................................minimo
                temp; //............................................temporaneo
        if (items.length > 0) {
            min = items[0].getZoomedX();
        }
        for (int counter = 1; counter < items.length; counter++) {
            if ((temp = items[counter].getZoomedX()) < min) {
                min = temp;
            }
        }
        // A margin of 14 canvas units on each side. A box whose getZoomedX is 100 gives a min of 86.
        min -= 14;
        return min;
    }

    /** ......................................................MIN Y
     * @param items elementi
     * @return y minima
     */
    private static int minY(Box[] items) {
        int min = -1, //............................................minimo
                temp; //............................................temporaneo
        if (items.length > 0) {
            min = items[0].getZoomedY();
        }
        for (int counter = 1; counter < items.length; counter++) {
            if ((temp = items[counter].getZoomedY()) < min) {
                min = temp;
            }
        }
        // Same 14-unit margin as minX; an empty array also gives -15.
        min -= 14;
        return min;
    }

    /** ...........................................BOTTOM RIGHT k
     * @param items elementi
     * @return punto in basso a destra
     */
    public static Point bottomRight(Box[] items) {
        return new Point(CanvasPane.maxX(items), CanvasPane.maxY(items));
    }

    /** .......................................................MAX X k
     * @param items elementi
     * @return x massima
     */
    private static int maxX(Box[] items) {
        int max = -1, //............................................massimo
                temp; //............................................temporaneo
        if (items.length > 0) {
            // The right edge is the last covered unit, x + width - 1: a box at x 100, width 50,
            // gives 149, then 163 after the margin. An empty array gives -1 + 14 = 13.
            max = (items[0].getZoomedX() + items[0].getZoomedWidth() - 1);
        }
        for (int counter = 1; counter < items.length; counter++) {
            if ((temp = (items[counter].getZoomedX()
                    + items[counter].getZoomedWidth()
                    - 1)) > max) {
                max = temp;
            }
        }
        max += 14;
        return max;
    }

    /** ........................................................MAX Y k
     * @param items elementi
     * @return y massima
     */
    private static int maxY(Box[] items) {
        int max = -1, //............................................massimo
                temp; //............................................temporaneo
        if (items.length > 0) {
            // The bottom edge is y + height - 1, padded by 14; an empty array gives 13.
            max = (items[0].getZoomedY() + items[0].getZoomedHeight() - 1);
        }
        for (int counter = 1; counter < items.length; counter++) {
            if ((temp = (items[counter].getZoomedY()
                    + items[counter].getZoomedHeight()
                    - 1)) > max) {
                max = temp;
            }
        }
        max += 14;
        return max;
    }

    /** .................................................BOUNDS OF k
     * @param topLeft punto in alto a sinistra
     * @param bottomRight punto in basso a destra
     * @return dimensioni tra i punti
     */
    private static Rectangle boundsOf(Point topLeft, Point bottomRight) {
        // Both points are inclusive, hence the +1: (-15,-15) to (399,149) gives width 415 and
        // height 165.
        return new Rectangle(topLeft.x, topLeft.y,
                bottomRight.x + 1 - topLeft.x,
                bottomRight.y + 1 - topLeft.y);
    }
}
