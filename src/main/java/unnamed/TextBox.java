/*
 * Keeps each box's geometry as an unzoomed model (boxX, boxY, boxWidth, boxHeight) and derives its
 * on-screen bounds from zoomFactor and zoomType; refresh goes the other way and turns bounds the
 * user dragged back into the model. Mouse handlers on the eight handle panels resize the box.
 * Those on the thin frame around the editor move every selected box of the SelectionGroup
 * together, and on release both snap to the grid of the parent CanvasPanel. Color, border, link
 * and move changes are wrapped in StateEdit snapshots and handed to the TextUndoManager, and
 * onFormatTextBox groups a whole dialog's changes into one coalesced step. Changes are reported to
 * the main window through notifyChange with named events, and content goes in and out as RTF
 * through the editor kit, or as HTML for the web export.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;
import ih.soft.api.text.rtf.RtfEditorKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.MinimalHTMLWriter;
import javax.swing.undo.StateEdit;
import javax.swing.undo.StateEditable;

/**
 * A text box on the story canvas: an editable rich-text pane inside a frame of eight resize
 * handles, with a close button and a context menu. ImageBox builds on the same fields and only
 * replaces the content.
 */
public class TextBox extends JPanel implements Box {

    /** Thickness of the resize handle strip around the content. */
    static int borderMargin = 10;
    static final Color WHITE = Color.WHITE;
    static final Color BLACK = Color.BLACK;
    /** Size of a new box; set from the box preferences. */
    static int defaultWidth = 400;
    static int defaultHeight = 300;

    /**
     * Creates a new TextBox.
     *
     * @param x the initial x location.
     * @param y the initial y location.
     * @param host the main window.
     */
    public TextBox(final int x, final int y, final MainFrame2 host) {
        // Sets the fields, the close button and the first bounds; initComponents must come next,
        // because everything below uses editorPane and the other parts it creates.
        this(x, y, host, (byte) 0);
        initComponents();
        // The undo snapshots and the undo manager take the editor, so they can only be made here,
        // after initComponents; setLimit caps the history at 500 edits.
        canvasState = new BackgroundStateEditable(this);
        colorState = new BorderColorStateEditable(this);
        zoomState = new BorderWidthState(this);
        sizeState = new LocationStateEditable(this);
        undoManager = new TextUndoManager(editorPane);
        undoManager.setLimit(500);
        // Runs the values read from the properties through the setters, so the editor, scroll
        // pane, spinner and Show Border item show them. A transparent box passes null and keeps
        // canvasColor for later. Each setter records an undo step and sets modified, and both are
        // cleared again further down.
        setBorderColor(borderColor);
        setBorderWidth(borderWidth);
        setCanvasColor(isOpaque() ? canvasColor : null);

        // The menu shortcut mask is Control on most platforms and Command on Mac, so one binding
        // serves both; menu key with Shift and = gives superscript, and menu key with = alone
        // gives subscript.
        int menuKey = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        putKeyAction("SUPERSCRIPT", new TextBoxSuperscriptAction(this, "superscript"),
                KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, menuKey | InputEvent.SHIFT_DOWN_MASK));
        putKeyAction("SUBSCRIPT", new TextBoxSubscriptAction(this, "subscript"),
                KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, menuKey));
        putKeyAction("ITALIC", new ItalicAction(this, "italic"),
                KeyStroke.getKeyStroke(KeyEvent.VK_I, menuKey));
        putKeyAction("UNDERLINE", new TextBoxUnderlineAction(this, "underline"),
                KeyStroke.getKeyStroke(KeyEvent.VK_U, menuKey));
        putKeyAction("INC_SIZE", new IncreaseSizeAction(this, "increase-size"),
                KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, menuKey));
        putKeyAction("DEC_SIZE", new DecreaseSizeAction(this, "decrease-size"),
                KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, menuKey));
        putKeyAction("ZOOM_1_ACTION", new Zoom100Action(this, "zoom-1-action"),
                KeyStroke.getKeyStroke(KeyEvent.VK_1, menuKey));
        putKeyAction("ZOOM_2_ACTION", new Zoom200Action(this, "zoom-2-action"),
                KeyStroke.getKeyStroke(KeyEvent.VK_2, menuKey));
        putKeyAction("ZOOM_3_ACTION", new Zoom300Action(this, "zoom-3-action"),
                KeyStroke.getKeyStroke(KeyEvent.VK_3, menuKey));
        putKeyAction("ZOOM_4_ACTION", new Zoom400Action(this, "zoom-4-action"),
                KeyStroke.getKeyStroke(KeyEvent.VK_4, menuKey));
        // Menu key with F4 runs the close action, and Escape with no modifier runs the
        // removeSelection action.
        putKeyAction("CLOSE", new TextBoxDeleteAction(this, "Close"),
                KeyStroke.getKeyStroke(KeyEvent.VK_F4, menuKey));
        putKeyAction("REMOVE_SELECTION", new CanvasFocusAction(this, "removeSelection"),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        // The setters above left undo steps and set the modified flag; clearing both here makes a
        // new box start with an empty history and unchanged.
        undoManager.discardAllEdits();
        modified = false;
        // Fixes only the width of the popup, at 200 pixels; its height stays what its items need.
        contextMenu.setPreferredSize(new Dimension(200, contextMenu.getPreferredSize().height));
    }

    /**
     * Sets up the fields only. ImageBox calls this and builds its own content afterwards.
     *
     * @param x the initial x location.
     * @param y the initial y location.
     * @param host the main window.
     * @param marker unused; selects this constructor.
     */
    TextBox(final int x, final int y, final MainFrame2 host, final byte marker) {
        // Builds no child components, so an ImageBox can put in its own content afterwards. A null
        // host is allowed, which the check further down handles.
        this.host = host;
        boxX = x;
        boxY = y;
        // Integer.parseInt throws on a missing (null) or non-numeric property, so if either
        // property fails, both width and height fall back to the defaults, even when the width
        // parsed.
        try {
            boxWidth = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.width"));
            boxHeight = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.height"));
        } catch (Exception err) {
            boxWidth = defaultWidth;
            boxHeight = defaultHeight;
        }
        // Colors are read as hex strings; an unreadable value gives a white canvas and a black
        // border.
        canvasColor = propertyColor("ih.soft.api.gdmat.app.box.back.color", WHITE);
        borderColor = propertyColor("ih.soft.api.gdmat.app.box.border.color", BLACK);
        // A missing or bad border width gives 0, which setBorderWidth later shows as an unchecked
        // Show Border item.
        try {
            borderWidth = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.border.width"));
        } catch (Exception err) {
            borderWidth = 0;
        }
        // A missing opaque property gives a transparent box, as new boxes get in addEditorBox.
        setOpaque(Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.opaque")));
        // When the same-color property is true, the fill takes the story background color, and it
        // keeps the box color when that property cannot be read.
        fillBackground = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.same.color"));
        if (fillBackground) {
            canvasColor = propertyColor("ih.soft.api.gdmat.story.back.color", canvasColor);
        }
        // The color dialog comes only from a host; without one, the color actions fall back to
        // JColorChooser.
        if (host != null) {
            colorDialog = host.getNavigator();
        }
        // Made here rather than after initComponents, so boxes built through this constructor
        // alone also have the link snapshot that putLinks needs.
        linkState = new LinkTableStateEditable(this);
        // The close button stays hidden until the box is selected and draws its face only while
        // hovered; because it is not focusable, a click on it does not take the focus.
        closeButton = new ScaledButton(this);
        closeButton.setText("x");
        closeButton.setToolTipText("Delete Box");
        closeButton.setMargin(new Insets(0, 2, 0, 2));
        closeButton.setFocusable(false);
        closeButton.setContentAreaFilled(false);
        closeButton.setName("closeButton");
        closeButton.setVisible(false);
        closeButton.addActionListener(new TextBoxCloseButtonListener(this));
        closeButton.addMouseListener(new TextBoxCloseButtonHoverListener(this));
        // zoomFactor is still 1 here, so the model size is also the on-screen size.
        setBounds(boxX, boxY, boxWidth, boxHeight);
    }

    static int getBorderMargin() {
        return borderMargin;
    }

    // Reads a hex color from a system property; a missing or bad value gives the fallback.
    private static Color propertyColor(final String property, final Color fallback) {
        try {
            // Any failure, a null property or a parse error alike, returns the fallback; Throwable
            // is caught, so Errors are caught as well.
            return new Color(GdMatApp.parseHexColor(System.getProperty(property)));
        } catch (Throwable err) {
            return fallback;
        }
    }

    private void putKeyAction(final String key, final javax.swing.Action action, final KeyStroke stroke) {
        // Binds in the editor's focused input map: the stroke maps to the key and the key to the
        // action, so a shortcut works only while the editor has the focus.
        editorPane.getActionMap().put(key, action);
        editorPane.getInputMap().put(stroke, key);
    }

    // ---- Box ----------------------------------------------------------------------------------

    /**
     * Returns the canvas (fill) color of the box, white if none is set.
     *
     * @return the canvas color.
     */
    public Color getFillColor() {
        // canvasColor keeps the last real color even while the box is transparent, because
        // setCanvasColor(null) does not clear it; white covers only a null field.
        return (canvasColor != null) ? canvasColor : WHITE;
    }

    /**
     * Returns the border color of the box.
     *
     * @return the border color.
     */
    public Color getBorderColor() {
        return borderColor;
    }

    /** Z-index of the box. */
    public final int getZIndex() {
        return layer;
    }

    /** Zoomed x position. */
    public final int getZoomedX() {
        // Zoom type 5 scales about the canvas middle and 6 about the box's own middle; any other
        // value scales the model position from the canvas origin, so boxX 100 at zoom 1.5 gives
        // 150.
        switch (zoomType) {
            case 5:
                return getCenteredZoomX();
            case 6:
                return getMiddleZoomX();
            default:
                return Math.round(boxX * zoomFactor);
        }
    }

    /** Zoomed y position. */
    public final int getZoomedY() {
        // The same choice as getZoomedX, along the y axis.
        switch (zoomType) {
            case 5:
                return getCenteredZoomY();
            case 6:
                return getMiddleZoomY();
            default:
                return Math.round(boxY * zoomFactor);
        }
    }

    /** Zoomed width: only the part inside the handle strips is scaled. */
    public final int getZoomedWidth() {
        // Example: boxWidth 400 with the 10-pixel margin at zoom 1.5 gives (400 - 20) * 1.5 = 570,
        // plus 20 is 590; the cast truncates toward zero.
        return (int) ((boxWidth - 2 * borderMargin) * zoomFactor) + 2 * borderMargin;
    }

    /** Zoomed height. */
    public final int getZoomedHeight() {
        return (int) ((boxHeight - 2 * borderMargin) * zoomFactor) + 2 * borderMargin;
    }

    /** Zoomed x when the zoom keeps the box center in scale about the canvas center. */
    public final int getCenteredZoomX() {
        // Example: a canvas 1000 wide gives cx 500. boxX 100 and width 400 put the box center at
        // 300, which at zoom 2 maps to 500 + (300 - 500) * 2 = 100; subtracting half the zoomed
        // width of 780 gives -290.
        final float cx = canvasMiddleX();
        return Math.round(cx + (boxX + boxWidth / 2f - cx) * zoomFactor - getZoomedWidth() / 2f);
    }

    /** Zoomed y when the zoom keeps the box center in scale about the canvas center. */
    public final int getCenteredZoomY() {
        final float cy = canvasMiddleY();
        return Math.round(cy + (boxY + boxHeight / 2f - cy) * zoomFactor - getZoomedHeight() / 2f);
    }

    /** The middle of the canvas the box is on, about which centred zoom scales; 0 off a canvas. */
    private float canvasMiddleX() {
        // The parent width is halved in integer arithmetic before it widens to float, so a width
        // of 1001 gives 500.
        return getParent() == null ? 0 : getParent().getWidth() / 2;
    }

    private float canvasMiddleY() {
        return getParent() == null ? 0 : getParent().getHeight() / 2;
    }

    /** Zoomed x when the box shrinks or grows around its own middle. */
    public final int getMiddleZoomX() {
        // Example: boxX 100, width 400 and zoom 2 give a zoomed width of 780, so x = 100 + (400 -
        // 780) / 2 = -90, and the box grows by the same amount on both sides.
        return boxX + (boxWidth - getZoomedWidth()) / 2;
    }

    /** Zoomed y when the box shrinks or grows around its own middle. */
    public final int getMiddleZoomY() {
        return boxY + (boxHeight - getZoomedHeight()) / 2;
    }

    public JEditorPane getEditorPane() {
        return editorPane;
    }

    /**
     * Applies a zoom.
     *
     * @param percent the zoom in percent.
     * @param zoomType the zoom type (1 left-top, 5 centered, 6 box mid).
     */
    public final void applyZoom(final int percent, final int zoomType) {
        // 150 percent becomes 1.5. The bounds are then computed from the model, so zooming leaves
        // boxX, boxY, boxWidth and boxHeight unchanged.
        this.zoomFactor = percent / 100f;
        this.zoomType = zoomType;
        setBounds(getZoomedX(), getZoomedY(), getZoomedWidth(), getZoomedHeight());
        validate();
        repaint();
    }

    public final int getStrokeWidth() {
        return editorId;
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Selects or deselects the box.
     *
     * @param value select the box if true.
     */
    public void setSelected(final boolean value) {
        // Nothing happens when the state would not change or the box is hidden, so a hidden box
        // can neither be selected nor deselected through this method.
        if ((selected != value) && (isVisible())) {
            selected = value;
            closeButton.setVisible(selected);
            if (selected) {
                // A selected box moves to the drag layer of its parent so that it draws above the
                // others; the cast expects the parent to be a JLayeredPane.
                if (getParent() != null) {
                    ((JLayeredPane) getParent()).setLayer(this, JLayeredPane.DRAG_LAYER.intValue());
                }
                if (host != null) {
                    // Selecting sends null as the old value and deselecting sends this box; in
                    // both cases the new value is the group's current selection.
                    host.notifyChange("EDITOR_SELECTION_CHANGED", null, selectionGroup.getSelected());
                }
                editorPane.requestFocus();
            } else {
                // Deselecting returns the box to its own z-index layer, which setZIndex may have
                // changed while the box was selected.
                if (getParent() != null) {
                    ((JLayeredPane) getParent()).setLayer(this, getZIndex());
                }
                if (host != null) {
                    host.notifyChange("EDITOR_SELECTION_CHANGED", this, selectionGroup.getSelected());
                }
            }
            validate();
            repaint();
        }
    }

    public final void setSelectionGroup(final SelectionGroup group) {
        selectionGroup = group;
    }

    public final SelectionGroup getSelectionGroup() {
        return selectionGroup;
    }

    /** Unzoomed x. */
    public final int getUnzoomedX() {
        return boxX;
    }

    /** Unzoomed y. */
    public final int getUnzoomedY() {
        return boxY;
    }

    /** Unzoomed width. */
    public final int getUnzoomedWidth() {
        return boxWidth;
    }

    /** Unzoomed height. */
    public final int getUnzoomedHeight() {
        return boxHeight;
    }

    /**
     * Returns a copy of this box.
     *
     * @return the copy.
     */
    public TextBox copyBox() {
        // The copy is placed 30 model units right of and below the original, and through the
        // public constructor it gets its own editor and undo snapshots.
        TextBox newBox = new TextBox(boxX + 30, boxY + 30, host);
        newBox.setBoxWidth(boxWidth);
        newBox.setBoxHeight(boxHeight);
        newBox.setZoomFactor(zoomFactor);
        newBox.zoomType = zoomType;
        newBox.setZIndex(getZIndex());
        newBox.setRtf(getRtfText());
        // Colors are copied into new Color objects; a transparent source then clears the copy's
        // fill, while the copied canvasColor stays stored.
        newBox.setCanvasColor(new Color(canvasColor.getRGB()));
        if (!isOpaque()) {
            newBox.setCanvasColor((Color) null);
        }
        newBox.fillBackground = fillBackground;
        newBox.setSameAsCanvas(fillBackground);
        newBox.setBorderWidth(borderWidth);
        newBox.setBorderColor(new Color(borderColor.getRGB()));
        newBox.setOpacity(opacity);
        newBox.highlighted = highlighted;
        newBox.horizontalFlip = horizontalFlip;
        newBox.verticalFlip = verticalFlip;
        newBox.clockwise = clockwise;
        newBox.counterClockwise = counterClockwise;
        newBox.rotationAngle = rotationAngle;
        newBox.setSelectionGroup(selectionGroup);
        // putLinks copies the map entries into the copy's own table; the range and link objects
        // themselves are shared with the original.
        newBox.putLinks(linkMap);
        newBox.setEditorId(editorId);
        newBox.setModified(modified);
        // The copy gets its own empty undo history.
        newBox.resetEditState();
        return newBox;
    }

    /**
     * Takes the location and size the box now has as its unzoomed model, at the current zoom.
     */
    public final void refresh() {
        // Width and height are handled first, because the centered and box-middle x and y cases
        // below use the new boxWidth and boxHeight. Example: an on-screen width of 590 at zoom 1.5
        // gives (570 / 1.5) + 20 = 400.
        if (getWidth() != getZoomedWidth()) {
            boxWidth = (int) ((getWidth() - 2 * borderMargin) / zoomFactor) + 2 * borderMargin;
        }
        if (getHeight() != getZoomedHeight()) {
            boxHeight = (int) ((getHeight() - 2 * borderMargin) / zoomFactor) + 2 * borderMargin;
        }
        // An axis is recomputed only when the bounds differ from what the model would give, so an
        // untouched axis keeps its exact model value and picks up no rounding.
        if (getX() != getZoomedX()) {
            switch (zoomType) {
                case 5:
                    // Inverts getCenteredZoomX: the on-screen center is unscaled about the canvas
                    // middle, and half the model width is taken off. With the earlier example, x
                    // -290 at zoom 2 gives (-290 + 390 - 500) / 2 + 500 - 200 = 100.
                    final float cx = canvasMiddleX();
                    boxX = Math.round((getX() + getZoomedWidth() / 2f - cx) / zoomFactor + cx - boxWidth / 2f);
                    break;
                case 6:
                    // Inverts getMiddleZoomX: x -90 with width 400 and zoomed width 780 gives -90
                    // + 190 = 100.
                    boxX = getX() - (boxWidth - getZoomedWidth()) / 2;
                    break;
                default:
                    // Scaled from the canvas origin: x 150 at zoom 1.5 gives boxX 100.
                    boxX = Math.round(getX() / zoomFactor);
            }
        }
        if (getY() != getZoomedY()) {
            switch (zoomType) {
                case 5:
                    final float cy = canvasMiddleY();
                    boxY = Math.round((getY() + getZoomedHeight() / 2f - cy) / zoomFactor + cy - boxHeight / 2f);
                    break;
                case 6:
                    boxY = getY() - (boxHeight - getZoomedHeight()) / 2;
                    break;
                default:
                    boxY = Math.round(getY() / zoomFactor);
            }
        }
        revalidate();
    }

    /**
     * Sets the zoom type; the box stays where it is and its unzoomed model is taken anew for
     * the type, so the next zoom starts from the view the user sees.
     *
     * @param value the zoom type.
     */
    public final void setZoomType(final int value) {
        zoomType = value;
        refresh();
        validate();
    }

    /**
     * Sets the index of the box.
     *
     * @param editorId the index.
     */
    public void setEditorId(final int editorId) {
        this.editorId = editorId;
        // The null check covers calls made before initComponents has created the editor.
        if (editorPane != null) {
            editorPane.setName("editorPane" + this.editorId);
        }
    }

    public final int getIndex() {
        return editorId;
    }

    public int getWordCount() {
        String text;
        try {
            // Reads the whole plain text of the document; any failure counts as zero words.
            text = getEditorPane().getDocument().getText(0, getEditorPane().getDocument().getLength());
        } catch (Exception err) {
            return 0;
        }
        text = text.trim();
        // The emptiness check is needed because splitting an empty string yields one element.
        // Otherwise runs of whitespace separate the words, so "  a b\n c " trims to three words.
        return text.length() == 0 ? 0 : text.split("\\s+").length;
    }

    public final void setHost(final MainFrame2 host) {
        this.host = host;
        // A new host also replaces the color dialog; a null host keeps the old one.
        if (host != null) {
            colorDialog = host.getNavigator();
        }
    }

    // ---- hooks ImageBox overrides -------------------------------------------------------------

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(final int opacity) {
        // Opacity is only stored and repainted; unlike the color setters, it records no undo step.
        this.opacity = opacity;
        repaint();
    }

    public void setChromeColor(final Color color) {
        topBar.setBackground(color);
        leftBar.setBackground(color);
        bottomBar.setBackground(color);
        rightBar.setBackground(color);
    }

    public void setCanvasColor(final Color color) {
        // The StateEdit captures the state before the change, and end() captures it after, so the
        // recorded edit holds both. A null color makes the editor, viewport, scroll pane, frame
        // and box transparent, while canvasColor keeps the last real color for getFillColor and a
        // later switch back.
        StateEdit editable = new StateEdit(canvasState);
        if (color != null) {
            canvasColor = color;
        }
        editorPane.setBackground(color);
        editorScroll.getViewport().setOpaque(color != null);
        editorScroll.getViewport().setBackground(color);
        editorScroll.setBackground(color);
        containerPanel.setBackground(color);
        setOpaque(color != null);
        editable.end();
        // Recording is skipped while no undo manager exists.
        if (undoManager != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorPane, editable));
        }
        setModified(true);
        repaint();
        if (host != null) {
            // Each fill and border change sends REFRESH_MAP to the main window, when there is one.
            host.notifyChange("REFRESH_MAP", false, true);
        }
    }

    public void setSameAsCanvas(final boolean sameAsCanvas) {
        // setSelected on the check item fires its item listener whenever the state changes, so
        // true runs onSameAsCanvas and applies the story color, and false only clears
        // fillBackground.
        sameAsItem.setSelected(sameAsCanvas);
    }

    public void setBorderColor(final Color borderColor) {
        // Follows the same snapshot pattern as setCanvasColor, using the border color snapshot.
        StateEdit editable = new StateEdit(colorState);
        this.borderColor = borderColor;
        editable.end();
        if (undoManager != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorPane, editable));
        }
        setModified(true);
        repaint();
        if (host != null) {
            host.notifyChange("REFRESH_MAP", false, true);
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(final int borderWidth) {
        // The border width uses the snapshot held in zoomState.
        StateEdit editable = new StateEdit(zoomState);
        this.borderWidth = borderWidth;
        // The updating flag stops the spinner and the item from calling back into this method.
        boolean wasUpdating = updating;
        updating = true;
        borderSizeSpinner.setValue(this.borderWidth);
        // Show Border is checked for any width above zero.
        showBorderItem.setSelected(this.borderWidth > 0);
        // The earlier flag value is restored rather than cleared, because onShowBorder and
        // onBorderSize call in here with the flag already set.
        updating = wasUpdating;
        editable.end();
        if (undoManager != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorPane, editable));
        }
        setModified(true);
        repaint();
        if (host != null) {
            host.notifyChange("REFRESH_MAP", false, true);
        }
    }

    /** Horizontal flip. */
    public void setHorizontalFlip(final boolean horizontalFlip) {
        // The flip and rotation setters only store the value and mark the box modified; they
        // record no undo step and do not repaint.
        this.horizontalFlip = horizontalFlip;
        setModified(true);
    }

    public boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    /** Vertical flip. */
    public void setVerticalFlip(final boolean verticalFlip) {
        this.verticalFlip = verticalFlip;
        setModified(true);
    }

    public boolean isVerticalFlip() {
        return verticalFlip;
    }

    /** Free rotation angle. */
    public void setRotationAngle(final double rotationAngle) {
        this.rotationAngle = rotationAngle;
        setModified(true);
    }

    public double getRotationAngle() {
        return rotationAngle;
    }

    /** 90 degrees clockwise. */
    public void setClockwise(final boolean clockwise) {
        this.clockwise = clockwise;
        setModified(true);
    }

    public boolean isClockwise() {
        return clockwise;
    }

    /** 90 degrees counter-clockwise. */
    public void setCounterClockwise(final boolean counterClockwise) {
        this.counterClockwise = counterClockwise;
        setModified(true);
    }

    public boolean isCounterClockwise() {
        return counterClockwise;
    }

    /** Box type written to the story file; ImageBox has 1001. */
    public int getBoxType() {
        return 1000;
    }

    /**
     * Replaces the content with the given RTF.
     *
     * @param rtfString the RTF text.
     */
    public void setRtf(final String rtfString) {
        try {
            // The old content is removed before the read, so a read that fails and is logged
            // leaves the box without its old text. The string becomes bytes in the platform's
            // default charset.
            editorPane.getDocument().remove(0, editorPane.getDocument().getLength());
            editorPane.getEditorKit().read(new ByteArrayInputStream(rtfString.getBytes()),
                    editorPane.getDocument(), 0);
        } catch (Exception err) {
            ErrorLogger.getInstance(); ErrorLogger.log(getClass(), err);
        }
    }

    /**
     * Returns the content as RTF.
     *
     * @return a RTF string.
     */
    public String getRtfText() {
        // On failure the box beeps, logs the error and returns whatever the kit wrote before
        // failing, which may be an empty string; the bytes become text in the default charset.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            editorPane.getEditorKit().write(out, editorPane.getDocument(), 0,
                    editorPane.getDocument().getLength());
        } catch (Exception err) {
            Toolkit.getDefaultToolkit().beep();
            ErrorLogger.getInstance(); ErrorLogger.log(getClass(), err);
        }
        return new String(out.toByteArray());
    }

    /**
     * Returns the box as an absolutely placed HTML div for the web export.
     *
     * @param documentDirectory the folder of the exported page.
     * @return the HTML fragment.
     */
    public String getHtmlFragment(final File documentDirectory) {
        String body = "";
        try {
            StringWriter out = new StringWriter();
            // MinimalHTMLWriter writes a whole HTML page. Only the part between <body> and the
            // last </body> is kept, and the whole output is used when those tags are missing or
            // out of order.
            new MinimalHTMLWriter(out, (StyledDocument) editorPane.getDocument()).write();
            body = out.toString();
            int start = body.indexOf("<body>");
            int end = body.lastIndexOf("</body>");
            if (start >= 0 && end > start) {
                body = body.substring(start + "<body>".length(), end);
            }
        } catch (Exception err) {
            ErrorLogger.getInstance(); ErrorLogger.log(getClass(), err);
        }
        // The div is placed at the on-screen location plus the handle strip and given the scroll
        // pane's current, zoomed size. A selected box gets the drag layer, 400, as its z-index,
        // matching where setSelected puts it.
        return "    <div style=\"background-color: "
                + ((isOpaque()) ? GdMatApp.toHexColor(canvasColor) : "transparent")
                + "; border: " + GdMatApp.toHexColor(borderColor) + " " + borderWidth
                + "px solid; position: absolute; left: " + (getX() + borderMargin)
                + "px; top: " + (getY() + borderMargin)
                + "px; width: " + editorScroll.getWidth()
                + "px; height: " + editorScroll.getHeight()
                + "px; overflow: hidden; z-index: "
                + ((isSelected()) ? (JLayeredPane.DRAG_LAYER.intValue()) : (layer)) + "\">"
                + body + "</div>";
    }

    /**
     * Releases the content of a removed box.
     */
    public void releaseContent() {
        // Drops the undo history, the links and the cached image; the components of the box stay
        // as they are.
        undoManager.discardAllEdits();
        linkMap.clear();
        contentImage = null;
    }

    // ---- used by other classes ----------------------------------------------------------------

    public final TextUndoManager getUndoManager() {
        return undoManager;
    }

    public final boolean isModified() {
        return modified;
    }

    public final void setModified(final boolean modified) {
        this.modified = modified;
    }

    /** Clears the undo history and the modified flag, after a load or a discard. */
    public final void resetEditState() {
        undoManager.endCurrentEdit();
        undoManager.discardAllEdits();
        // The undo and redo actions follow the emptied history, so the next edit enables undo.
        undoManager.undoAction.updateEnabled();
        undoManager.redoAction.updateEnabled();
        modified = false;
    }

    /** Ends pending edits after a save. */
    public final void finishEditing() {
        // Unlike resetEditState, this keeps the undo history, so edits made before the save can
        // still be undone.
        undoManager.endCurrentEdit();
        modified = false;
    }

    /** Removes the box from the canvas; the canvas reports REMOVE_BOX. */
    public final void deleteBox() {
        Container parent = getParent();
        if (parent != null) {
            parent.remove(this);
            parent.repaint();
        }
    }

    /** Places the box for the zoom of the canvas it is on. */
    public final void refreshZoom() {
        // Without a host or a canvas, the box keeps its current zoom and only applies its bounds
        // again.
        if (host != null && host.getCanvas() != null) {
            zoomFactor = host.getCanvas().getZoomFactor();
            zoomType = host.getCanvas().getZoomType();
        }
        setBounds(getZoomedX(), getZoomedY(), getZoomedWidth(), getZoomedHeight());
        validate();
    }

    /**
     * Paints the box without its handles into an image, for the PNG export.
     *
     * @return the image.
     */
    public final BufferedImage renderToImage() {
        // BufferedImage rejects a zero width or height, so a box that has not been laid out yet
        // still gets a one-pixel image.
        BufferedImage image = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Selection and the close button are turned off only for the print, and the finally block
        // restores them even if printing throws, so the export draws the box as unselected.
        boolean wasSelected = selected;
        selected = false;
        closeButton.setVisible(false);
        try {
            printAll(g);
        } finally {
            selected = wasSelected;
            closeButton.setVisible(wasSelected);
            g.dispose();
        }
        return image;
    }

    /** True while the box is being moved or resized. */
    public final boolean isActive() {
        return dragging || mouseDown;
    }

    public final boolean isFillBackground() {
        return fillBackground;
    }

    /** True once a text highlight was set; background changes then leave the text alone. */
    public final boolean isHighlighted() {
        return highlighted;
    }

    public final void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final boolean isBold() {
        return bold;
    }

    public final void setBold(final boolean bold) {
        this.bold = bold;
    }

    public final boolean isItalic() {
        return italic;
    }

    public final void setItalic(final boolean italic) {
        this.italic = italic;
    }

    public final boolean isUnderline() {
        return underline;
    }

    public final void setUnderline(final boolean underline) {
        this.underline = underline;
    }

    /** Left alignment. */
    public final boolean isLeftAligned() {
        return leftAligned;
    }

    public final void setLeftAligned(final boolean leftAligned) {
        this.leftAligned = leftAligned;
    }

    /** Center alignment. */
    public final boolean isCenterAligned() {
        return centerAligned;
    }

    public final void setCenterAligned(final boolean centerAligned) {
        this.centerAligned = centerAligned;
    }

    /** Right alignment. */
    public final boolean isRightAligned() {
        return rightAligned;
    }

    public final void setRightAligned(final boolean rightAligned) {
        this.rightAligned = rightAligned;
    }

    /** Justified alignment. */
    public final boolean isJustified() {
        return justified;
    }

    public final void setJustified(final boolean justified) {
        this.justified = justified;
    }

    public final String getFontFamily() {
        return fontFamily;
    }

    public final void setFontFamily(final String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final void setFontSize(final int fontSize) {
        this.fontSize = fontSize;
    }

    public final Color getFontColor() {
        return fontColor;
    }

    public final void setFontColor(final Color fontColor) {
        this.fontColor = fontColor;
    }

    public final Color getHighlightColor() {
        return highlightColor;
    }

    public final void setHighlightColor(final Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * Returns the link whose range holds the given position.
     *
     * @param pos a document position.
     * @return the link entry (GridCell range to URL), or null.
     */
    public final Map.Entry findLinkAt(final int pos) {
        // A linear scan over the whole table. The key's row and column serve as inclusive start
        // and end offsets, so a range of 5 to 9 matches positions 5 through 9; with overlapping
        // ranges, the first one found in Hashtable order wins.
        for (Iterator it = linkMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            GridCell range = (GridCell) entry.getKey();
            if (pos >= range.row && pos <= range.column) {
                return entry;
            }
        }
        return null;
    }

    public final Map getLinks() {
        return linkMap;
    }

    /** Copies links into the box as one undoable edit. */
    public final void putLinks(final Map links) {
        // All entries are added inside one snapshot, so undoing it restores the table as it was; a
        // key already present is overwritten.
        StateEdit editable = new StateEdit(linkState);
        linkMap.putAll(links);
        editable.end();
        if (undoManager != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(getEditorPane(), editable));
        }
    }

    public final TextRange getTextMapper() {
        return textMapper;
    }

    public final int getParentWidth() {
        // Uses the visible part of the parent, and 0 when the parent is missing or is not a
        // JComponent.
        return (getParent() instanceof JComponent) ? ((JComponent) getParent()).getVisibleRect().width : 0;
    }

    public final int getParentHeight() {
        return (getParent() instanceof JComponent) ? ((JComponent) getParent()).getVisibleRect().height : 0;
    }

    public final Rectangle getHostBounds() {
        // Falls back to the parent's bounds, then to an empty rectangle at the origin.
        if (host != null) {
            return host.getContentBounds();
        }
        return (getParent() != null) ? getParent().getBounds() : new Rectangle();
    }

    public final int getEditorId() {
        return editorId;
    }

    public final float getZoomFactor() {
        return zoomFactor;
    }

    final float getZoomScale() {
        return zoomFactor;
    }

    final void setZoomFactor(final float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    /** Passes an event on to the main window, if there is one. */
    public final void fireEditorEvent(final String name, final Object oldValue, final Object newValue) {
        if (host != null) {
            host.notifyChange(name, oldValue, newValue);
        }
    }

    public final int getBoxX() {
        return boxX;
    }

    public final int getBoxY() {
        return boxY;
    }

    public final int getBoxWidth() {
        return boxWidth;
    }

    public final int getBoxHeight() {
        return boxHeight;
    }

    public final void setBoxX(final int boxX) {
        this.boxX = boxX;
    }

    public final void setBoxY(final int boxY) {
        this.boxY = boxY;
    }

    final void setBoxWidth(final int boxWidth) {
        this.boxWidth = boxWidth;
    }

    final void setBoxHeight(final int boxHeight) {
        this.boxHeight = boxHeight;
    }

    public final void setBoxPosition(final Point position) {
        boxX = position.x;
        boxY = position.y;
    }

    public final void setBoxSize(final Dimension size) {
        boxWidth = size.width;
        boxHeight = size.height;
    }

    /** Sets the z-index; an unselected box moves to that layer at once. */
    public final void setZIndex(final int layer) {
        // A selected box stays on the drag layer, and its new layer takes effect when setSelected
        // deselects it.
        this.layer = layer;
        if (!selected && getParent() instanceof JLayeredPane) {
            ((JLayeredPane) getParent()).setLayer(this, layer);
        }
    }

    /** Handles can resize the box only while it is selected, when they are shown. */
    final boolean isResizable() {
        return selected;
    }

    final int getIndex2() {
        return editorId;
    }

    final void setContentImage(final BufferedImage contentImage) {
        this.contentImage = contentImage;
    }

    // ---- static handlers ----------------------------------------------------------------------

    static void refreshAll() {
    }

    static void handleMove() {
    }

    static void handleExit() {
    }

    // ---- context menu -------------------------------------------------------------------------

    /** Format Text Box: the counterpart of ImageBox.onFormatImageBox. */
    final void onFormatTextBox() {
        // The dialog is created once and reused; each call first loads it with the box's current
        // state.
        if (formatDialog == null) {
            formatDialog = new FormatTextBoxDialog(host, this);
        }
        FormatTextBoxDialog props = formatDialog;
        props.setTransparentBackground(!isOpaque());
        props.setBackgroundColor(canvasColor);
        props.setSameAsCanvas(fillBackground);
        props.setBorderColor(borderColor);
        props.setBorderWidth(borderWidth);
        props.setTransparency(opacity);
        props.setOriginalWidth(boxWidth);
        props.setOriginalHeight(boxHeight);
        props.setHorizontalFlip(horizontalFlip);
        props.setVerticalFlip(verticalFlip);
        props.setClockwise(clockwise);
        props.setCounterClockwise(counterClockwise);
        props.setRotation(rotationAngle);
        props.setZIndex(getZIndex());
        // Only edits made by the user count as changes.
        props.resetChanged();
        // The result is read as soon as setVisible returns, and only result 5 together with a user
        // change is applied.
        props.setVisible(true);
        if ((props.getResult() == 5) && (props.isChanged())) {
            // The whole dialog change is undone as one step.
            undoManager.endCurrentEdit();
            // Coalescing stays on while each setter below records its edit, and the final
            // endCurrentEdit closes the group.
            undoManager.setCoalescing(true);
            // Switching to opaque uses the canvas background when Same as Canvas is checked and
            // the dialog color otherwise; switching to transparent passes null. This path reads
            // host's canvas, so it expects a host.
            if (isOpaque() != props.isOpaqueBackground()) {
                if (props.isOpaqueBackground()) {
                    fillBackground = props.isSameAsCanvas();
                    setSameAsCanvas(fillBackground);
                    setCanvasColor(fillBackground ? host.getCanvas().getBackground() : props.getBackgroundColor());
                } else {
                    setCanvasColor((Color) null);
                }
            } else if (isOpaque()) {
                // A box that stays opaque only sets a color that differs from the current fill, so
                // an unchanged color adds no undo step.
                fillBackground = props.isSameAsCanvas();
                setSameAsCanvas(fillBackground);
                Color color = fillBackground ? host.getCanvas().getBackground() : props.getBackgroundColor();
                if (color != null && !getFillColor().equals(color)) {
                    setCanvasColor(color);
                }
            }
            // Border color, border width, opacity and z-index are each set only on a real
            // difference, for the same reason.
            if (props.getBorderColor() != null && !borderColor.equals(props.getBorderColor())) {
                setBorderColor(props.getBorderColor());
            }
            if (borderWidth != props.getBorderWidth()) {
                setBorderWidth(props.getBorderWidth());
            }
            if (opacity != props.getTransparency()) {
                setOpacity(props.getTransparency());
            }
            if (getZIndex() != props.getZIndex()) {
                setZIndex(props.getZIndex());
            }
            // Flips and rotation are always written back, and they record no undo step.
            setHorizontalFlip(props.isHorizontalFlip());
            setVerticalFlip(props.isVerticalFlip());
            setClockwise(props.isClockwise());
            setCounterClockwise(props.isCounterClockwise());
            setRotationAngle(props.getRotation());
            // A new model size is turned into zoomed bounds, refresh keeps the model in step with
            // them, and lastWidth and lastHeight are updated as after a handle resize.
            if ((boxWidth != props.getBoxWidth()) || (boxHeight != props.getBoxHeight())) {
                boxWidth = props.getBoxWidth();
                boxHeight = props.getBoxHeight();
                setBounds(getZoomedX(), getZoomedY(), getZoomedWidth(), getZoomedHeight());
                refresh();
                lastWidth = getWidth();
                lastHeight = getHeight();
            }
            // A translucent box makes its parent repaint, so whatever lies under the box is
            // redrawn as well.
            if (opacity == 100) {
                repaint();
            } else if (getParent() != null) {
                getParent().repaint();
            }
            validate();
            undoManager.setCoalescing(false);
            undoManager.endCurrentEdit();
        }
    }

    /** Delete Box. */
    final void onDeleteBox() {
        deleteBox();
    }

    /** Border Color. */
    final void onBorderColor() {
        // The shared color dialog is used when the host supplied one, and a standard JColorChooser
        // otherwise; a null result means cancel and changes nothing.
        if (colorDialog != null) {
            colorDialog.setTitle("Select Border Color");
            colorDialog.setColor(borderColor);
            Color color = colorDialog.showDialog();
            if (color != null) {
                setBorderColor(color);
            }
            return;
        }
        Color color = javax.swing.JColorChooser.showDialog(host, "Select Border Color", borderColor);
        if (color != null) {
            setBorderColor(color);
        }
    }

    /** Open Link: opens the link at the caret in a browser. */
    final void onOpenLink() {
        // Only a caret inside a link range sends OPEN_LINK; otherwise the box beeps.
        if (findLinkAt(editorPane.getCaretPosition()) != null) {
            fireEditorEvent("OPEN_LINK", null, this);
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /** Edit Link: lets the main window edit the link at the caret. */
    final void onEditLink() {
        fireEditorEvent("EDIT_LINK", null, this);
    }

    /** Background Color. */
    final void onBackgroundColor() {
        // The selection group is disabled while the dialog is open and enabled again afterwards,
        // even when the dialog is cancelled.
        if (selectionGroup != null) {
            selectionGroup.enabled = false;
        }
        Color color;
        if (colorDialog != null) {
            colorDialog.setTitle("Select Background Color");
            colorDialog.setColor(canvasColor);
            color = colorDialog.showDialog();
        } else {
            color = javax.swing.JColorChooser.showDialog(host, "Select Background Color", canvasColor);
        }
        if (color != null) {
            // Unchecking Same as Canvas fires onSameAsCanvas with DESELECTED, which clears
            // fillBackground; the color change then becomes one undo step between the two
            // endCurrentEdit calls.
            setSameAsCanvas(false);
            undoManager.endCurrentEdit();
            undoManager.setCoalescing(true);
            setCanvasColor(color);
            undoManager.setCoalescing(false);
            undoManager.endCurrentEdit();
        }
        if (selectionGroup != null) {
            selectionGroup.enabled = true;
        }
    }

    /** Select All. */
    final void selectAllText() {
        editorPane.requestFocus();
        editorPane.selectAll();
    }

    /** General Box Preference. */
    final void onBoxPreferences() {
        if (host != null) {
            host.showBoxPreferences();
        }
    }

    /** Cut: runs the main window's cut on this box. */
    final void onCut(final ActionEvent event) {
        fireEditorEvent("CUT_OPERATION", null, event);
    }

    /** Copy. */
    final void onCopy(final ActionEvent event) {
        fireEditorEvent("COPY_OPERATION", null, event);
    }

    /** Paste. */
    final void onPaste(final ActionEvent event) {
        fireEditorEvent("PASTE_OPERATION", null, event);
    }

    /** Same as Canvas Color. */
    final void onSameAsCanvas(final ItemEvent event) {
        // Only checking the item changes the color: the story background property is read, the
        // current canvas color is kept when it is missing or bad, and the result is applied as one
        // undo step.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (selectionGroup != null) {
                selectionGroup.enabled = false;
            }
            Color color = propertyColor("ih.soft.api.gdmat.story.back.color", canvasColor);
            undoManager.endCurrentEdit();
            undoManager.setCoalescing(true);
            setCanvasColor(color);
            undoManager.setCoalescing(false);
            undoManager.endCurrentEdit();
            if (selectionGroup != null) {
                selectionGroup.enabled = true;
            }
        }
        // Set on every state change, so unchecking only clears the flag and leaves the color as it
        // is.
        fillBackground = event.getStateChange() == ItemEvent.SELECTED;
    }

    /** Show Border. */
    final void onShowBorder(final ItemEvent event) {
        // setBorderWidth sets this item's state, which fires this listener again, and the updating
        // flag turns that nested call into a no-op. Example: the spinner sets 1, setBorderWidth
        // checks the item, and this handler returns at once.
        if (!updating) {
            updating = true;
            try {
                // Checking Show Border sets the width to 1, and unchecking it sets the width to 0.
                setBorderWidth(event.getStateChange() == ItemEvent.SELECTED ? 1 : 0);
            } finally {
                updating = false;
            }
        }
    }

    /** Border size spinner. */
    final void onBorderSize() {
        if (!updating) {
            updating = true;
            try {
                // The spinner model allows 0 to 1 in steps of 1, so the value here is 0 or 1.
                setBorderWidth(((Integer) borderSizeSpinner.getValue()).intValue());
            } finally {
                updating = false;
            }
        }
    }

    // ---- component and focus handlers ---------------------------------------------------------

    final void onMoved() {
    }

    final void onResized() {
    }

    /** The box passes its focus on to the editor. */
    final void focusGained() {
        editorPane.requestFocusInWindow();
    }

    final void focusLost() {
    }

    /** The close button shows its face only while the mouse is over it. */
    final void closeButtonMouseEntered() {
        closeButton.setContentAreaFilled(true);
    }

    final void closeButtonMouseExited() {
        closeButton.setContentAreaFilled(false);
    }

    /** A selected box takes the focus once it is on screen. */
    final void ancestorReady() {
        if (selected) {
            editorPane.requestFocusInWindow();
        }
    }

    /** The move cursor shows while the box is dragged. */
    final void showMoveCursor() {
        // The cursor changes only during a drag; handleAreaRelease sets the default cursor back.
        if (dragging) {
            containerPanel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        }
    }

    final void showDefaultCursor() {
        containerPanel.setCursor(Cursor.getDefaultCursor());
    }

    // ---- resize handles -----------------------------------------------------------------------

    final void handleEnter() {
        // Auto-select is on only when the property is exactly "true", ignoring case.
        boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
        // Auto-select needs a selection group as well as the property.
        if (selectionGroup != null && autoSelect) {
            selectionGroup.setSelected(this, true);
        }
    }

    final void handlePress(final MouseEvent event) {
        // The on-screen size at the press is stored before the drag changes it.
        lastWidth = getWidth();
        lastHeight = getHeight();
        // The group stays disabled for the length of the press and is enabled again in
        // handleRelease.
        if (selectionGroup != null) {
            selectionGroup.enabled = false;
        }
        // A popup trigger starts no resize. Only the left button counts as a held mouse, and
        // resized starts cleared, so the release can tell whether a drag took place.
        if (!event.isPopupTrigger()) {
            mouseDown = event.getButton() == MouseEvent.BUTTON1;
            resized = false;
        }
    }

    // Snaps the dragged edges of the box to the grid of its parent after a resize.
    final void handleRelease(final MouseEvent event) {
        if (selectionGroup != null) {
            selectionGroup.enabled = true;
        }
        if (!event.isPopupTrigger()) {
            mouseDown = false;
            if (resized) {
                // The parent must be a CanvasPanel; the name of the handle decides which edges
                // snap.
                int gridSize = ((CanvasPanel) getParent()).getGridSize();
                String name = ((JPanel) event.getSource()).getName();
                if (gridSize > 1 && name != null) {
                    // Names are matched by prefix and suffix: left_top and leftBar snap the left
                    // edge, right_top and rightBar the right, mid_top and right_top the top, and
                    // the bottom names the bottom.
                    int x = getX();
                    int y = getY();
                    int right = x + getWidth();
                    int bottom = y + getHeight();
                    // Left and top edges snap with the plus-one-plus-margin offset the move uses;
                    // right and bottom edges snap the inner edge down to the grid.
                    if (name.startsWith("left")) {
                        // Example with grid 20: x 53 gives (53 + 1 + 10) / 20 = 3.2, truncated to
                        // 3, so x = 60 - 1 - 10 = 49.
                        x = gridSize * (int) ((float) (x + 1 + borderMargin) / gridSize) - 1 - borderMargin;
                    }
                    if (name.startsWith("right")) {
                        // Example with grid 20: a right edge at 275 gives (275 - 10) / 20 = 13.25,
                        // truncated to 13, so right = 260 + 10 = 270.
                        right = gridSize * (int) ((float) (right - borderMargin) / gridSize) + borderMargin;
                    }
                    if (name.endsWith("top")) {
                        y = gridSize * (int) ((float) (y + 1 + borderMargin) / gridSize) - 1 - borderMargin;
                    }
                    if (name.endsWith("bottom")) {
                        bottom = gridSize * (int) ((float) (bottom - borderMargin) / gridSize) + borderMargin;
                    }
                    // Width and height are rebuilt from the snapped edges, so the opposite edges
                    // stay where they were; refresh then takes the snapped bounds into the model.
                    setBounds(x, y, right - x, bottom - y);
                    refresh();
                    validate();
                }
                // A resize marks the box modified and sends REUPDATE_MAP whether or not the grid
                // snapped it.
                setModified(true);
                if (host != null) {
                    host.notifyChange("REUPDATE_MAP", false, true);
                }
            }
            // The resize flag is cleared even when nothing was snapped.
            resized = false;
        }
    }

    final void onEntered() {
        handleEnter();
    }

    final void onPress(final MouseEvent event) {
        handlePress(event);
    }

    final void onRelease(final MouseEvent event) {
        handleRelease(event);
    }

    /** Top left handle. */
    final void resizeFromTopLeft(final MouseEvent event) {
        resizeFrom(event, -1, -1);
    }

    /** Top handle. */
    final void resizeFromTop(final MouseEvent event) {
        resizeFrom(event, 0, -1);
    }

    /** Top right handle. */
    final void resizeFromTopRight(final MouseEvent event) {
        resizeFrom(event, 1, -1);
    }

    /** Left handle. */
    final void resizeFromLeft(final MouseEvent event) {
        resizeFrom(event, -1, 0);
    }

    /** Right handle. */
    final void resizeFromRight(final MouseEvent event) {
        resizeFrom(event, 1, 0);
    }

    /** Bottom left handle. */
    final void resizeFromBottomLeft(final MouseEvent event) {
        resizeFrom(event, -1, 1);
    }

    /** Bottom handle. */
    final void resizeFromBottom(final MouseEvent event) {
        resizeFrom(event, 0, 1);
    }

    /** Bottom right handle. */
    final void resizeFromBottomRight(final MouseEvent event) {
        resizeFrom(event, 1, 1);
    }

    // Moves the dragged edges to the mouse: -1 is the left or top edge, 1 the right or bottom
    // edge, 0 leaves that direction alone. With the modifier key held the box grows around its
    // center (Control; Meta on Mac).
    private void resizeFrom(final MouseEvent event, final int horizontal, final int vertical) {
        // Only a selected box with a parent resizes; any other drag on the handles does nothing.
        if (!isResizable() || getParent() == null) {
            return;
        }
        // Mouse positions are made relative to the parent through screen coordinates, because the
        // handle that gets the event moves with the box.
        Point origin = getParent().getLocationOnScreen();
        boolean centered = GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown();
        // The minimum size is given in unzoomed units; only the part inside the margins is scaled.
        int minWidth = (int) ((getMinimumSize().width - 2 * borderMargin) * getZoomScale()) + 2 * borderMargin;
        // Example: a minimum width of 100 at zoom 2 gives (100 - 20) * 2 + 20 = 180 on screen.
        int minHeight = (int) ((getMinimumSize().height - 2 * borderMargin) * getZoomScale()) + 2 * borderMargin;
        int[] xw = resizeAxis(getX(), getWidth(), event.getXOnScreen() - origin.x, horizontal, centered, minWidth);
        int[] yh = resizeAxis(getY(), getHeight(), event.getYOnScreen() - origin.y, vertical, centered, minHeight);
        // The model size comes from the new on-screen size by the inverse of getZoomedWidth;
        // refresh then derives boxX and boxY, because the on-screen position no longer matches
        // them.
        boxWidth = (int) ((xw[1] - 2 * borderMargin) / getZoomScale()) + 2 * borderMargin;
        boxHeight = (int) ((yh[1] - 2 * borderMargin) / getZoomScale()) + 2 * borderMargin;
        setBounds(xw[0], yh[0], xw[1], yh[1]);
        refresh();
        validate();
        lastWidth = xw[1];
        lastHeight = yh[1];
        // Tells handleRelease to snap the box and report the change.
        resized = true;
    }

    // Returns the new position and size along one axis. The handle strip is centered on the mouse.
    private static int[] resizeAxis(final int pos, final int size, final int mouse, final int direction,
            final boolean centered, final int min) {
        // An axis the handle does not move keeps its position and size.
        if (direction == 0) {
            return new int[] {pos, size};
        }
        // Half the margin offsets the mouse to the middle of the strip. Example with margin 10,
        // pos 100 and size 200: the right edge with the mouse at 305 gives delta 310 - 300 = 10,
        // and the left edge with the mouse at 95 gives 100 - 90 = 10.
        int delta = (direction < 0) ? pos - (mouse - borderMargin / 2) : (mouse + borderMargin / 2) - (pos + size);
        // A centered resize grows both sides by delta, so the size changes by twice as much; the
        // result is never below min.
        int newSize = Math.max(min, size + (centered ? 2 * delta : delta));
        int newPos;
        // Centered, a size of 200 growing to 220 moves pos from 100 to 90 and keeps the middle.
        // Uncentered, a left or top edge keeps the far edge fixed, as in 100 + 200 - 210 = 90,
        // while a right or bottom edge keeps pos.
        if (centered) {
            newPos = pos + (size - newSize) / 2;
        } else {
            newPos = (direction < 0) ? pos + size - newSize : pos;
        }
        return new int[] {newPos, newSize};
    }

    // ---- moving (the frame around the editor) -------------------------------------------------

    final void handleClick(final MouseEvent event) {
        // In single-select mode the box is selected on every click; in multi-select the click
        // toggles it, because the second operand is then true only for an unselected box.
        if (!event.isPopupTrigger() && selectionGroup != null) {
            // In multi-select mode, clicking a selected box deselects it.
            selectionGroup.setSelected(this, !selectionGroup.multiple || !isSelected());
        }
        // A left double click opens the format dialog.
        if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2) {
            onFormatTextBox();
        }
    }

    final void handleEnterArea() {
        handleEnter();
    }

    // Starts moving all selected boxes.
    final void handleAreaPress(final MouseEvent event) {
        if (!event.isPopupTrigger() && selectionGroup != null) {
            // Outside multi-select the pressed box is selected first, so it belongs to the group
            // that the loop below walks.
            if (!selectionGroup.multiple) {
                selectionGroup.setSelected(this, true);
            }
            Box[] boxes = selectionGroup.getSelected();
            for (int i = 0; i < boxes.length; i++) {
                TextBox box = (TextBox) boxes[i];
                if (box.isSelected()) {
                    // Every selected box gets the start point of this event, and handleMotionDrag
                    // reads it from the box that receives the drag events.
                    box.dragStartX = event.getX();
                    box.dragStartY = event.getY();
                    // Each selected box captures its own start state, so a drag can be undone
                    // separately for each box.
                    box.moveEdit = new StateEdit(box.sizeState);
                    // Only a left-button press starts dragging, and moved stays false until the
                    // first drag event.
                    box.dragging = event.getButton() == MouseEvent.BUTTON1;
                    box.moved = false;
                }
            }
        }
    }

    // Snaps the moved boxes to the grid and records the move for undo.
    final void handleAreaRelease(final MouseEvent event) {
        if (!event.isPopupTrigger()) {
            dragging = false;
            // The default cursor comes back on any release that is not a popup trigger, whether or
            // not the box moved.
            showDefaultCursor();
            // Nothing is snapped or recorded unless a drag actually moved the boxes.
            if (moved && selectionGroup != null) {
                Box[] boxes = selectionGroup.getSelected();
                int gridSize = ((CanvasPanel) getParent()).getGridSize();
                for (int i = 0; i < boxes.length; i++) {
                    TextBox box = (TextBox) boxes[i];
                    if (box.isSelected()) {
                        if (gridSize > 1) {
                            // The inner corner of each box, one pixel plus the margin in from its
                            // location, is snapped down to the grid: with grid 20, location 53
                            // gives 64 / 20 = 3, so 60 - 11 = 49.
                            int left = box.getLocation().x + 1 + borderMargin;
                            int top = box.getLocation().y + 1 + borderMargin;
                            box.setLocation(gridSize * (int) ((float) left / gridSize) - 1 - borderMargin,
                                    gridSize * (int) ((float) top / gridSize) - 1 - borderMargin);
                            box.refresh();
                            box.setModified(true);
                        }
                        // The snapshot taken at the press is closed only after snapping, so the
                        // recorded edit spans from the press to the snapped location.
                        if (box.moveEdit != null) {
                            box.moveEdit.end();
                            box.undoManager.undoableEditHappened(new UndoableEditEvent(box.getEditorPane(), box.moveEdit));
                            box.moveEdit = null;
                        }
                    }
                }
                if (host != null) {
                    host.notifyChange("REUPDATE_MAP", false, true);
                }
            }
            moved = false;
        }
    }

    final void handleMotionDrag(final MouseEvent event) {
        if (dragging && selectionGroup != null) {
            Box[] boxes = selectionGroup.getSelected();
            for (int i = 0; i < boxes.length; i++) {
                TextBox box = (TextBox) boxes[i];
                if (box.isSelected()) {
                    // Every selected box moves by the offset of this box's drag start, so the
                    // whole group moves together.
                    box.setLocation(box.getLocation().x + event.getX() - dragStartX,
                            box.getLocation().y + event.getY() - dragStartY);
                    // refresh after each step keeps the model in line with the new location; every
                    // step also marks the box modified, and the group's move sends REUPDATE_MAP.
                    box.refresh();
                    box.setModified(true);
                    box.moved = true;
                }
            }
            if (host != null) {
                host.notifyChange("REUPDATE_MAP", false, true);
            }
        }
    }

    // ---- the editor ---------------------------------------------------------------------------

    /** A click in the text selects the box, as a click on its frame does. */
    final void handleSingleClick() {
        // In multi-select a click in the text leaves the selection alone, and a box that is
        // already selected is not selected again.
        if (selectionGroup != null && !selectionGroup.multiple && !isSelected()) {
            selectionGroup.setSelected(this, true);
        }
    }

    final void handleClickAreaEnter() {
        handleEnter();
    }

    /** A press with the link key held (Control; Meta on Mac) on a link opens it. */
    final void handleClickAreaPress(final MouseEvent event) {
        if (linkKeyDown && !event.isPopupTrigger()) {
            // viewToModel2D maps the click point to a document offset for findLinkAt. The caret is
            // moved there first, because onOpenLink also finds the link at the caret.
            int pos = editorPane.viewToModel2D(event.getPoint());
            if (findLinkAt(pos) != null) {
                editorPane.setCaretPosition(pos);
                fireEditorEvent("OPEN_LINK", null, this);
            }
        }
    }

    final void handleFocusGained() {
        // In single-select mode the focus selects the box; in multi-select it only announces the
        // current selection.
        if (selectionGroup != null && !selectionGroup.multiple) {
            selectionGroup.setSelected(this, true);
            return;
        }
        if (selectionGroup != null && selectionGroup.multiple && host != null) {
            host.notifyChange("EDITOR_SELECTION_CHANGED", null, selectionGroup.getSelected());
        }
    }

    /** Typing after the focus comes back starts a new undo step. */
    final void handleFocusLost() {
        undoManager.endCurrentEdit();
    }

    /** Reads the text attributes at the caret and updates the toolbar of the main window. */
    final void handleCaret() {
        // The character before the caret is read, clamped to offset 0 at the start: caret 5 reads
        // the attributes at offset 4, and caret 0 reads offset 0.
        int pos = Math.max(0, editorPane.getCaretPosition() - 1);
        StyledDocument document = (StyledDocument) editorPane.getDocument();
        // The text before the caret, as the kit's input attributes will hold it: this listener
        // runs before the kit's own caret listener has refreshed them.
        AttributeSet chars = document.getCharacterElement(pos).getAttributes();
        int alignment = StyleConstants.getAlignment(document.getParagraphElement(pos).getAttributes());
        bold = StyleConstants.isBold(chars);
        italic = StyleConstants.isItalic(chars);
        underline = StyleConstants.isUnderline(chars);
        superscript = StyleConstants.isSuperscript(chars);
        subscript = StyleConstants.isSubscript(chars);
        fontFamily = StyleConstants.getFontFamily(chars);
        fontSize = StyleConstants.getFontSize(chars);
        fontColor = StyleConstants.getForeground(chars);
        // At most one of the four alignment flags is true, and for each of the four alignment
        // values StyleConstants defines, exactly one is.
        leftAligned = alignment == StyleConstants.ALIGN_LEFT;
        centerAligned = alignment == StyleConstants.ALIGN_CENTER;
        rightAligned = alignment == StyleConstants.ALIGN_RIGHT;
        justified = alignment == StyleConstants.ALIGN_JUSTIFIED;
        // The main window is told only about the selected box, so an unselected box moving its
        // caret updates its own fields without notice.
        if (selected && host != null) {
            host.notifyChange("BOLD_UPDATE", null, Boolean.valueOf(bold));
            host.notifyChange("ITALIC_UPDATE", null, Boolean.valueOf(italic));
            host.notifyChange("UNDERLINE_UPDATE", null, Boolean.valueOf(underline));
            host.notifyChange("LEFT_ALIGN_UPDATE", null, Boolean.valueOf(leftAligned));
            host.notifyChange("CENTER_ALIGN_UPDATE", null, Boolean.valueOf(centerAligned));
            host.notifyChange("RIGHT_ALIGN_UPDATE", null, Boolean.valueOf(rightAligned));
            host.notifyChange("JUSTIFY_ALIGN_UPDATE", null, Boolean.valueOf(justified));
            host.notifyChange("FONT_NAME_UPDATE", null, fontFamily);
            host.notifyChange("FONT_SIZE_UPDATE", null, Integer.valueOf(fontSize));
        }
    }

    /** The platform menu key (Control; Meta on Mac) turns on multiple selection and link opening. */
    final void handleKeyPressed(final KeyEvent event) {
        // Control, or Meta on Mac, turns on link opening. Multiple selection also needs the
        // modifiers to equal the menu shortcut mask exactly, so holding Shift or Alt as well keeps
        // single selection.
        if (event.getKeyCode() == (GdMatApp.isMac() ? KeyEvent.VK_META : KeyEvent.VK_CONTROL)) {
            linkKeyDown = true;
            if (selectionGroup != null
                    && event.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) {
                selectionGroup.multiple = true;
            }
        }
    }

    final void handleKeyReleased(final KeyEvent event) {
        if (event.getKeyCode() == (GdMatApp.isMac() ? KeyEvent.VK_META : KeyEvent.VK_CONTROL)) {
            // Releasing the key ends both modes and puts back the text cursor, which handleHover
            // may have turned into a hand.
            linkKeyDown = false;
            editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
            if (selectionGroup != null) {
                selectionGroup.multiple = false;
            }
        }
    }

    /** Typing changes the box. */
    final void handleKeyTyped(final KeyEvent event) {
        setModified(true);
    }

    /** Over a link with the link key held, the cursor becomes a hand. */
    final void handleHover(final MouseEvent event) {
        // The hand shows only when the link key is down and the mouse's document offset falls
        // inside a link range.
        boolean overLink = linkKeyDown && findLinkAt(editorPane.viewToModel2D(event.getPoint())) != null;
        editorPane.setCursor(Cursor.getPredefinedCursor(overLink ? Cursor.HAND_CURSOR : Cursor.TEXT_CURSOR));
    }

    private JMenuItem menuItem(final String text, final char mnemonic, final String name,
            final java.awt.event.ActionListener listener) {
        JMenuItem item = new JMenuItem();
        item.setMnemonic(mnemonic);
        item.setText(text);
        item.setHorizontalAlignment(SwingConstants.LEFT);
        item.setIconTextGap(5);
        item.setName(name);
        item.setRolloverEnabled(true);
        item.addActionListener(listener);
        return item;
    }

    private void initComponents() {

        // Only creates and wires the Swing parts; the undo manager and snapshots do not exist yet
        // when this runs from the public constructor.
        contextMenu = new JPopupMenu();
        sameAsItem = new JCheckBoxMenuItem();
        showBorderItem = new JCheckBoxMenuItem();
        borderWidthPanel = new JPanel();
        JLabel borderSizeLabel = new JLabel();
        borderSizeSpinner = new JSpinner();
        JLabel pxLabel = new JLabel();
        topBar = new EmptyPanel();
        leftTop = new TopLeftCornerPanel(this);
        midTop = new TopBorderPanel(this);
        rightTop = new TopRightCornerPanel(this);
        leftBar = new LeftBorderPanel(this);
        bottomBar = new BlankPanel();
        leftBottom = new BottomLeftCornerPanel(this);
        midBottom = new BottomBorderPanel(this);
        rightBottom = new BottomRightCornerPanel(this);
        rightBar = new RightBorderPanel(this);
        containerPanel = new OpacityPanel(this);
        editorScroll = new BackgroundScrollPane();
        editorPane = new TransparentTextPane(this);

        contextMenu.setName("contextMenu");
        contextMenu.add(menuItem("Cut", 'T', "cutItem", new TextBoxCutItemListener(this)));
        contextMenu.add(menuItem("Copy", 'C', "copyItem", new TextBoxCopyItemListener(this)));
        contextMenu.add(menuItem("Paste", 'P', "pasteItem", new TextBoxPasteItemListener(this)));
        contextMenu.add(menuItem("Select All", 'L', "selectAllItem", new TextBoxSelectAllItemListener(this)));
        contextMenu.add(new JPopupMenu.Separator());
        contextMenu.add(menuItem("Edit Link", 'E', "editLinkItem", new TextBoxEditLinkItemListener(this)));
        contextMenu.add(menuItem("Open Link", 'O', "openLinkItem", new TextBoxOpenLinkItemListener(this)));
        contextMenu.add(new JPopupMenu.Separator());
        contextMenu.add(menuItem("Border Color", 'B', "brdrItem", new TextBoxBorderColorItemListener(this)));
        // The Show Border item is added right after Border Color.
        contextMenu.add(showBorderItem);
        contextMenu.add(borderWidthPanel);
        contextMenu.add(menuItem("Background Color", 'A', "bgColorItem", new TextBoxBackgroundColorItemListener(this)));

        sameAsItem.setMnemonic('S');
        sameAsItem.setText("Same as Canvas Color");
        sameAsItem.setHorizontalAlignment(SwingConstants.LEFT);
        sameAsItem.setIconTextGap(5);
        sameAsItem.setName("sameAsItem");
        sameAsItem.setRolloverEnabled(true);
        // The state is set before the listener is added, so it fires no onSameAsCanvas.
        sameAsItem.setSelected(fillBackground);
        sameAsItem.addItemListener(new TextBoxSameAsCanvasItemListener(this));
        contextMenu.add(sameAsItem);

        contextMenu.add(new JPopupMenu.Separator());
        contextMenu.add(menuItem("Format Text Box", 'F', "formatItem", new TextBoxFormatItemListener(this)));
        contextMenu.add(menuItem("Delete Box", 'D', "deleteItem", new TextBoxDeleteItemListener(this)));
        contextMenu.add(new JPopupMenu.Separator());
        contextMenu.add(menuItem("General Box Preference", 'G', "generalPrefItem", new TextBoxGeneralPrefItemListener(this)));

        borderWidthPanel.setName("brdrWidthItem");
        borderWidthPanel.setOpaque(false);

        borderSizeLabel.setDisplayedMnemonic('z');
        borderSizeLabel.setLabelFor(borderSizeSpinner);
        borderSizeLabel.setText("Border Size:");
        borderSizeLabel.setName("bWidthLabel");

        // The spinner allows only 0 or 1 pixels and starts at 0.
        borderSizeSpinner.setModel(new SpinnerNumberModel(0, 0, 1, 1));
        borderSizeSpinner.setName("bWidthSpinner");
        borderSizeSpinner.addChangeListener(new TextBoxBorderSizeListener(this));

        pxLabel.setText("px");
        pxLabel.setName("pxLabel");

        GroupLayout borderWidthPanelLayout = new GroupLayout(borderWidthPanel);
        borderWidthPanel.setLayout(borderWidthPanelLayout);
        borderWidthPanelLayout.setHorizontalGroup(
                borderWidthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(borderWidthPanelLayout.createSequentialGroup().
                addGap(46, 46, 46).
                addComponent(borderSizeLabel).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(borderSizeSpinner, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(pxLabel).
                addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        borderWidthPanelLayout.setVerticalGroup(
                borderWidthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(borderWidthPanelLayout.createSequentialGroup().
                addGap(2, 2, 2).
                addGroup(borderWidthPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).
                addComponent(borderSizeSpinner).
                addComponent(borderSizeLabel, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE).
                addComponent(pxLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)).
                addGap(2, 2, 2)));

        showBorderItem.setText("Show Border");
        showBorderItem.setHorizontalAlignment(SwingConstants.LEFT);
        showBorderItem.setIconTextGap(5);
        showBorderItem.setName("showBrdrCheck");
        showBorderItem.setRolloverEnabled(true);
        showBorderItem.addItemListener(new TextBoxShowBorderItemListener(this));

        setName("Form");
        addComponentListener(new ResizeAdapter(this));
        addFocusListener(new FocusHandler(this));
        setLayout(new BorderLayout());

        // The handles: each gets one press and one drag listener, and its name tells
        // handleRelease which edges to snap.
        JPanel[] handles = {leftTop, midTop, rightTop, leftBar, rightBar, leftBottom, midBottom, rightBottom};
        // The four arrays are parallel: index i gives a handle its name, its cursor, its press
        // listener and its drag listener. The names carry left, right, top and bottom for
        // handleRelease.
        String[] names = {"left_top", "mid_top", "right_top", "leftBar", "rightBar", "left_bottom", "mid_bottom", "right_bottom"};
        int[] cursors = {Cursor.NW_RESIZE_CURSOR, Cursor.N_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR, Cursor.W_RESIZE_CURSOR,
            Cursor.E_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR, Cursor.S_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR};
        java.awt.event.MouseListener[] presses = {new TextBoxTopLeftHandleMouseListener(this), new TextBoxTopHandleMouseListener(this),
            new TextBoxTopRightHandleMouseListener(this), new TextBoxLeftHandleMouseListener(this), new TextBoxRightHandleMouseListener(this),
            new TextBoxBottomLeftHandleMouseListener(this), new TextBoxBottomHandleMouseListener(this), new TextBoxBottomRightHandleMouseListener(this)};
        java.awt.event.MouseMotionListener[] drags = {new TextBoxTopLeftHandleDragListener(this), new TextBoxTopHandleDragListener(this),
            new TextBoxTopRightHandleDragListener(this), new TextBoxLeftHandleDragListener(this), new TextBoxRightHandleDragListener(this),
            new TextBoxBottomLeftHandleDragListener(this), new TextBoxBottomHandleDragListener(this), new TextBoxBottomRightHandleDragListener(this)};
        for (int i = 0; i < handles.length; i++) {
            handles[i].setCursor(new Cursor(cursors[i]));
            handles[i].setFocusable(false);
            handles[i].setName(names[i]);
            handles[i].setOpaque(false);
            handles[i].addMouseListener(presses[i]);
            handles[i].addMouseMotionListener(drags[i]);
            // Each handle's preferred size is the margin, which makes the strips borderMargin
            // thick in the BorderLayout.
            handles[i].setPreferredSize(new Dimension(borderMargin, borderMargin));
        }

        topBar.setBackground(new Color(176, 196, 222));
        topBar.setFocusable(false);
        topBar.setName("topBar");
        topBar.setOpaque(false);
        topBar.setLayout(new BorderLayout());
        topBar.add(leftTop, BorderLayout.WEST);
        topBar.add(midTop, BorderLayout.CENTER);
        topBar.add(rightTop, BorderLayout.EAST);
        add(topBar, BorderLayout.NORTH);

        bottomBar.setBackground(new Color(176, 196, 222));
        bottomBar.setFocusable(false);
        bottomBar.setName("bottomBar");
        bottomBar.setOpaque(false);
        bottomBar.setLayout(new BorderLayout());
        bottomBar.add(leftBottom, BorderLayout.WEST);
        bottomBar.add(midBottom, BorderLayout.CENTER);
        bottomBar.add(rightBottom, BorderLayout.EAST);
        add(bottomBar, BorderLayout.SOUTH);

        leftBar.setBackground(new Color(176, 196, 222));
        add(leftBar, BorderLayout.WEST);
        rightBar.setBackground(new Color(176, 196, 222));
        add(rightBar, BorderLayout.EAST);

        // The thin frame around the editor is where a box is grabbed to move it.
        containerPanel.setBackground(new Color(255, 255, 255));
        // The 3-pixel empty border around the scroll pane is the area that receives the move
        // listeners.
        containerPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
        containerPanel.setFocusable(false);
        containerPanel.setName("containerPanel");
        containerPanel.addMouseListener(new TextBoxMouseListener(this));
        containerPanel.addMouseMotionListener(new TextBoxMotionListener(this));
        containerPanel.addMouseMotionListener(new TextBoxMoveCursorListener(this));
        containerPanel.setLayout(new BorderLayout());

        editorScroll.setName("editorScroll");
        editorScroll.setBorder(null);
        editorScroll.setViewportBorder(null);
        editorScroll.setCorner(JScrollPane.LOWER_RIGHT_CORNER, new OpaqueBackgroundPanel(this));
        // The scroll pane's own wheel listeners are kept and called by TextBoxWheelListener only
        // while boxes are selected; otherwise the wheel goes on to the canvas.
        savedWheelListeners = editorScroll.getMouseWheelListeners();
        for (int i = 0; i < savedWheelListeners.length; i++) {
            editorScroll.removeMouseWheelListener(savedWheelListeners[i]);
        }
        editorScroll.addMouseWheelListener(new TextBoxWheelListener(this));

        // The editor kit reads and writes RTF, and setRtf and getRtfText both go through it.
        editorPane.setEditorKit(new RtfEditorKit());
        editorPane.setComponentPopupMenu(contextMenu);
        editorPane.setName("editorPane");
        editorPane.addMouseListener(new CanvasClickListener(this));
        editorPane.addMouseMotionListener(new CanvasHoverListener(this));
        editorPane.addFocusListener(new TextBoxFocusListener(this));
        editorPane.addCaretListener(new CanvasCaretListener(this));
        editorPane.addKeyListener(new TextBoxKeyListener(this));
        editorPane.addAncestorListener(new AncestorHandler(this));
        editorPane.getDocument().addDocumentListener(new CanvasDocumentListener(this));

        // The close button sits in the top right corner of the editor, as in ImageBox.
        GroupLayout editorPaneLayout = new GroupLayout(editorPane);
        editorPane.setLayout(editorPaneLayout);
        editorPaneLayout.setHorizontalGroup(
                editorPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(GroupLayout.Alignment.TRAILING, editorPaneLayout.createSequentialGroup().
                addContainerGap(0, Short.MAX_VALUE).
                addComponent(closeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        editorPaneLayout.setVerticalGroup(
                editorPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(editorPaneLayout.createSequentialGroup().
                addComponent(closeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addContainerGap(0, Short.MAX_VALUE)));

        editorScroll.setViewportView(editorPane);
        containerPanel.add(editorScroll, BorderLayout.CENTER);
        add(containerPanel, BorderLayout.CENTER);
    }

    // ---- fields -------------------------------------------------------------------------------

    MainFrame2 host;
    /**
     * The group this box belongs to; the selection and move handlers skip their group work while
     * it is null.
     */
    SelectionGroup selectionGroup;
    TextUndoManager undoManager;
    /**
     * The last real fill color; a transparent box keeps it here instead of null.
     */
    Color canvasColor;
    Color borderColor;
    int borderWidth;
    boolean selected = false;
    boolean fillBackground;
    /**
     * The unzoomed model of the box's location and size. The on-screen bounds come from these
     * through zoomFactor and zoomType, and refresh writes them back from the bounds.
     */
    int boxX;
    int boxY;
    int boxWidth;
    int boxHeight;
    /**
     * The scale from model to screen, 1 for 100 percent.
     */
    float zoomFactor = 1f;
    /**
     * 5 scales about the canvas middle, 6 about the box middle, and any other value about the
     * canvas origin.
     */
    int zoomType = 1;
    /**
     * The on-screen size at the last handle press or resize.
     */
    int lastWidth;
    int lastHeight;
    /**
     * Set by a handle drag; read and cleared by handleRelease.
     */
    boolean resized = false;
    boolean mouseDown = false;
    /**
     * dragging is set by a left-button press on the frame, and moved by each drag step;
     * handleAreaRelease checks moved before snapping.
     */
    boolean dragging = false;
    boolean moved = false;
    /**
     * The press point in the frame's own coordinates, subtracted from each drag event.
     */
    int dragStartX;
    int dragStartY;
    /**
     * The undo snapshot that is open between a press on the frame and its release, and null
     * otherwise.
     */
    StateEdit moveEdit;
    /**
     * Snapshots for location and size, fill, border color and border width, in that order.
     */
    StateEditable sizeState;
    StateEditable canvasState;
    StateEditable colorState;
    StateEditable zoomState;
    private StateEditable linkState;
    /** Horizontal flip. */
    boolean horizontalFlip = false;
    /** Vertical flip. */
    boolean verticalFlip = false;
    /** 90 degrees clockwise. */
    boolean clockwise = false;
    /** 90 degrees counter-clockwise. */
    boolean counterClockwise = false;
    /** Free rotation angle. */
    double rotationAngle = 0;
    JButton closeButton;
    ColorChooserDialog colorDialog;
    BufferedImage contentImage;
    /**
     * Link ranges, as GridCell keys that hold start and end offsets, mapped to their links.
     */
    Hashtable linkMap = new Hashtable();
    boolean modified = false;
    /**
     * The z-index the box returns to when it is not selected.
     */
    int layer = 0;
    int editorId = 0;
    double angle = 0;
    /**
     * True while the border controls are being set from code, so their listeners do not call back
     * in.
     */
    boolean updating = false;
    private final TextRange textMapper = new TextRange();
    private FormatTextBoxDialog formatDialog = null;

    /** Text opacity in percent. */
    int opacity = 100;
    /**
     * The text state at the caret, refreshed by handleCaret.
     */
    boolean bold = false;
    boolean italic = false;
    boolean underline = false;
    boolean superscript = false;
    boolean subscript = false;
    private boolean highlighted = false;
    private boolean leftAligned = true;
    private boolean centerAligned = false;
    private boolean rightAligned = false;
    private boolean justified = false;
    private String fontFamily = "Times New Roman";
    private int fontSize = 14;
    private Color fontColor = BLACK;
    private Color highlightColor = WHITE;
    private boolean linkKeyDown = false;
    /**
     * The scroll pane's own wheel listeners, taken off it in initComponents.
     */
    MouseWheelListener[] savedWheelListeners;

    JTextPane editorPane;
    JScrollPane editorScroll;
    JPanel containerPanel;
    JSpinner borderSizeSpinner;
    JCheckBoxMenuItem showBorderItem;
    private JCheckBoxMenuItem sameAsItem;
    private JPanel borderWidthPanel;
    private JPopupMenu contextMenu;
    private JPanel topBar;
    private JPanel bottomBar;
    private JPanel leftBar;
    private JPanel rightBar;
    private JPanel leftTop;
    private JPanel midTop;
    private JPanel rightTop;
    private JPanel leftBottom;
    private JPanel midBottom;
    private JPanel rightBottom;
}
