/*
 * Implements a movable, resizable box on a layered canvas that shows one picture in an ImagePane
 * (editorCanvas). The pane sits inside a container panel framed by eight drag handles and two
 * chrome bars, and a popup menu covers border and background settings. Loading a file, the format
 * dialog and RTF input all end up in the pane's pan, scale, draw size, flip and rotation state;
 * the box keeps its own copies of the flip and rotation flags so the dialog and the copy routine
 * can read them. Property setters wrap each change in a StateEdit posted to undoManager, then mark
 * the box modified and ask the host to refresh its map. Mouse handlers share lastWidth,
 * lastHeight, resized, dragging and moved: a press records the sizes, drags resize or move the
 * box, and a release snaps it to the parent grid and records the move for undo.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.plaf.UIResource;
import javax.swing.undo.StateEdit;
import javax.swing.undo.StateEditable;

/**
 * An image box reuses TextBox's selection, zoom, layering and undo fields and puts an ImagePane
 * where the text editor would be. getEditorPane hands that pane back as a JEditorPane, so callers
 * written for text boxes still get a focusable editor component to bind keys and undo events to.
 */
public final class ImageBox extends TextBox {

    /**
     * Creates a new ImageBox.
     *
     * @param x the initial x location.
     * @param y the initial y location.
     */
    public ImageBox(final int x, final int y) {
        // With no host, every host.notifyChange call in this class is skipped by its null check;
        // duplicate builds its copies this way and assigns host afterwards.
        this(x, y, null);
    }

    /**
     * Creates a new ImageBox.
     *
     * @param x the initial x location.
     * @param y the initial y location.
     * @param host the host panel.
     */
    public ImageBox(final int x, final int y, final MainFrame2 host) {
        super(x, y, host, (byte) 0);
        // initComponents creates editorCanvas and every child panel, and the keep-ratio and
        // fit-box setters below dereference editorCanvas, so this call must stay directly after
        // super.
        initComponents();
        boolean aaOpt;
        // A missing or empty property means true; any other text goes through
        // Boolean.parseBoolean, so only "true" in any letter case keeps it on and a value such as
        // "yes" turns it off.
        if ((System.getProperty("ih.soft.api.gdmat.app.box.image.keepRatio") == null)
                || (System.getProperty("ih.soft.api.gdmat.app.box.image.keepRatio").equals(""))) {
            aaOpt = true;
        } else {
            aaOpt = Boolean.parseBoolean(System.getProperty(
                    "ih.soft.api.gdmat.app.box.image.keepRatio"));
        }
        // Keep ratio is stored in the pane as its fitToPane flag; isKeepRatio reads the same flag
        // back.
        setKeepRatioCanvas(aaOpt);
        // Same rule as above: an absent or empty fitBox property gives true, otherwise only "true"
        // in any case does; the result becomes the pane's fitToWindow flag.
        if ((System.getProperty("ih.soft.api.gdmat.app.box.image.fitBox") == null) || (System.getProperty("ih.soft.api.gdmat.app.box.image.fitBox").equals(""))) {
            aaOpt = true;
        } else {
            aaOpt = Boolean.parseBoolean(System.getProperty(
                    "ih.soft.api.gdmat.app.box.image.fitBox"));
        }
        setFitBoxCanvas(aaOpt);
        // Only on Windows the popup gets 2 pixels of empty padding inside its border.
        if (GdMatApp.isWindows()) {
            Border popupBorder = contextMenu.getBorder();
            // A border the look and feel installed (a UIResource) or none at all is swapped for
            // the UIManager "PopupMenu.border" first, so the compound border wraps a real outer
            // border rather than null.
            if ((popupBorder == null) || (popupBorder instanceof UIResource)) {
                popupBorder = UIManager.getBorder("PopupMenu.border");
            }
            CompoundBorder border = new CompoundBorder(popupBorder,
                    new EmptyBorder(2, 2, 2, 2));
            contextMenu.setBorder(border);
        }
        // These StateEditables must exist before setBorderColor, setBorderWidth and setCanvasColor
        // run below, because each setter builds a StateEdit on one of them and StateEdit stores
        // the object's state as soon as it is constructed; a null one would throw a
        // NullPointerException.
        canvasState = new BackgroundStateEditor(this);
        colorState = new BorderColorState(this);
        // zoomState is the snapshot object that setBorderWidth records edits on; sizeState is the
        // one containerMousePressed captures when a move starts.
        zoomState = new ImageBoxBorderWidthState(this);
        sizeState = new LocationState(this);

        // The rotation, turn and flip snapshots are used by onFormatImageBox, which wraps each of
        // those changes in its own StateEdit.
        rotationState = new RotationState(this);
        clockwiseState = new ClockwiseState(this);
        counterClockwiseState = new CounterClockwiseState(this);
        horizontalFlipState = new HorizontalFlipState(this);
        verticalFlipState = new VerticalFlipState(this);

        // Every undoable edit in this class is posted with editorCanvas as the event source to
        // this manager.
        undoManager = new TextUndoManager(editorCanvas);
        // attachEditor reads the undo manager, so it comes after it.
        editorCanvas.attachEditor(this);
        // At most 500 edits are kept in the history.
        undoManager.setLimit(500);
        // Pushing the inherited border and canvas values through their setters brings the spinner,
        // the Show Border item, the pane and container backgrounds and the opaque flag in line
        // with the fields; the edits these calls post are thrown away by discardAllEdits further
        // down.
        setBorderColor(borderColor);
        setBorderWidth(borderWidth);
        // A box that is not opaque gets null, which clears the backgrounds and keeps it
        // transparent while canvasColor itself is left unchanged.
        setCanvasColor(isOpaque() ? canvasColor : null);
        // The key bindings go into the pane's default input map, so they work only while
        // editorCanvas has focus; the menu shortcut mask is Ctrl on most platforms and Command on
        // macOS. Ctrl+F4 here runs the close action.
        editorCanvas.getActionMap().put("CLOSE",
                new ImageBoxDeleteAction(this, "Close"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F4, Toolkit.
                getDefaultToolkit().getMenuShortcutKeyMask()), "CLOSE");
        // Shortcut plus 1, 2 and 4 each bind to their own zoom action object.
        editorCanvas.getActionMap().put("ZOOM_1_ACTION",
                new ImageBoxZoom100Action(this, "zoom-1-action"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_1, Toolkit.
                getDefaultToolkit().getMenuShortcutKeyMask()), "ZOOM_1_ACTION");
        editorCanvas.getActionMap().put("ZOOM_2_ACTION",
                new ImageBoxZoom200Action(this, "zoom-2-action"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_2, Toolkit.
                getDefaultToolkit().getMenuShortcutKeyMask()), "ZOOM_2_ACTION");
        editorCanvas.getActionMap().put("ZOOM_4_ACTION",
                new ImageBoxZoom400Action(this, "zoom-4-action"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_4, Toolkit.
                getDefaultToolkit().getMenuShortcutKeyMask()), "ZOOM_4_ACTION");

        // Escape needs no modifier and runs the removeSelection focus action.
        editorCanvas.getActionMap().put("REMOVE_SELECTION",
                new EditorFocusAction(this, "removeSelection"));
        editorCanvas.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                "REMOVE_SELECTION");
        // Clears the edits posted during setup so the user's first undo cannot take the box back
        // to its pre-construction colors or border.
        undoManager.discardAllEdits();
        // Fixes the popup width at 200 pixels and keeps whatever height its items need.
        contextMenu.setPreferredSize(new Dimension(200, contextMenu.getPreferredSize().height));
        editorCanvas.requestFocus();
    }

    /**
     * Paints only the background fill behind containerPanel2; the picture itself is drawn by the
     * pane. The pane opacity, a percentage, becomes the alpha: 60 gives 0.6f.
     * AlphaComposite.getInstance throws IllegalArgumentException for alpha outside 0 to 1, so
     * opacity must stay between 0 and 100.
     */
    @Override
    protected final void paintComponent(final Graphics g) {
        if (g == null) {
            return;
        }
        // The default hints are set on the shared graphics before the fill so this fill does not
        // inherit antialiasing left over from earlier painting.
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        // The incoming composite is saved so it can be restored once the fill is done, keeping the
        // children and border painted afterwards at full strength.
        Composite comp = g2d.getComposite();
        AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) editorCanvas.getOpacity() / 100.0f);
        g2d.setComposite(ac);
        // A transparent box skips the fill and leaves the parent showing through.
        if (isOpaque()) {
            g2d.setColor(canvasColor);
            g2d.fillRect(containerPanel2.getX(), containerPanel2.getY(),
                    containerPanel2.getWidth(), containerPanel2.getHeight());
        }
        g2d.setComposite(comp);
    }

    /**
     * Sets the image for the box.
     *
     * @param file the file containing the image.
     * @throws IOException if the file cannot be read.
     */
    public final void loadImage(final File file) throws IOException {
        // The format is checked before any stream is opened, so an unsupported file fails with a
        // RuntimeException rather than an IOException and leaves the current image untouched.
        InputStream is = null;
        try {
            if (!FileTypeDetector.isSupportedImage(file)) {
                throw new RuntimeException("Invalid image format.");
            }
            // The detected image type is handed to the pane before the pixels are read.
            editorCanvas.setImageMode(FileTypeDetector.detectImageType(file));
            is = new FileInputStream(file);
            editorCanvas.setImage(ImageIO.read(is));
            // imageFile is updated only after the read succeeds, so a failed load keeps the
            // previous path for the format dialog and for copies.
            imageFile = file;
        } finally {
            try {
                // When the format check throws, is is still null here; the NullPointerException
                // from close is swallowed by the empty catch, so the RuntimeException from the
                // check is the one that reaches the caller.
                is.close();
            } catch (Throwable th) {
            }
        }
        // Reached only when the load succeeded, since an exception skips it.
        repaint();
    }

    public final File getImageFile() {
        return imageFile;
    }

    /**
     * Only records the path; no image is read. onFormatImageBox later shows it through
     * getAbsolutePath.
     */
    public final void setImagePath(final String filePath) {
        this.imageFile = new File(filePath);
    }

    /**
     * The picture's original width and height live in the pane; these four methods just forward to
     * it.
     */
    public final void setImageOriginalWidth(final int originalWidth) {
        editorCanvas.setOriginalWidth(originalWidth);
    }

    public final int getImageOriginalWidth() {
        return editorCanvas.getOriginalWidth();
    }

    public final void setImageOriginalHeight(final int originalHeight) {
        editorCanvas.setOriginalHeight(originalHeight);
    }

    public final int getImageOriginalHeight() {
        return editorCanvas.getOriginalHeight();
    }

    /**
     * Returns the opacity of the box.
     *
     * @return the opacity.
     */
    @Override()
    public final int getOpacity() {
        // The same value drives the alpha in paintComponent and the repaint choice at the end of
        // onFormatImageBox.
        return editorCanvas.getOpacity();
    }

    /**
     * Sets the opacity of the box.
     *
     * @param opacity the opacity.
     */
    @Override()
    public final void setOpacity(final int opacity) {
        // Posts no undo edit and does not repaint; onFormatImageBox repaints after calling it.
        editorCanvas.setOpacity(opacity);
    }

    /**
     * Selects or deselects the box.
     *
     * @param value select the box if value is true, deselect the box if it is false.
     */
    @Override()
    public final void setSelected(final boolean value) {
        // Acts only on a real change and only while the box is visible, so selecting an already
        // selected or hidden box does nothing.
        if ((selected != value) && (isVisible())) {
            selected = value;
            closeButton.setVisible(selected);
            if (selected) {
                // The parent is cast to JLayeredPane, so the box must sit in one; a selected box
                // moves to DRAG_LAYER to draw above the others.
                if (getParent() != null) {
                    ((JLayeredPane) getParent()).setLayer(this,
                            JLayeredPane.DRAG_LAYER.intValue());
                }
                // On selection the host gets null as the changed editor along with the current
                // selection array; on deselection it gets this box.
                if (host != null) {
                    host.notifyChange("EDITOR_SELECTION_CHANGED", null,
                            selectionGroup.getSelected());
                }
                // Focus moves to the pane so the key bindings from the constructor become active.
                editorCanvas.requestFocus();
            } else {
                // A deselected box returns to its own z-index layer.
                if (getParent() != null) {
                    ((JLayeredPane) getParent()).setLayer(this, getZIndex());
                }
                if (host != null) {
                    host.notifyChange("EDITOR_SELECTION_CHANGED", this,
                            selectionGroup.getSelected());
                }
            }
            validate();
        }
    }

    /**
     * Returns the pane typed as JEditorPane for callers that work with TextBox; getCanvas returns
     * the same object typed as ImagePane.
     */
    @Override()
    public final JEditorPane getEditorPane() {
        return editorCanvas;
    }

    public final ImagePane getCanvas() {
        return editorCanvas;
    }

    /**
     * Fills the format dialog with the box's current state, shows it, and then applies only the
     * values that differ from what the box already has.
     */
    final void onFormatImageBox() {
        // The dialog is created once and reused on later calls, so it keeps any state of its own
        // between openings.
        if (propertySync == null) {
            propertySync = new ImageFormatDialog(host, this);
        }
        ImageFormatDialog props = propertySync;
        // The dialog gets the scaled image, not the original file.
        props.setImage(editorCanvas.getScaledImage());
        props.setBackgroundColor(canvasColor);
        props.setBackgroundOpaque(isOpaque());
        props.setTransparency(editorCanvas.getOpacity());
        props.setBorderColor(borderColor);
        props.setBorderWidth(borderWidth);
        props.setSameAsCanvas(fillBackground);
        props.setImageOriginalWidth(editorCanvas.getOriginalWidth());
        props.setImageOriginalHeight(editorCanvas.getOriginalHeight());
        // imageFile must already be set, by loadImage or setImagePath, or this line throws a
        // NullPointerException.
        props.setImagePath(imageFile.getAbsolutePath());
        // The dialog's original width and height are filled from the pane's display size, while
        // the picture's own original size goes through setImageOriginalWidth and
        // setImageOriginalHeight above.
        props.setOriginalWidth(editorCanvas.getDisplayWidth());
        props.setOriginalHeight(editorCanvas.getDisplayHeight());
        props.setImageX(editorCanvas.getPanX());
        props.setImageY(editorCanvas.getPanY());
        props.setScaledWidth(editorCanvas.getDrawWidth());
        props.setScaledHeight(editorCanvas.getDrawHeight());
        // Keep ratio is read from fitToPane and fit to box from fitToWindow, the same pairing
        // setKeepRatioCanvas and setFitBoxCanvas use.
        props.setKeepRatio(editorCanvas.isFitToPane());
        props.setFitToBox(editorCanvas.isFitToWindow());

        props.setHorizontalAlign(editorCanvas.getHorizontalAlign());
        props.setVerticalAlign(editorCanvas.getVerticalAlign());
        props.setHorizontalFlip(horizontalFlip);
        props.setVerticalFlip(verticalFlip);
        props.setRotate90Clockwise(clockwise);
        props.setRotate90CounterClockwise(counterClockwise);
        props.setRotation(rotationAngle);

        props.setAltText(altText);

        props.setZIndex(getZIndex());
        // Clearing the changed flag before showing means isChanged reports only edits made in this
        // opening.
        props.resetChanged();
        // The result is read on the next line, so the dialog has to block until it is closed.
        props.setVisible(true);
        // Nothing is applied unless the dialog returns result 5 and reports a change.
        if ((props.getResult() == 5) && (props.isChanged())) {
            // The edits posted below sit between two endCurrentEdit calls with coalescing turned
            // on; chooseBackgroundColor and sameAsItemStateChanged bracket their color change the
            // same way.
            undoManager.endCurrentEdit();
            undoManager.setCoalescing(true);
            boolean adjustSize = false;
            // When the opaque state flips on, the color comes from the dialog or from the host
            // canvas background, depending on Same as Canvas; when it flips off, null clears the
            // backgrounds and keeps canvasColor. The host branch needs host to be non-null.
            if (isOpaque() != props.isBackgroundOpaque()) {
                if (props.isBackgroundOpaque()) {
                    fillBackground = props.isSameAsCanvas();
                    setSameAsCanvas(fillBackground);
                    if (!fillBackground) {
                        setCanvasColor(props.getBackgroundColor());
                    } else {
                        setCanvasColor(host.getCanvas().getBackground());
                    }
                } else {
                    // The cast picks the Color overload of setCanvasColor for the null argument.
                    setCanvasColor((Color) null);
                }
            } else {
                // With the opaque state unchanged, the color is set only when it really differs,
                // so an unchanged background posts no extra undo edit.
                fillBackground = props.isSameAsCanvas();
                setSameAsCanvas(fillBackground);
                if (!fillBackground) {
                    // getFillColor returns the canvas color, or white when none is set, so the
                    // color is set again only when it differs from the current one.
                    if (!this.getFillColor().equals(props.getBackgroundColor())) {
                        setCanvasColor(props.getBackgroundColor());
                    }
                } else {
                    if (!this.getFillColor().equals(host.getCanvas().getBackground())) {
                        setCanvasColor(host.getCanvas().getBackground());
                    }
                }
            }
            // Each value is applied only when it differs from the current one, so unchanged
            // properties add nothing to the undo history; borderColor must be non-null for this
            // equals call.
            if (!borderColor.equals(props.getBorderColor())) {
                setBorderColor(props.getBorderColor());
            }
            if (borderWidth != props.getBorderWidth()) {
                setBorderWidth(props.getBorderWidth());
            }
            // Pan changes go straight to the pane and are not recorded as undo edits.
            if (editorCanvas.getPanX() != props.getImageX()) {
                editorCanvas.setPanX(props.getImageX());
            }
            if (editorCanvas.getPanY() != props.getImageY()) {
                editorCanvas.setPanY(props.getImageY());
            }
            // A change to either fit flag alters the drawn size, so the box is resized at the end.
            if (editorCanvas.isFitToWindow() != props.isFitToBox()) {
                editorCanvas.setFitToWindow(props.isFitToBox());
                adjustSize = true;
            }
            if (editorCanvas.isFitToPane() != props.isKeepRatio()) {
                editorCanvas.setFitToPane(props.isKeepRatio());
                adjustSize = true;
            }
            // Each flip uses the StateEdit pattern: constructing the edit stores the old state,
            // end stores the new one, and the edit is then posted so undo can swap back.
            if (horizontalFlip != props.isHorizontalFlip()) {
                StateEdit editable = new StateEdit(horizontalFlipState);
                setHorizontalFlip(props.isHorizontalFlip());
                editable.end();
                undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, editable));
            }
            if (verticalFlip != props.isVerticalFlip()) {
                StateEdit editable = new StateEdit(verticalFlipState);
                setVerticalFlip(props.isVerticalFlip());
                editable.end();
                undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, editable));
            }
            if (editorCanvas.getOpacity() != props.getTransparency()) {
                setOpacity(props.getTransparency());
            }
            // altText starts as an empty string and must not be null here.
            if (!altText.equals(props.getAltText())) {
                this.altText = props.getAltText();
            }
            // The z-index and both alignments are set without undo edits.
            if (getZIndex() != props.getZIndex()) {
                setZIndex(props.getZIndex());
            }
            if (editorCanvas.getHorizontalAlign() != props.getHorizontalAlign()) {
                setHorizontalAlign(props.getHorizontalAlign());
            }
            if (editorCanvas.getVerticalAlign() != props.getVerticalAlign()) {
                setVerticalAlign(props.getVerticalAlign());
            }
            // If any of the three rotation settings changed, the dialog's scales are copied and
            // the rotation is reapplied; the width and height typed in the dialog are used only in
            // the other branch.
            if ((clockwise != props.isRotate90Clockwise())
                    || (counterClockwise != props.isRotate90CounterClockwise())
                    || (rotationAngle != props.getRotation())) {
                // The scales are copied before the turn setters run, so those setters work from
                // the dialog's scale values.
                if (editorCanvas.getScaleX() != props.getScaleX()) {
                    editorCanvas.setScaleX(props.getScaleX());
                }
                if (editorCanvas.getScaleY() != props.getScaleY()) {
                    editorCanvas.setScaleY(props.getScaleY());
                }
                // Each 90-degree turn flag gets its own StateEdit, so the two turns can be undone
                // separately.
                if ((clockwise != props.isRotate90Clockwise())) {
                    StateEdit editable = new StateEdit(clockwiseState);
                    setClockwise(props.isRotate90Clockwise());
                    editable.end();
                    undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, editable));
                }
                if ((counterClockwise != props.isRotate90CounterClockwise())) {
                    StateEdit editable = new StateEdit(counterClockwiseState);
                    setCounterClockwise(props.isRotate90CounterClockwise());
                    editable.end();
                    undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, editable));
                }

                // The free rotation edit is posted whenever this branch runs, even if only a
                // 90-degree flag changed and the angle stayed the same.
                StateEdit editable = new StateEdit(rotationState);
                setRotationAngle(props.getRotation());
                editable.end();
                undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, editable));
                adjustSize = true;
            } else {
                // A new draw width or height is followed by resetScaleX or resetScaleY, and either
                // change triggers the resize at the end.
                if (editorCanvas.getDrawWidth() != props.getScaledWidth()) {
                    editorCanvas.setDrawWidth(props.getScaledWidth());
                    editorCanvas.resetScaleX();
                    adjustSize = true;
                }
                if (editorCanvas.getDrawHeight() != props.getScaledHeight()) {
                    editorCanvas.setDrawHeight(props.getScaledHeight());
                    editorCanvas.resetScaleY();
                    adjustSize = true;
                }
            }

            // The box is made to fit the drawn image plus the border margin on both sides; with
            // borderMargin 10, a 300 by 200 draw size gives a box of 320 by 220.
            if (adjustSize) {
                this.setBoxWidth(editorCanvas.getDrawWidth()
                        + (2 * TextBox.borderMargin));
                this.setBoxHeight(editorCanvas.getDrawHeight()
                        + (2 * TextBox.borderMargin));
                // The bounds are set from the zoomed values so the on-screen size matches the
                // current zoom.
                this.setBounds(getZoomedX(), getZoomedY(), getZoomedWidth(), getZoomedHeight());
                refresh();
                // lastWidth and lastHeight are reset so the next handle drag compares against the
                // new size.
                lastWidth = getZoomedWidth();
                lastHeight = getZoomedHeight();
            }
            // At full opacity only the box needs redrawing; otherwise the parent is repainted so
            // whatever shows through is redrawn too, which needs a non-null parent.
            if (editorCanvas.getOpacity() == 100) {
                repaint();
            } else {
                // getParent must not be null here.
                this.getParent().repaint();
            }
            this.validate();
            // Coalescing is switched off and the batch is closed so later edits start a new undo
            // step.
            undoManager.setCoalescing(false);
            undoManager.endCurrentEdit();
        }
    }

    /**
     * Colors only the four edge panels; the handles inside them are left as they are.
     */
    @Override()
    public final void setChromeColor(final Color color) {
        topBar2.setBackground(color);
        leftBar2.setBackground(color);
        bottomBar2.setBackground(color);
        rightBar2.setBackground(color);
    }

    /**
     * A null color means transparent: canvasColor keeps its last value, so getFillColor, duplicate
     * and the HTML export still have a color, while both backgrounds are cleared and the box stops
     * being opaque.
     */
    @Override()
    public final void setCanvasColor(final Color color) {
        // The StateEdit is created before any field changes so it stores the previous color and
        // opaque state.
        StateEdit editable = new StateEdit(canvasState);
        if (color != null) {
            canvasColor = color;
        }
        // editorCanvas is null after releaseContent, so the pane update and the undo post are
        // skipped then.
        if (editorCanvas != null) {
            editorCanvas.setBackground(color);
        }
        if (containerPanel2 != null) {
            containerPanel2.setBackground(color);
        }
        // The opaque flag follows the argument, not canvasColor, so passing null after a color has
        // been set still makes the box transparent.
        setOpaque(color != null);
        editable.end();
        if (editorCanvas != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, editable));
        }
        // Every call marks the box modified and asks the host to refresh its map, even when the
        // color has not changed.
        setModified(true);
        repaint();
        if (host != null) {
            host.notifyChange("REFRESH_MAP", false, true);
        }
    }

    /**
     * Returns the canvas color of the box, white if none is set.
     *
     * @return the canvas color.
     */
    @Override()
    public final Color getFillColor() {
        if (canvasColor != null) {
            return canvasColor;
        } else {
            return Color.WHITE;
        }
    }

    /**
     * Only ticks the menu item; JCheckBoxMenuItem.setSelected fires an ItemEvent to the item's
     * listeners when the state actually changes.
     */
    @Override()
    public final void setSameAsCanvas(final boolean sameAsCanvas) {
        sameAsItem.setSelected(sameAsCanvas);
    }

    /**
     * Uses the same StateEdit pattern as setCanvasColor; the new color is stored as given, and the
     * equals calls in onFormatImageBox and the copy in duplicate need it to be non-null.
     */
    @Override()
    public final void setBorderColor(final Color borderColor) {
        StateEdit editable = new StateEdit(colorState);
        this.borderColor = borderColor;
        editable.end();
        if (editorCanvas != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, editable));
        }
        setModified(true);
        repaint();
        if (host != null) {
            host.notifyChange("REFRESH_MAP", false, true);
        }
    }

    /**
     * Returns the border color of the box.
     *
     * @return the border color.
     */
    @Override()
    public final Color getBorderColor() {
        return borderColor;
    }

    /**
     * Sets the border width of the box.
     *
     * @param borderWidth the border width.
     */
    @Override()
    public final void setBorderWidth(final int borderWidth) {
        // Updates the field, then the spinner and the Show Border item;
        // borderWidthSpinnerStateChanged and showBorderItemStateChanged call back into this method
        // while holding the updating flag.
        StateEdit editable = new StateEdit(zoomState);
        this.borderWidth = borderWidth;
        // The spinner may be null while initComponents is still running.
        if (borderWidthSpinner != null) {
            borderWidthSpinner.setValue(this.borderWidth);
        }
        // Show Border is ticked for any width above 0: a width of 1 ticks it and 0 clears it.
        if (showBorderItem2 != null) {
            showBorderItem2.setSelected(this.borderWidth > 0);
        }
        editable.end();
        if (editorCanvas != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, editable));
        }
        setModified(true);
        repaint();
        if (host != null) {
            host.notifyChange("REFRESH_MAP", false, true);
        }
    }

    /**
     * Returns the border width of the box.
     *
     * @return the border width.
     */
    @Override()
    public final int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Stores keep ratio as the pane's fitToPane flag, which the constructor seeds from a system
     * property.
     */
    public final void setKeepRatioCanvas(final boolean keepRatio) {
        editorCanvas.setFitToPane(keepRatio);
    }

    /**
     * Returns the fitToBox value.
     *
     * @return the fitToBox value.
     */
    public final boolean isFitBox() {
        // Fit box is the pane's fitToWindow flag.
        return editorCanvas.isFitToWindow();
    }

    /**
     * Sets the fitToBox value.
     *
     * @param fitBox the fitToBox value.
     */
    public final void setFitBoxCanvas(final boolean fitBox) {
        editorCanvas.setFitToWindow(fitBox);
    }

    /**
     * Returns the keepRatio value.
     *
     * @return the keepRatio value.
     */
    public final boolean isKeepRatio() {
        return editorCanvas.isFitToPane();
    }

    /**
     * Puts the pan back at 0, 0 so the image starts at the pane's origin.
     */
    public final void resetImageOffset() {
        editorCanvas.setPan(0, 0);
    }

    /**
     * Values outside 0 to 2 become 0 before reaching the pane: 5 becomes 0, -1 becomes 0, and 2 is
     * kept.
     */
    public final void setHorizontalAlign(int horizontalAlign) {
        if ((horizontalAlign < 0) || (horizontalAlign > 2)) {
            horizontalAlign = 0;
        }
        editorCanvas.setHorizontalAlign(horizontalAlign);
    }

    public final int getHorizontalAlign() {
        return editorCanvas.getHorizontalAlign();
    }

    /**
     * Only 1, 3 and 4 pass through; 2, zero, negatives and anything above 4 become 3. For example
     * 2 gives 3, 0 gives 3, and 4 stays 4.
     */
    public final void setVerticalAlign(int verticalAlign) {
        if ((verticalAlign == 2) || (verticalAlign <= 0) || (verticalAlign > 4)) {
            verticalAlign = 3;
        }
        editorCanvas.setVerticalAlign(verticalAlign);
    }

    public final int getVerticalAlign() {
        return editorCanvas.getVerticalAlign();
    }

    /**
     * The box field mirrors the pane flag so the dialog and duplicate can read it; no undo edit is
     * posted here, so onFormatImageBox wraps the calls itself.
     */
    @Override()
    public final void setHorizontalFlip(final boolean horizontalFlip) {
        this.horizontalFlip = horizontalFlip;
        editorCanvas.setFlippedHorizontally(horizontalFlip);
    }

    @Override()
    public final boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    @Override()
    public final void setVerticalFlip(final boolean verticalFlip) {
        this.verticalFlip = verticalFlip;
        editorCanvas.setFlippedVertically(verticalFlip);
    }

    @Override()
    public final boolean isVerticalFlip() {
        return verticalFlip;
    }

    /**
     * The angle is stored on the box and passed to the pane's setRotation; like the flips, this
     * posts no undo edit.
     */
    @Override()
    public final void setRotationAngle(final double rotationAngle) {
        this.rotationAngle = rotationAngle;
        editorCanvas.setRotation(rotationAngle);
    }

    @Override()
    public final double getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Clockwise maps to the pane's rotated-right flag and counter-clockwise to rotated-left; each
     * keeps its own box field.
     */
    @Override()
    public final void setClockwise(final boolean clockwise) {
        this.clockwise = clockwise;
        editorCanvas.setRotatedRight(clockwise);
    }

    @Override()
    public final boolean isClockwise() {
        return clockwise;
    }

    @Override()
    public final void setCounterClockwise(final boolean counterClockwise) {
        this.counterClockwise = counterClockwise;
        editorCanvas.setRotatedLeft(counterClockwise);
    }

    @Override()
    public final boolean isCounterClockwise() {
        return counterClockwise;
    }

    /**
     * Renames the pane after the id, so id 7 gives "editorCanvas7" in place of the name set in
     * initComponents.
     */
    @Override()
    public final void setEditorId(final int editorId) {
        this.editorId = editorId;
        editorCanvas.setName("editorCanvas" + this.editorId);
    }

    /**
     * Builds a copy offset 30 pixels right and down, without a host, so the setters called below
     * skip host notifications until host is assigned near the end. canvasColor and borderColor
     * must be non-null because getRGB is called on them.
     */
    private ImageBox duplicate() {
        ImageBox newBox = new ImageBox(boxX + 30, boxY + 30);
        newBox.setBoxWidth(boxWidth);
        newBox.setBoxHeight(boxHeight);
        newBox.setZoomFactor(zoomFactor);
        newBox.dragStartX = dragStartX;
        newBox.dragStartY = dragStartY;
        newBox.lastWidth = lastWidth;
        newBox.lastHeight = lastHeight;
        newBox.setZIndex(getZIndex());
        // new Color(getRGB()) gives the copy its own Color with the same ARGB value.
        newBox.setCanvasColor(new Color(canvasColor.getRGB()));
        // A transparent original is copied by setting the color first and then null, so the copy
        // keeps the color but is not opaque.
        if (!isOpaque()) {
            newBox.setCanvasColor((Color) null);
        }
        // This ticks Same as Canvas on the copy, which fires its item listener when the state
        // changes.
        newBox.setSameAsCanvas(fillBackground);
        newBox.setBorderWidth(borderWidth);
        newBox.setBorderColor(new Color(borderColor.getRGB()));
        // The content image is copied pixel by pixel into a new BufferedImage of the same size and
        // type, so edits to one box's image do not show in the other.
        if (contentImage != null) {
            BufferedImage newImage = new BufferedImage(contentImage.getWidth(),
                    contentImage.getHeight(),
                    contentImage.getType());
            Graphics2D g = newImage.createGraphics();
            // The new graphics take the rendering hints of the source image's graphics before
            // drawing.
            g.addRenderingHints(((Graphics2D) contentImage.getGraphics()).getRenderingHints());
            g.drawImage(contentImage, 0, 0, null);
            g.dispose();
            newBox.setContentImage(newImage);
        }
        // The selection group and link map are handed to the copy, so it joins the same group as
        // the original.
        newBox.setSelectionGroup(selectionGroup);
        newBox.putLinks(linkMap);
        // The fit flags are read straight from the pane fields.
        newBox.setKeepRatioCanvas(editorCanvas.fitToPane);
        newBox.setFitBoxCanvas(editorCanvas.fitToWindow);
        // The scaled image is cast to BufferedImage and copied into a fresh image on the copy's
        // pane.
        BufferedImage img = (BufferedImage) editorCanvas.getScaledImage();
        if (img != null) {
            newBox.editorCanvas.scaledImage = new BufferedImage(img.getWidth(), img.getHeight(),
                    img.getType());
            Graphics2D g2d = newBox.editorCanvas.scaledImage.createGraphics();
            g2d.addRenderingHints(img.createGraphics().getRenderingHints());
            g2d.drawImage(img, 0, 0, null);
            g2d.dispose();
        }
        // The file and the cached RTF hex string are shared by reference.
        newBox.imageFile = imageFile;
        newBox.rtfData = rtfData;
        // These pane fields are written directly, bypassing the setters, so no side effects run
        // for them.
        newBox.editorCanvas.displayWidth = this.editorCanvas.displayWidth;
        newBox.editorCanvas.panX = this.editorCanvas.panX;
        newBox.editorCanvas.originalWidth = this.editorCanvas.originalWidth;
        newBox.editorCanvas.displayHeight = this.editorCanvas.displayHeight;
        newBox.editorCanvas.panY = this.editorCanvas.panY;
        newBox.editorCanvas.drawWidth = this.editorCanvas.drawWidth;
        newBox.editorCanvas.drawHeight = this.editorCanvas.drawHeight;
        newBox.editorCanvas.scaleY = this.editorCanvas.scaleY;
        // The turning setters below size the copy by its scale, so the scale is copied first.
        newBox.editorCanvas.scaleX = this.editorCanvas.scaleX;
        newBox.editorCanvas.originalHeight = this.editorCanvas.originalHeight;
        // The alignments are set again through the setters, so they are clamped to
        // their valid ranges.
        newBox.setHorizontalAlign(editorCanvas.getHorizontalAlign());
        // Goes through setVerticalAlign, so 2 or an out-of-range value becomes 3 on the copy.
        newBox.setVerticalAlign(editorCanvas.getVerticalAlign());
        // Flip, opacity and turn state go through the box setters so the copy's fields and its
        // pane agree.
        newBox.setHorizontalFlip(horizontalFlip);
        newBox.setVerticalFlip(verticalFlip);
        newBox.setOpacity(editorCanvas.getOpacity());
        newBox.setClockwise(clockwise);
        newBox.setCounterClockwise(counterClockwise);
        newBox.setRotationAngle(rotationAngle);
        // scaleX is written again after the turn and rotation setters, so the copy ends with this
        // box's value whatever those setters did to it.
        newBox.editorCanvas.scaleX = this.editorCanvas.scaleX;
        // The drag flags are copied as they are at the moment of the copy.
        newBox.dragging = dragging;
        newBox.mouseDown = mouseDown;
        // The copy inherits the modified flag rather than starting clean.
        newBox.setModified(modified);
        newBox.angle = angle;
        newBox.host = host;
        // Renames the copy's pane after the same editor id.
        newBox.setEditorId(editorId);
        // A fresh undo manager means the copy shares no history with the original; the edits
        // posted while building it went to the manager created in its constructor and are dropped
        // with it.
        newBox.undoManager = new TextUndoManager(newBox.editorCanvas);
        return newBox;
    }

    @Override()
    public final int getBoxType() {
        // Image boxes always report the box type 1001.
        return 1001;
    }

    /**
     * Reads text in the form getRtfText writes: a header line, then hex picture data that may span
     * several lines.
     */
    @Override()
    public final void setRtf(final String rtfString) {
        ByteArrayInputStream is = null;
        try {
            is = new ByteArrayInputStream(rtfString.getBytes());
            // The reader decodes the bytes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            // the first line holds the picture header, the rest the hex image data
            String head = reader.readLine();
            String line;
            String pureData = "";
            // All data lines are joined with no separators, giving one continuous hex string.
            while ((line = reader.readLine()) != null) {
                pureData += (line);
            }
            // Drops the last two characters, the "}}" that getRtfText writes to close its groups.
            // Fewer than two characters throws StringIndexOutOfBoundsException, which the catch
            // below logs.
            pureData = pureData.substring(0, pureData.length() - 2);
            reader.close();
            is.close();
            // Closing a ByteArrayInputStream has no effect and reset just rewinds it; setting is
            // to null makes the finally block skip it.
            is.reset();
            is = null;
            // RTF measures in twips, 1440 to the inch, so pixels are twips times dpi divided by
            // 1440: at 96 dpi an offset of 1440 twips is 96 pixels and the pan becomes -96. The
            // sign reverses the negation getRtfText applies when writing the crop values.
            int xdpi = Toolkit.getDefaultToolkit().getScreenResolution();
            // The hex string is kept as rtfData so getRtfText can write it back unchanged.
            rtfData = pureData;
            // RtfHeader receives both the header line and the data.
            RtfHeader header = new RtfHeader(head, pureData);
            editorCanvas.setPanX(-1 * (header.offsetX * xdpi / 1440));
            editorCanvas.setPanY(-1 * (header.offsetY * xdpi / 1440));
            // The header scale is a percentage (getRtfText writes the factor times 100); the
            // pane keeps the factor.
            editorCanvas.setScaleX(header.scaleX / 100f);
            // Like the horizontal scale, the vertical percentage is divided by 100 before it
            // reaches the pane.
            editorCanvas.setScaleY(header.scaleY / 100f);
            // 144000 is 1440 twips per inch times 100 for the percentage: 2880 twips at 96 dpi and
            // scale 50 gives 2880 × 96 × 50 / 144000 = 96 pixels.
            editorCanvas.setDrawWidth((int) (header.widthTwips * xdpi * header.scaleX / 144000.0f));
            // The height is converted the same way as the width, from twips and a percentage scale
            // into screen pixels, using the vertical scale factor shown here.
            editorCanvas.setDrawHeight((int) (header.heightTwips * xdpi * header.scaleY / 144000.0f));
            // The header's keep-ratio flag becomes the pane's fitToPane.
            editorCanvas.setFitToPane(header.keepRatio);
        } catch (Exception err) {
            // Any failure is logged and the pane keeps whatever fields had already been set; the
            // value the image had before this call is not restored.
            ErrorLogger.getInstance(); ErrorLogger.log(getClass(), err);
        } finally {
            // Runs only if the stream was not cleared after reading.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                }
                is.reset();
            }
        }
    }

    /**
     * Releases the image and the canvas of the box.
     */
    @Override()
    public final void releaseContent() {
        // After this the box has no pane: methods that dereference editorCanvas throw
        // NullPointerException, and only setCanvasColor guards its pane updates and undo post.
        editorCanvas.setImage((BufferedImage) null);
        editorCanvas = null;
        rtfData = null;
        // Asks the JVM to collect the released image.
        System.gc();
    }

    /**
     * Returns a RTF string which represents the image box.
     *
     * @return a RTF string.
     */
    @Override()
    public final String getRtfText() {
        // Writes an RTF picture group, {\*\shppict{\pict\pngblip ...}}, whose header line setRtf
        // can read back. Sizes in pixels come from the display size; the goal sizes are in twips,
        // so 960 pixels at 96 dpi gives 14400.
        int xdpi = Toolkit.getDefaultToolkit().getScreenResolution();
        // The buffer gathers the header, a newline, the hex data and the closing braces in that
        // order.
        StringBuffer buffer = new StringBuffer();
        buffer.append("");
        buffer.append("{\\*\\shppict");
        buffer.append("{\\pict\\pngblip");
        buffer.append("\\picw").append(editorCanvas.getDisplayWidth());
        buffer.append("\\pich").append(editorCanvas.getDisplayHeight());
        buffer.append("\\picwgoal").append(editorCanvas.getDisplayWidth() * 1440 / xdpi);
        buffer.append("\\pichgoal").append(editorCanvas.getDisplayHeight() * 1440 / xdpi);
        // Scale is written as a whole percentage: a factor of 0.755 becomes 75, truncated rather
        // than rounded.
        buffer.append("\\picscalex").append((int) (editorCanvas.getScaleX() * 100.0f));
        buffer.append("\\picscaley").append((int) (editorCanvas.getScaleY() * 100.0f));
        // The top and left crop are the negated pan converted to twips; bottom and right are
        // always 0.
        buffer.append("\\piccropt").append(-1 * (editorCanvas.getPanY() * 1440 / xdpi));
        buffer.append("\\piccropb").append('0');
        buffer.append("\\piccropr").append('0');
        buffer.append("\\piccropl").append(-1 * (editorCanvas.getPanX() * 1440 / xdpi));
        // The newline separates the header from the data, which is where setRtf splits them.
        buffer.append("\n");
        try {
            // Data cached from setRtf is written back as is; otherwise the scaled image is encoded
            // fresh.
            if (rtfData != null) {
                buffer.append(rtfData);
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // With no scaled image the PNG stream stays empty and the group carries no picture
                // data.
                if (editorCanvas.getScaledImage() != null) {
                    ImageIO.write((BufferedImage) editorCanvas.getScaledImage(), "PNG", out);
                }
                out.flush();
                out.close();
                InputStream is = new ByteArrayInputStream(out.toByteArray());
                out.reset();
                String hexString;
                int i;
                System.gc();
                // Each byte from 0 to 255 becomes two lowercase hex digits, padded with a leading
                // zero: 10 becomes "0a" and 255 becomes "ff".
                while ((i = is.read()) != (-1)) {
                    hexString = Integer.toHexString(i);
                    if (hexString.length() == 1) {
                        hexString = "0".concat(hexString);
                    }
                    buffer.append(hexString);
                }
            }
        } catch (Exception err) {
            // On a failure the user hears a beep, the error is logged, and the group is still
            // closed so the text stays balanced.
            Toolkit.getDefaultToolkit().beep();
            ErrorLogger.getInstance(); ErrorLogger.log(getClass(), err);
        }
        buffer.append("}}");
        return buffer.toString();
    }

    /**
     * Same layout as getRtfText, except the sizes come from the draw size, both scales are fixed
     * at 100, and the data is always a fresh PNG of the rotated image; the cached rtfData is never
     * used.
     */
    public final String getRenderedRtfText() {
        int xdpi = Toolkit.getDefaultToolkit().getScreenResolution();
        StringBuffer buffer = new StringBuffer();
        buffer.append("");
        buffer.append("{\\*\\shppict");
        buffer.append("{\\pict\\pngblip");
        buffer.append("\\picw").append(editorCanvas.getDrawWidth());
        buffer.append("\\pich").append(editorCanvas.getDrawHeight());
        buffer.append("\\picwgoal").append(editorCanvas.getDrawWidth() * 1440 / xdpi);
        buffer.append("\\pichgoal").append(editorCanvas.getDrawHeight() * 1440 / xdpi);
        // The scale is already applied to the rotated image, so the header declares 100 percent.
        buffer.append("\\picscalex").append(100);
        buffer.append("\\picscaley").append(100);
        buffer.append("\\piccropt").append(-1 * (editorCanvas.getPanY() * 1440 / xdpi));
        buffer.append("\\piccropb").append('0');
        buffer.append("\\piccropr").append('0');
        buffer.append("\\piccropl").append(-1 * (editorCanvas.getPanX() * 1440 / xdpi));
        buffer.append("\n");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // With no rotated image the group carries no picture data.
            if (editorCanvas.getRotatedImage() != null) {
                ImageIO.write((BufferedImage) editorCanvas.getRotatedImage(), "PNG", out);
            }
            out.flush();
            out.close();
            InputStream is = new ByteArrayInputStream(out.toByteArray());
            out.reset();
            String hexString;
            int i;
            System.gc();
            while ((i = is.read()) != (-1)) {
                hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    hexString = "0".concat(hexString);
                }
                buffer.append(hexString);
            }
        } catch (Exception err) {
            Toolkit.getDefaultToolkit().beep();
            ErrorLogger.getInstance(); ErrorLogger.log(getClass(), err);
        }
        buffer.append("}}");
        return buffer.toString();
    }

    /**
     * Writes the rendered box as ImageBox-<index>.png into a folder named after the current file
     * plus "_files" under documentDirectory, and returns an absolutely positioned div holding an
     * img tag that points at it.
     */
    @Override()
    public final String getHtmlFragment(final File documentDirectory) {
        OutputStream os = null;
        String imgDir = GdMatApp.getCurrentFile() + "_files";
        // If an exception occurs before the markup is built, the method returns only this folder
        // name.
        String htmlString = imgDir;
        try {
            BufferedImage renderedImage = renderToImage();
            // mkdirs creates any missing folders and does nothing if they already exist.
            File parent = new File(documentDirectory, imgDir);
            parent.mkdirs();
            File imgFile = new File(parent, "ImageBox-" + getIndex2() + ".png");
            os = new FileOutputStream(imgFile);
            // The image is written before the markup is built, so the src link points at a file
            // that already exists.
            ImageIO.write(renderedImage, "PNG", os);
            os.flush();
            os.close();
            // The img width and height are the pane's on-screen size; the alt text is escaped
            // because it goes inside a double-quoted attribute.
            htmlString = "<img width=\"" + editorCanvas.getWidth() + "\" height=\"" + editorCanvas.getHeight()
                    + "\" src=\"" + imgDir + "/ImageBox-" + getIndex2() + ".png" + "\" alt=\"" + escapeHtml(altText) + "\" />";
            // The border width comes from a system property; when it is missing or not a number,
            // parseInt throws and the width is 0.
            int borderWidth;
            try {
                borderWidth = Integer.parseInt(
                        System.getProperty("ih.soft.api.gdmat.app.box.border.width"));
            } catch (Exception err) {
                borderWidth = 0;
            }
            // The div adds the border on both sides plus 2 pixels: a 300-pixel pane with a border
            // width of 2 gives a 306-pixel div. A selected box is written with the DRAG_LAYER
            // z-index, an unselected one with its layer.
            htmlString = "    <div style=\"background-color: "
                    + ((isOpaque()) ? GdMatApp.toHexColor(canvasColor) : "transparent")
                    + "; border: "
                    + System.getProperty("ih.soft.api.gdmat.app.box.border.color")
                    + " " + borderWidth + "px solid; position: absolute; left: "
                    + (getX() + TextBox.borderMargin)
                    + "px; top: "
                    + (getY() + TextBox.borderMargin)
                    + "px; width: "
                    + (editorCanvas.getWidth() + (2 * borderWidth) + 2)
                    + "px; height: "
                    + (editorCanvas.getHeight() + (2 * borderWidth) + 2)
                    + "px; z-index: "
                    + ((isSelected()) ? (JLayeredPane.DRAG_LAYER.intValue()) : (layer)) + "\">"
                    + htmlString;
            // The div is closed only on the success path.
            htmlString += "</div>";
        } catch (Exception err) {
            ErrorLogger.getInstance(); ErrorLogger.log(getClass(), err);
        } finally {
            // The stream was already closed after writing; this second flush and close covers the
            // case where writing failed.
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (Exception err) {
                }
            }
        }
        return htmlString;
    }

    // Escapes text for use inside a quoted HTML attribute or HTML content.
    static String escapeHtml(final String text) {
        // String.valueOf turns null into the text "null". The ampersand is replaced first so the
        // entities added later are not escaped again: a<b & "c" becomes a&lt;b &amp;
        // &quot;c&quot;. Single quotes are left as they are.
        return String.valueOf(text).replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Posts no undo edit and does not mark the box modified.
     */
    public final void setAltText(final String altText) {
        this.altText = altText;
    }

    public final String getAltText() {
        return altText;
    }

    /**
     * Copying a box means duplicate, which also gives the copy a fresh undo history.
     */
    @Override
    public final TextBox copyBox() {
        return duplicate();
    }

    /**
     * Uses the shared color dialog when there is one and falls back to JColorChooser with the host
     * as its parent; a cancel returns null and leaves the border unchanged.
     */
    void chooseBorderColor() {
        if (colorDialog != null) {
            colorDialog.setTitle("Select Border Color");
            colorDialog.setColor(borderColor);
            Color color = colorDialog.showDialog();
            if (color != null) {
                setBorderColor(color);
            }
            return;
        }
        Color color = JColorChooser.showDialog(host, "Select Border Color", borderColor);
        if (color != null) {
            setBorderColor(color);
        }
    }

    /**
     * colorDialog is used here without a null check, so it must be set. The selection group is
     * switched off while the dialog is open and switched back on afterwards, whether or not a
     * color was chosen.
     */
    void chooseBackgroundColor() {
        if (selectionGroup != null) {
            selectionGroup.enabled = false;
        }
        colorDialog.setTitle("Select Background Color");
        colorDialog.setColor(canvasColor);
        Color color = colorDialog.showDialog();
        if (color != null) {
            // Choosing a color unticks Same as Canvas first, which fires the item listener with a
            // deselect event when the item was ticked.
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

    void sameAsItemStateChanged(final ItemEvent event) {
        // Ticking Same as Canvas applies the color parsed from the story background property as
        // one undo batch; unticking leaves the current color in place.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (selectionGroup != null) {
                selectionGroup.enabled = false;
            }
            // A missing or malformed story background property makes parseHexColor fail here,
            // which stops the method before the batch starts.
            Color color = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
            undoManager.endCurrentEdit();
            undoManager.setCoalescing(true);
            setCanvasColor(color);
            undoManager.setCoalescing(false);
            undoManager.endCurrentEdit();
            if (selectionGroup != null) {
                selectionGroup.enabled = true;
            }
        }
        // fillBackground follows the item state in both directions.
        fillBackground = event.getStateChange() == ItemEvent.SELECTED;
    }

    /**
     * Without a host the menu entry does nothing.
     */
    void showGeneralPreferences() {
        if (host != null) {
            host.showBoxPreferences();
        }
    }

    void borderWidthSpinnerStateChanged() {
        // guards against re-entry while the spinner is updated from setBorderWidth
        if (!updating) {
            // The spinner's model holds Integer values, so the cast matches what initComponents
            // installs.
            updating = true;
            try {
                setBorderWidth(((Integer) borderWidthSpinner.getValue()).intValue());
            } finally {
                updating = false;
            }
        }
    }

    void showBorderItemStateChanged(final ItemEvent event) {
        if (!updating) {
            updating = true;
            try {
                // Ticking sets the width to 1 and unticking sets it to 0, the two ends of the
                // spinner model.
                setBorderWidth(event.getStateChange() == ItemEvent.SELECTED ? 1 : 0);
            } finally {
                updating = false;
            }
        }
    }

    /**
     * Any resize of the box marks it modified.
     */
    void formComponentResized() {
        setModified(true);
    }

    void handleMouseEntered() {
        // The property is read on each entry, so changing it takes effect at the next mouse enter;
        // only "true" in any case turns auto-select on.
        boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
        if (selectionGroup != null && autoSelect) {
            selectionGroup.setSelected(this, true);
        }
    }

    void handleMousePressed(final MouseEvent event) {
        // The current size becomes the baseline the drag handlers compare against and fall back to
        // for the dimension a handle does not change.
        lastWidth = getWidth();
        lastHeight = getHeight();
        // The selection group stays off from this press until handleMouseReleased turns it back
        // on.
        if (selectionGroup != null) {
            selectionGroup.enabled = false;
        }
        // A popup-trigger press leaves mouseDown and resized alone so the menu does not disturb a
        // resize.
        if (!event.isPopupTrigger()) {
            // mouseDown is true only for the left button.
            mouseDown = event.getButton() == MouseEvent.BUTTON1;
            resized = false;
        }
    }

    // Snaps the dragged edges of the box to the grid of its parent after a resize.
    void handleMouseReleased(final MouseEvent event) {
        // The selection group is turned back on first, even for a popup-trigger release.
        if (selectionGroup != null) {
            selectionGroup.enabled = true;
        }
        if (!event.isPopupTrigger()) {
            mouseDown = false;
            int gridSize;
            // Snapping runs only after a drag actually resized the box and only when the parent
            // grid is larger than 1; the parent must be a CanvasPanel. The casts truncate, so for
            // positive coordinates an edge moves down to the grid line at or below it, and adding
            // 0.0 does not change that.
            if (resized && (gridSize = ((CanvasPanel) getParent()).getGridSize()) > 1) {
                // The handle the user released is told apart by the names set in initComponents.
                JPanel source = (JPanel) event.getSource();
                if ("right_bottom".equals(source.getName())) {
                    // With grid 10 and borderMargin 5, a box at x 100 and 253 wide has its inner
                    // right edge at 348; that snaps to 340 and the width becomes 340 − 100 + 5 =
                    // 245.
                    int right = getLocation().x + getWidth() - TextBox.borderMargin;
                    int bottom = getLocation().y + getHeight() - TextBox.borderMargin;
                    setBounds(getX(), getY(),
                            gridSize * (int) ((float) right / gridSize + 0.0) - getX() + TextBox.borderMargin,
                            gridSize * (int) ((float) bottom / gridSize + 0.0) - getY() + TextBox.borderMargin);
                    refresh();
                    validate();
                    setModified(true);
                } else if ("rightBar".equals(source.getName())) {
                    int snappedRight = gridSize
                            * (int) ((float) (getLocation().x + getWidth() - TextBox.borderMargin) / gridSize + 0.0);
                    setBounds(getX(), getY(), snappedRight + TextBox.borderMargin - getX(), getHeight());
                    refresh();
                    validate();
                    setModified(true);
                } else if ("mid_bottom".equals(source.getName())) {
                    int snappedBottom = gridSize
                            * (int) ((float) (getLocation().y + getHeight() - TextBox.borderMargin) / gridSize + 0.0);
                    setBounds(getX(), getY(), getWidth(), snappedBottom + TextBox.borderMargin - getY());
                    refresh();
                    validate();
                    setModified(true);
                } else if ("mid_top".equals(source.getName())) {
                    // The inner top edge sits at y + 1 + borderMargin. With y 42, margin 5 and
                    // grid 10 it is 48, which snaps to 40; the box moves to y 34 and its height
                    // grows by 42 − 40 + 1 + 5 = 8, so the bottom edge stays where it was.
                    int snappedTop = gridSize
                            * (int) ((float) (getLocation().y + 1 + TextBox.borderMargin) / gridSize + 0.0);
                    setBounds(getX(), snappedTop - 1 - TextBox.borderMargin, getWidth(),
                            getHeight() + (getY() - snappedTop + 1 + TextBox.borderMargin));
                    refresh();
                    validate();
                    setModified(true);
                } else if ("leftBar".equals(source.getName())) {
                    int snappedLeft = gridSize
                            * (int) ((float) (getLocation().x + 1 + TextBox.borderMargin) / gridSize + 0.0);
                    setBounds(snappedLeft - 1 - TextBox.borderMargin, getY(),
                            getWidth() + (getX() - snappedLeft + 1 + TextBox.borderMargin), getHeight());
                    refresh();
                    validate();
                    setModified(true);
                } else if ("right_top".equals(source.getName())) {
                    int right = getLocation().x + getWidth() - TextBox.borderMargin;
                    int top = getLocation().y + 1 + TextBox.borderMargin;
                    int snappedRight = gridSize * (int) ((float) right / gridSize + 0.0);
                    int snappedTop = gridSize * (int) ((float) top / gridSize + 0.0);
                    setBounds(getX(), snappedTop - 1 - TextBox.borderMargin,
                            snappedRight - getX() + TextBox.borderMargin,
                            getHeight() + (getY() - snappedTop + 1 + TextBox.borderMargin));
                    refresh();
                    validate();
                    setModified(true);
                } else if ("left_bottom".equals(source.getName())) {
                    int left = getLocation().x + 1 + TextBox.borderMargin;
                    int bottom = getLocation().y + getHeight() - TextBox.borderMargin;
                    int snappedLeft = gridSize * (int) ((float) left / gridSize + 0.0);
                    setBounds(snappedLeft - 1 - TextBox.borderMargin, getY(),
                            getWidth() + (getX() - snappedLeft + 1 + TextBox.borderMargin),
                            gridSize * (int) ((float) bottom / gridSize + 0.0) - getY() + TextBox.borderMargin);
                    refresh();
                    validate();
                    setModified(true);
                } else if ("left_top".equals(source.getName())) {
                    int left = getLocation().x + 1 + TextBox.borderMargin;
                    int top = getLocation().y + 1 + TextBox.borderMargin;
                    int snappedLeft = gridSize * (int) ((float) left / gridSize + 0.0);
                    int snappedTop = gridSize * (int) ((float) top / gridSize + 0.0);
                    setBounds(snappedLeft - 1 - TextBox.borderMargin, snappedTop - 1 - TextBox.borderMargin,
                            getWidth() + (getX() - snappedLeft + 1 + TextBox.borderMargin),
                            getHeight() + (getY() - snappedTop + 1 + TextBox.borderMargin));
                    refresh();
                    validate();
                    setModified(true);
                }
            }
            // Cleared so a later release without a resize does not snap the box again.
            resized = false;
        }
    }

    // Resizes from the top left corner; with the modifier key held the box grows around its center.
    void leftTopDragged(final MouseEvent event) {
        // Every coordinate here is in screen space. The minimum size scales the inner minimum by
        // the zoom and adds the margins back: a minimum of 50, margin 5 and zoom 2 give (50 − 10)
        // × 2 + 10 = 90.
        if (isResizable()) {
            int mouseX = event.getXOnScreen();
            int mouseY = event.getYOnScreen();
            int x = getLocationOnScreen().x;
            int y = getLocationOnScreen().y;
            int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale()) + 2 * TextBox.borderMargin;
            int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale()) + 2 * TextBox.borderMargin;
            int width = getWidth();
            int height = getHeight();
            // maxX and maxY stop the left and top edges short of the point where the box would
            // drop below its minimum size.
            int maxX = x + width - minWidth;
            int maxY = y + height - minHeight;
            // dx and dy are how far the mouse sits from the box's current top-left corner.
            int dx = mouseX - x;
            int dy = mouseY - y;
            // When isMac is false, Ctrl selects the centered resize; when it is true, Meta does.
            // Without the modifier the plain resize further down runs.
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int newX = x + dx;
                    // A centered resize moves the corner by dx and shrinks the width by twice dx,
                    // so the center stays fixed: a 200-wide box dragged in by 10 becomes 180 wide
                    // and starts 10 pixels to the right.
                    int newWidth = width - 2 * dx;
                    // When the size differs from the last one, the edge moves out by half the
                    // margin on each side; integer division makes a margin of 5 add 2 per side, 4
                    // in all.
                    if (lastWidth != newWidth) {
                        newX -= TextBox.borderMargin / 2;
                        newWidth += 2 * (TextBox.borderMargin / 2);
                    }
                    // Below the minimum, the width is clamped and x returns to the box's current
                    // position.
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                        newX = getLocationOnScreen().x;
                    }
                    if (newX > maxX) {
                        newX = maxX;
                    }
                    int newY = y + dy;
                    int newHeight = height - 2 * dy;
                    if (lastHeight != newHeight) {
                        newY -= TextBox.borderMargin / 2;
                        newHeight += 2 * (TextBox.borderMargin / 2);
                    }
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    if (newY > maxY) {
                        newY = maxY;
                    }
                    // boxWidth and boxHeight are stored unzoomed: a new width of 210 with margin 5
                    // and zoom 2 gives (210 − 10) / 2 + 10 = 110.
                    boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    // Screen coordinates become parent coordinates by subtracting the parent's
                    // screen origin.
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                    refresh();
                    validate();
                    // The new size becomes the reference for the next drag event's last-size
                    // comparison.
                    lastWidth = newWidth;
                    lastHeight = newHeight;
                    // resized tells handleMouseReleased to snap the edges to the grid.
                    resized = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int newX = x + dx;
                int newWidth = width - 2 * dx;
                if (lastWidth != newWidth) {
                    newX -= TextBox.borderMargin / 2;
                    newWidth += 2 * (TextBox.borderMargin / 2);
                }
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                    newX = getLocationOnScreen().x;
                }
                if (newX > maxX) {
                    newX = maxX;
                }
                int newY = y + dy;
                int newHeight = height - 2 * dy;
                if (lastHeight != newHeight) {
                    newY -= TextBox.borderMargin / 2;
                    newHeight += 2 * (TextBox.borderMargin / 2);
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                if (newY > maxY) {
                    newY = maxY;
                }
                boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                setBounds(newX - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                        newWidth, newHeight);
                refresh();
                validate();
                lastWidth = newWidth;
                lastHeight = newHeight;
                resized = true;
                return;
            }
            int newX = x + dx;
            // Without the modifier the bottom-right corner stays put: the width shrinks by dx and
            // the corner follows the mouse.
            int newWidth = width - dx;
            // Here the half margin is added once, not twice, since only one edge moves.
            if (lastWidth != newWidth) {
                newX -= TextBox.borderMargin / 2;
                newWidth += TextBox.borderMargin / 2;
            }
            // The width clamp leaves newX alone; maxX is what keeps the left edge from passing the
            // minimum.
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            if (newX > maxX) {
                newX = maxX;
            }
            int newY = y + dy;
            int newHeight = height - dy;
            if (lastHeight != newHeight) {
                newY -= TextBox.borderMargin / 2;
                newHeight += TextBox.borderMargin / 2;
            }
            if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            if (newY > maxY) {
                newY = maxY;
            }
            // Both sizes are stored unzoomed in the same way as in the centered branch.
            boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            setBounds(newX - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y, newWidth,
                    newHeight);
            refresh();
            validate();
            lastWidth = newWidth;
            lastHeight = newHeight;
            resized = true;
        }
    }

    /**
     * Changes only the height; the width stays at lastWidth, which handleMousePressed set from the
     * current width.
     */
    void midTopDragged(final MouseEvent event) {
        if (isResizable()) {
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int mouseY = event.getYOnScreen();
                    int x = getLocationOnScreen().x;
                    int y = getLocationOnScreen().y;
                    int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale()) + 2 * TextBox.borderMargin;
                    int height = getHeight();
                    int maxY = y + height - minHeight;
                    // Half the margin is taken off dy so the edge lines up with the middle of the
                    // handle.
                    int dy = mouseY - y - TextBox.borderMargin / 2;
                    int newY = y + dy;
                    int newHeight;
                    // The centered variant grows or shrinks by twice dy so the vertical center
                    // stays fixed.
                    if ((newHeight = height - 2 * dy) < minHeight) {
                        newHeight = minHeight;
                    }
                    if (newY > maxY) {
                        newY = maxY;
                    }
                    boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    // x and the width are left unchanged; only y and the height move.
                    setBounds(x - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, lastWidth, newHeight);
                    refresh();
                    validate();
                    lastHeight = newHeight;
                    resized = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int mouseY = event.getYOnScreen();
                int x = getLocationOnScreen().x;
                int y = getLocationOnScreen().y;
                int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale()) + 2 * TextBox.borderMargin;
                int height = getHeight();
                int maxY = y + height - minHeight;
                int dy = mouseY - y - TextBox.borderMargin / 2;
                int newY = y + dy;
                int newHeight;
                if ((newHeight = height - 2 * dy) < minHeight) {
                    newHeight = minHeight;
                }
                if (newY > maxY) {
                    newY = maxY;
                }
                boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                setBounds(x - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                        lastWidth, newHeight);
                refresh();
                validate();
                lastHeight = newHeight;
                resized = true;
                return;
            }
            int mouseY = event.getYOnScreen();
            int x = getLocationOnScreen().x;
            int y = getLocationOnScreen().y;
            int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale()) + 2 * TextBox.borderMargin;
            int height = getHeight();
            int maxY = y + height - minHeight;
            int dy = mouseY - y - TextBox.borderMargin / 2;
            int newY = y + dy;
            int newHeight;
            // Without the modifier the bottom edge stays put and the height shrinks by dy.
            if ((newHeight = height - dy) < minHeight) {
                newHeight = minHeight;
            }
            if (newY > maxY) {
                newY = maxY;
            }
            boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            setBounds(x - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y, lastWidth,
                    newHeight);
            refresh();
            validate();
            lastHeight = newHeight;
            resized = true;
        }
    }

    /**
     * Moves the top edge and the right edge; offsetX is the mouse distance from the left edge plus
     * half the margin and becomes the new width in the plain case.
     */
    void rightTopDragged(final MouseEvent event) {
        if (isResizable()) {
            int mouseX = event.getXOnScreen();
            int mouseY = event.getYOnScreen();
            int x = getLocationOnScreen().x;
            int y = getLocationOnScreen().y;
            // The cast here wraps the whole sum, so the result can differ by one from the
            // left-side handlers, which cast before adding the margins.
            int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            int offsetX = mouseX - getLocationOnScreen().x + TextBox.borderMargin / 2;
            int width = getWidth();
            int height = getHeight();
            int maxX = x + width - minWidth;
            int maxY = y + height - minHeight;
            int dy = mouseY - y;
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int newY = y + dy;
                    int newHeight = height - 2 * dy;
                    // For a centered resize the width is 2 × offsetX − width and x shifts by width
                    // − offsetX: a 200-wide box with offsetX 220 becomes 240 wide and starts 20
                    // pixels further left.
                    int newX = x + (width - offsetX);
                    int newWidth = offsetX - (width - offsetX);
                    if (lastHeight != newHeight) {
                        newY -= TextBox.borderMargin / 2;
                        newHeight += 2 * (TextBox.borderMargin / 2);
                    }
                    // At the minimum, x and y fall back to the current screen position.
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                        newX = getLocationOnScreen().x;
                    }
                    if (newX > maxX) {
                        newX = maxX;
                    }
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    if (newY > maxY) {
                        newY = maxY;
                    }
                    boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                    refresh();
                    validate();
                    lastWidth = newWidth;
                    lastHeight = newHeight;
                    resized = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                // The Meta branch mirrors the Ctrl branch above.
                int newY = y + dy;
                int newHeight = height - 2 * dy;
                int newX = x + (width - offsetX);
                int newWidth = offsetX - (width - offsetX);
                if (lastHeight != newHeight) {
                    newY -= TextBox.borderMargin / 2;
                    newHeight += 2 * (TextBox.borderMargin / 2);
                }
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                    newX = getLocationOnScreen().x;
                }
                if (newX > maxX) {
                    newX = maxX;
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                if (newY > maxY) {
                    newY = maxY;
                }
                boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                setBounds(newX - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                        newWidth, newHeight);
                refresh();
                validate();
                lastWidth = newWidth;
                lastHeight = newHeight;
                resized = true;
                return;
            }
            // Without the modifier the left edge stays fixed at x, the width follows the mouse,
            // and the top edge moves by dy.
            int newY = y + dy;
            int newHeight = height - dy;
            if (lastHeight != newHeight) {
                newY -= TextBox.borderMargin / 2;
                newHeight += TextBox.borderMargin / 2;
            }
            // Only the width and the top edge are clamped here; x is not recomputed.
            if (offsetX < minWidth) {
                offsetX = minWidth;
            }
            if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            if (newY > maxY) {
                newY = maxY;
            }
            boxWidth = (int) ((offsetX - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            // x stays at the current left edge; offsetX is used as the new width.
            setBounds(x - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y, offsetX,
                    newHeight);
            refresh();
            validate();
            lastWidth = offsetX;
            lastHeight = newHeight;
            resized = true;
        }
    }

    /**
     * Changes only the width; the height stays at lastHeight.
     */
    void leftBarDragged(final MouseEvent event) {
        if (isResizable()) {
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int mouseX = event.getXOnScreen();
                    int x = getLocationOnScreen().x;
                    int y = getLocationOnScreen().y;
                    int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
                    int width = getWidth();
                    int maxX = x + width - minWidth;
                    // dy and dx in these handlers are offset by half the margin so the edge tracks
                    // the middle of the bar.
                    int dx = mouseX - x - TextBox.borderMargin / 2;
                    int newX = x + dx;
                    int newWidth;
                    // A centered drag shrinks the width by twice dx.
                    if ((newWidth = width - 2 * dx) < minWidth) {
                        newWidth = minWidth;
                    }
                    if (newX > maxX) {
                        newX = maxX;
                    }
                    boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    // y and the height are kept.
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            y - getParent().getLocationOnScreen().y, newWidth, lastHeight);
                    refresh();
                    validate();
                    lastWidth = newWidth;
                    resized = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int mouseX = event.getXOnScreen();
                int x = getLocationOnScreen().x;
                int y = getLocationOnScreen().y;
                int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
                int width = getWidth();
                int maxX = x + width - minWidth;
                int dx = mouseX - x - TextBox.borderMargin / 2;
                int newX = x + dx;
                int newWidth;
                if ((newWidth = width - 2 * dx) < minWidth) {
                    newWidth = minWidth;
                }
                if (newX > maxX) {
                    newX = maxX;
                }
                boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                setBounds(newX - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y,
                        newWidth, lastHeight);
                refresh();
                validate();
                lastWidth = newWidth;
                resized = true;
                return;
            }
            int mouseX = event.getXOnScreen();
            int x = getLocationOnScreen().x;
            int y = getLocationOnScreen().y;
            int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            int width = getWidth();
            int maxX = x + width - minWidth;
            int dx = mouseX - x - TextBox.borderMargin / 2;
            int newX = x + dx;
            int newWidth;
            // Without the modifier the right edge stays put and the width shrinks by dx.
            if ((newWidth = width - dx) < minWidth) {
                newWidth = minWidth;
            }
            if (newX > maxX) {
                newX = maxX;
            }
            boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            setBounds(newX - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y, newWidth,
                    lastHeight);
            refresh();
            validate();
            lastWidth = newWidth;
            resized = true;
        }
    }

    /**
     * Moves the left and bottom edges; offsetY, the mouse distance from the top edge, is the new
     * height in the plain case.
     */
    void leftBottomDragged(final MouseEvent event) {
        if (isResizable()) {
            int mouseX = event.getXOnScreen();
            int mouseY = event.getYOnScreen();
            int x = getLocationOnScreen().x;
            int y = getLocationOnScreen().y;
            int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            int width = getWidth();
            int offsetY = mouseY - getLocationOnScreen().y;
            int maxX = x + width - minWidth;
            int dx = mouseX - x;
            // Ctrl on non-Mac or Meta on Mac gives the centered resize; width and height each
            // change by twice the distance the mouse moved.
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int height = getHeight();
                    int centeredOffsetY = mouseY - getLocationOnScreen().y + TextBox.borderMargin / 2;
                    int newX = x + dx;
                    int newWidth = width - 2 * dx;
                    // The vertical centering uses the same formula as rightTopDragged uses
                    // horizontally: height 2 × offset − height, with y shifted by height − offset.
                    int newY = y + (height - centeredOffsetY);
                    int newHeight = centeredOffsetY - (height - centeredOffsetY);
                    // Only the width gets the half-margin adjustment in this branch.
                    if (lastWidth != newWidth) {
                        newX -= TextBox.borderMargin / 2;
                        newWidth += 2 * (TextBox.borderMargin / 2);
                    }
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                    }
                    if (newX > maxX) {
                        newX = maxX;
                    }
                    // At the minimum height, y returns to the current screen position.
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                    refresh();
                    validate();
                    lastWidth = newWidth;
                    lastHeight = newHeight;
                    resized = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int height = getHeight();
                int centeredOffsetY = mouseY - getLocationOnScreen().y + TextBox.borderMargin / 2;
                int newX = x + dx;
                int newWidth = width - 2 * dx;
                int newY = y + (height - centeredOffsetY);
                int newHeight = centeredOffsetY - (height - centeredOffsetY);
                if (lastWidth != newWidth) {
                    newX -= TextBox.borderMargin / 2;
                    newWidth += 2 * (TextBox.borderMargin / 2);
                }
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                }
                if (newX > maxX) {
                    newX = maxX;
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                setBounds(newX - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                        newWidth, newHeight);
                refresh();
                validate();
                lastWidth = newWidth;
                lastHeight = newHeight;
                resized = true;
                return;
            }
            // Without the modifier the right edge and the top edge stay fixed.
            int newX = x + dx;
            int newWidth = width - dx;
            if (lastWidth != newWidth) {
                newX -= TextBox.borderMargin / 2;
                newWidth += TextBox.borderMargin / 2;
            }
            // Half the margin is added to the height only when it differs from the last one.
            if (lastHeight != offsetY) {
                offsetY += TextBox.borderMargin / 2;
            }
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            if (newX > maxX) {
                newX = maxX;
            }
            if (offsetY < minHeight) {
                offsetY = minHeight;
            }
            boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            // The height is stored unzoomed from offsetY, just as the width is from newWidth.
            boxHeight = (int) ((offsetY - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            setBounds(newX - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y, newWidth,
                    offsetY);
            refresh();
            validate();
            lastWidth = newWidth;
            lastHeight = offsetY;
            resized = true;
        }
    }

    /**
     * Changes only the height; the width stays at lastWidth.
     */
    void midBottomDragged(final MouseEvent event) {
        if (isResizable()) {
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int mouseY = event.getYOnScreen();
                    int x = getLocationOnScreen().x;
                    int y = getLocationOnScreen().y;
                    int height = getHeight();
                    int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
                    // The offset includes half the margin so the bottom edge tracks the middle of
                    // the handle.
                    int offsetY = mouseY - getLocationOnScreen().y + TextBox.borderMargin / 2;
                    int newY = y + (height - offsetY);
                    int newHeight;
                    // A centered drag sets the height to 2 × offset − height and moves the top
                    // edge by the same amount the bottom moves, the other way.
                    if ((newHeight = offsetY - (height - offsetY)) < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    setBounds(x - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, lastWidth, newHeight);
                    refresh();
                    validate();
                    lastHeight = newHeight;
                    resized = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int mouseY = event.getYOnScreen();
                int x = getLocationOnScreen().x;
                int y = getLocationOnScreen().y;
                int height = getHeight();
                int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
                int offsetY = mouseY - getLocationOnScreen().y + TextBox.borderMargin / 2;
                int newY = y + (height - offsetY);
                int newHeight;
                if ((newHeight = offsetY - (height - offsetY)) < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                setBounds(x - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                        lastWidth, newHeight);
                refresh();
                validate();
                lastHeight = newHeight;
                resized = true;
                return;
            }
            int mouseY = event.getYOnScreen();
            int x = getLocationOnScreen().x;
            int y = getLocationOnScreen().y;
            int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            int newHeight;
            // Without the modifier the top stays fixed and the height is the mouse distance from
            // it plus half the margin.
            if ((newHeight = mouseY - getLocationOnScreen().y + TextBox.borderMargin / 2) < minHeight) {
                newHeight = minHeight;
            }
            boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            setBounds(x - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y, lastWidth,
                    newHeight);
            refresh();
            validate();
            lastHeight = newHeight;
            resized = true;
        }
    }

    /**
     * Resizes from the bottom-right corner; with the modifier both dimensions grow or shrink
     * around the center.
     */
    void rightBottomDragged(final MouseEvent event) {
        if (isResizable()) {
            int mouseX = event.getXOnScreen();
            int mouseY = event.getYOnScreen();
            int x = getLocationOnScreen().x;
            int y = getLocationOnScreen().y;
            int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            int minHeight = (int) ((getMinimumSize().height - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int width = getWidth();
                    int height = getHeight();
                    // Both offsets include half the margin, the same as the single-edge handlers.
                    int offsetX = mouseX - getLocationOnScreen().x + TextBox.borderMargin / 2;
                    int offsetY = mouseY - getLocationOnScreen().y + TextBox.borderMargin / 2;
                    // Each dimension becomes 2 × offset − size, with the top-left moved by size −
                    // offset to keep the center fixed.
                    int newX = x + (width - offsetX);
                    int newWidth = offsetX - (width - offsetX);
                    int newY = y + (height - offsetY);
                    int newHeight = offsetY - (height - offsetY);
                    // A clamped dimension also resets its coordinate to the current screen
                    // position.
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                        newX = getLocationOnScreen().x;
                    }
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                    refresh();
                    validate();
                    lastWidth = newWidth;
                    lastHeight = newHeight;
                    resized = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int width = getWidth();
                int height = getHeight();
                int offsetX = mouseX - getLocationOnScreen().x + TextBox.borderMargin / 2;
                int offsetY = mouseY - getLocationOnScreen().y + TextBox.borderMargin / 2;
                int newX = x + (width - offsetX);
                int newWidth = offsetX - (width - offsetX);
                int newY = y + (height - offsetY);
                int newHeight = offsetY - (height - offsetY);
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                    newX = getLocationOnScreen().x;
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                setBounds(newX - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                        newWidth, newHeight);
                refresh();
                validate();
                lastWidth = newWidth;
                lastHeight = newHeight;
                resized = true;
                return;
            }
            // Without the modifier the top-left stays fixed, so the size is simply the mouse
            // distance from that corner.
            int newWidth = mouseX - getLocationOnScreen().x;
            int newHeight = mouseY - getLocationOnScreen().y;
            // Half the margin is added only when the size changed since the last event; with
            // lastWidth 240 and the mouse 250 pixels in, the width becomes 250 plus half the
            // margin.
            if (lastWidth != newWidth) {
                newWidth += TextBox.borderMargin / 2;
            }
            if (lastHeight != newHeight) {
                newHeight += TextBox.borderMargin / 2;
            }
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            boxHeight = (int) ((newHeight - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            // setSize is enough because the location does not change.
            setSize(newWidth, newHeight);
            refresh();
            validate();
            lastWidth = newWidth;
            lastHeight = newHeight;
            resized = true;
        }
    }

    /**
     * Changes only the width; the height stays at lastHeight.
     */
    void rightBarDragged(final MouseEvent event) {
        if (isResizable()) {
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int mouseX = event.getXOnScreen();
                    int x = getLocationOnScreen().x;
                    int y = getLocationOnScreen().y;
                    int width = getWidth();
                    int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
                    int offsetX = mouseX - getLocationOnScreen().x + TextBox.borderMargin / 2;
                    // A centered drag sets the width to 2 × offsetX − width and moves the left
                    // edge by width − offsetX.
                    int newX = x + (width - offsetX);
                    int newWidth;
                    if ((newWidth = offsetX - (width - offsetX)) < minWidth) {
                        newWidth = minWidth;
                        newX = getLocationOnScreen().x;
                    }
                    boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            y - getParent().getLocationOnScreen().y, newWidth, lastHeight);
                    refresh();
                    validate();
                    lastWidth = newWidth;
                    resized = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int mouseX = event.getXOnScreen();
                int x = getLocationOnScreen().x;
                int y = getLocationOnScreen().y;
                int width = getWidth();
                int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
                int offsetX = mouseX - getLocationOnScreen().x + TextBox.borderMargin / 2;
                int newX = x + (width - offsetX);
                int newWidth;
                if ((newWidth = offsetX - (width - offsetX)) < minWidth) {
                    newWidth = minWidth;
                    newX = getLocationOnScreen().x;
                }
                boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
                setBounds(newX - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y,
                        newWidth, lastHeight);
                refresh();
                validate();
                lastWidth = newWidth;
                resized = true;
                return;
            }
            int mouseX = event.getXOnScreen();
            int x = getLocationOnScreen().x;
            int y = getLocationOnScreen().y;
            int minWidth = (int) ((getMinimumSize().width - 2 * TextBox.borderMargin) * getZoomScale() + 2 * TextBox.borderMargin);
            int newWidth;
            // Without the modifier the left edge stays fixed and the width is the mouse distance
            // from it plus half the margin.
            if ((newWidth = mouseX - getLocationOnScreen().x + TextBox.borderMargin / 2) < minWidth) {
                newWidth = minWidth;
            }
            boxWidth = (int) ((newWidth - 2 * TextBox.borderMargin) / getZoomScale()) + 2 * TextBox.borderMargin;
            setBounds(x - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y, newWidth,
                    lastHeight);
            refresh();
            validate();
            lastWidth = newWidth;
            resized = true;
        }
    }

    /**
     * Popup-trigger clicks and boxes with no selection group skip the selection change.
     */
    void containerMouseClicked(final MouseEvent event) {
        if (!event.isPopupTrigger() && selectionGroup != null) {
            // In multi-select mode, clicking a selected box passes false. Otherwise the box is
            // passed true.
            selectionGroup.setSelected(this, !selectionGroup.multiple || !isSelected());
        }
        // A left double click opens the format dialog, whether or not a selection group exists.
        if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2) {
            onFormatImageBox();
        }
    }

    /**
     * Same auto-select rule as handleMouseEntered, applied to the container.
     */
    void containerMouseEntered() {
        boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
        if (selectionGroup != null && autoSelect) {
            selectionGroup.setSelected(this, true);
        }
    }

    void containerMouseExited() {
    }

    // Starts moving all selected boxes.
    void containerMousePressed(final MouseEvent event) {
        // Popup-trigger presses and boxes with no selection group do not start a move.
        if (!event.isPopupTrigger() && selectionGroup != null) {
            // In single-select mode the box pressed becomes the selection; in multiple mode the
            // current selection is kept as it is.
            if (!selectionGroup.multiple) {
                selectionGroup.setSelected(this, true);
            }
            Object[] boxes = selectionGroup.getSelected();
            for (int i = 0; i < boxes.length; i++) {
                TextBox box = (TextBox) boxes[i];
                if (box.isSelected()) {
                    // Every selected box stores the same press point, in this container's
                    // coordinates.
                    box.dragStartX = event.getX();
                    box.dragStartY = event.getY();
                    // Each selected box captures its own start state, so one drag
                    // can be undone separately for each box.
                    box.moveEdit = new StateEdit(box.sizeState);
                    // Only the left button starts a drag; moved is cleared so the release can tell
                    // whether anything actually moved.
                    box.dragging = event.getButton() == MouseEvent.BUTTON1;
                    box.moved = false;
                }
            }
        }
    }

    // Snaps the moved boxes to the grid and records the move for undo.
    void containerMouseReleased(final MouseEvent event) {
        if (!event.isPopupTrigger()) {
            // Only this box's dragging flag is cleared here.
            dragging = false;
            // containerMouseDragged sets moved on every selected box, this one included, so
            // checking this box's flag covers the group. selectionGroup must be non-null here, and
            // the parent must be a CanvasPanel.
            if (moved) {
                Object[] boxes = selectionGroup.getSelected();
                int gridSize = ((CanvasPanel) getParent()).getGridSize();
                for (int i = 0; i < boxes.length; i++) {
                    TextBox box = (TextBox) boxes[i];
                    if (box.isSelected()) {
                        // The inner top-left corner snaps down to the grid: with grid 10, margin 5
                        // and x 123, the left edge 129 snaps to 120 and x becomes 114.
                        if (gridSize > 1) {
                            int left = box.getLocation().x + 1 + TextBox.borderMargin;
                            int top = box.getLocation().y + 1 + TextBox.borderMargin;
                            box.setLocation(gridSize * (int) ((float) left / gridSize + 0.0) - 1 - TextBox.borderMargin,
                                    gridSize * (int) ((float) top / gridSize + 0.0) - 1 - TextBox.borderMargin);
                            box.refresh();
                            box.setModified(true);
                        }
                        // Each box ends its own move edit and posts it to its own undo manager, so
                        // each box can undo the move on its own.
                        if (box.moveEdit != null) {
                            box.moveEdit.end();
                            box.undoManager.undoableEditHappened(new UndoableEditEvent(box.getEditorPane(), box.moveEdit));
                        }
                    }
                }
                // The host map is refreshed once after the whole group is placed.
                if (host != null) {
                    host.notifyChange("REUPDATE_MAP", false, true);
                }
            }
            // Cleared even when nothing moved, so the next release starts clean.
            moved = false;
        }
    }

    void containerComponentResized() {
    }

    void containerMouseDragged(final MouseEvent event) {
        // Event coordinates are relative to this container, which moves with the box, so x −
        // dragStartX is the step since the last event: a press at 40, 30 and an event at 45, 32
        // move every selected box by 5, 2.
        if (dragging) {
            int x = event.getX();
            int y = event.getY();
            // selectionGroup must be non-null while dragging; containerMousePressed sets dragging
            // only when it is.
            Object[] boxes = selectionGroup.getSelected();
            for (int i = 0; i < boxes.length; i++) {
                TextBox box = (TextBox) boxes[i];
                if (box.isSelected()) {
                    int locationX = box.getLocation().x;
                    int locationY = box.getLocation().y;
                    // Every selected box in the selection moves by the offset of this box's drag
                    // start, so the whole group moves together.
                    box.setLocation(locationX + x - dragStartX, locationY + y - dragStartY);
                    // Each moved box is refreshed, marked modified and flagged as moved, so the
                    // release records an undo edit for every one of them.
                    box.refresh();
                    box.setModified(true);
                    box.moved = true;
                }
            }
            // The host map is refreshed after every drag step, not only at the end.
            if (host != null) {
                host.notifyChange("REUPDATE_MAP", false, true);
            }
        }
    }

    void containerMouseMoved() {
    }

    void canvasMouseEntered() {
        boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
        if (selectionGroup != null && autoSelect) {
            selectionGroup.setSelected(this, true);
        }
    }

    void canvasFocusGained() {
        // In single-select mode, focus on the pane selects this box and stops there.
        if (selectionGroup != null && !selectionGroup.multiple) {
            selectionGroup.setSelected(this, true);
            return;
        }
        // In multiple mode focus does not change the selection; the host is only told about the
        // current selection, with null as the changed editor.
        if (selectionGroup != null && selectionGroup.multiple && host != null) {
            host.notifyChange("EDITOR_SELECTION_CHANGED", null, selectionGroup.getSelected());
        }
    }

    void canvasFocusLost() {
    }

    /**
     * Builds the popup menu, the border-size panel, the four edge panels with their handles, and
     * the container and pane, then wires each to its listener. editorCanvas is created here, and
     * the constructor needs it right after this returns.
     */
    private void initComponents() {

        // Every component is created before any is configured, so listeners and layouts can refer
        // to each other freely.
        contextMenu = new JPopupMenu();
        borderColorItem2 = new JMenuItem();
        backColorItem = new JMenuItem();
        sameAsItem = new JCheckBoxMenuItem();
        separator1 = new JPopupMenu.Separator();
        formatItem2 = new JMenuItem();
        separator2 = new JPopupMenu.Separator();
        generalPrefItem = new JMenuItem();
        borderWidthPanel2 = new JPanel();
        borderSizeLabel2 = new JLabel();
        borderWidthSpinner = new JSpinner();
        pxLabel4 = new JLabel();
        showBorderItem2 = new JCheckBoxMenuItem();
        topBar2 = new ImageBoxTopBarPanel();
        leftTop = new ImageBoxTopLeftCornerPanel(this);
        midTop = new ImageBoxTopBorderPanel(this);
        rightTop = new ImageBoxTopRightCornerPanel(this);
        leftBar2 = new ImageBoxLeftBorderPanel(this);
        bottomBar2 = new ImageBoxBottomBarPanel();
        leftBottom = new ImageBoxBottomLeftCornerPanel(this);
        midBottom = new ImageBoxBottomBorderPanel(this);
        rightBottom = new ImageBoxBottomRightCornerPanel(this);
        rightBar2 = new ImageBoxRightBorderPanel(this);
        // The container is given this box; paintComponent fills its area with the canvas color.
        containerPanel2 = new TransparentPanel(this);
        editorCanvas = new ImagePane();

        // Component names are used by code that looks components up by name; handleMouseReleased
        // reads the handle names set below.
        contextMenu.setName("contextMenu");

        borderColorItem2.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/borderColor_r.png")));
        borderColorItem2.setMnemonic('B');
        borderColorItem2.setText("Border Color");
        borderColorItem2.setHorizontalAlignment(SwingConstants.LEFT);
        borderColorItem2.setIconTextGap(5);
        borderColorItem2.setName("brdrItem");
        borderColorItem2.setRolloverEnabled(true);

        borderColorItem2.addActionListener(new ImageBoxBorderColorItemListener(this));
        // Show Border is added right after Border Color and is set up further down.
        contextMenu.add(borderColorItem2);
        contextMenu.add(showBorderItem2);

        backColorItem.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/backColor_r.png")));
        backColorItem.setMnemonic('A');
        backColorItem.setText("Background Color");
        backColorItem.setHorizontalAlignment(SwingConstants.LEFT);
        backColorItem.setIconTextGap(5);
        backColorItem.setName("bgColorItem");
        // Only the Background Color item gets a fixed preferred size.
        backColorItem.setPreferredSize(new Dimension(123, 25));
        backColorItem.setRolloverEnabled(true);

        backColorItem.addActionListener(new ImageBoxBackgroundColorItemListener(this));
        contextMenu.add(backColorItem);

        sameAsItem.setMnemonic('S');
        sameAsItem.setText("Same as Canvas Color");
        sameAsItem.setHorizontalAlignment(SwingConstants.LEFT);
        sameAsItem.setIconTextGap(5);
        sameAsItem.setName("sameAsItem");
        sameAsItem.setRolloverEnabled(true);
        // The starting tick comes from a system property and is set before the listener is
        // attached, so no event fires for the initial state.
        sameAsItem.setSelected(Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.same.color")));
        sameAsItem.addItemListener(new ImageBoxSameAsCanvasItemListener(this));
        contextMenu.add(sameAsItem);

        separator1.setName("jSeparator1");
        contextMenu.add(separator1);

        formatItem2.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/image_pref.png")));
        formatItem2.setMnemonic('F');
        formatItem2.setText("Format Image Box");
        formatItem2.setHorizontalAlignment(SwingConstants.LEFT);
        formatItem2.setIconTextGap(5);
        formatItem2.setName("formatItem");
        formatItem2.setRolloverEnabled(true);
        formatItem2.addActionListener(new ImageBoxFormatItemListener(this));
        contextMenu.add(formatItem2);

        separator2.setName("jSeparator2");
        contextMenu.add(separator2);

        generalPrefItem.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/preference.png")));
        generalPrefItem.setMnemonic('G');
        generalPrefItem.setText("General Box Preference");
        generalPrefItem.setHorizontalAlignment(SwingConstants.LEFT);
        generalPrefItem.setIconTextGap(5);
        generalPrefItem.setName("generalPrefItem");
        generalPrefItem.setRolloverEnabled(true);
        generalPrefItem.addActionListener(new ImageBoxGeneralPrefItemListener(this));
        contextMenu.add(generalPrefItem);

        borderWidthPanel2.setName("brdrWidthItem");
        borderWidthPanel2.setOpaque(false);

        borderSizeLabel2.setDisplayedMnemonic('D');
        borderSizeLabel2.setLabelFor(borderWidthSpinner);
        borderSizeLabel2.setText("Border Size:");
        borderSizeLabel2.setName("bWidthLabel");

        // The spinner starts at 0 and runs from 0 to 1 in steps of 1, so the arrows switch between
        // no border and 1 pixel.
        borderWidthSpinner.setModel(new SpinnerNumberModel(0, 0, 1, 1));
        borderWidthSpinner.setName("bWidthSpinner");
        borderWidthSpinner.addChangeListener(new ImageBoxBorderSizeListener(this));

        pxLabel4.setText("px");
        pxLabel4.setName("pxLabel");

        // The label, a 48-pixel spinner and the px label sit in a row after a 46-pixel indent,
        // with 2 pixels of space above and below.
        GroupLayout borderWidthPanel2Layout = new GroupLayout(borderWidthPanel2);
        borderWidthPanel2.setLayout(borderWidthPanel2Layout);
        borderWidthPanel2Layout.setHorizontalGroup(
                borderWidthPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(borderWidthPanel2Layout.createSequentialGroup().
                addGap(46, 46, 46).
                addComponent(borderSizeLabel2).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(pxLabel4).
                addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        borderWidthPanel2Layout.setVerticalGroup(
                borderWidthPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(borderWidthPanel2Layout.createSequentialGroup().
                addGap(2, 2, 2).
                addGroup(borderWidthPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER).
                addComponent(borderWidthSpinner).
                addComponent(borderSizeLabel2, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE).
                addComponent(pxLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)).
                addGap(2, 2, 2)));

        showBorderItem2.setText("Show Border");
        showBorderItem2.setHorizontalAlignment(SwingConstants.LEFT);
        showBorderItem2.setIconTextGap(5);
        showBorderItem2.setName("showBrdrCheck");
        showBorderItem2.setRolloverEnabled(true);
        // Show Border has no starting tick here; setBorderWidth sets it during construction.
        showBorderItem2.addItemListener(new ImageBoxShowBorderItemListener(this));

        setName("Form");
        // Box resizes go to an adapter holding this box; formComponentResized marks the box
        // modified.
        addComponentListener(new ImageBoxResizeAdapter(this));
        // BorderLayout puts the edge panels north, west, south and east and the container in the
        // center.
        setLayout(new BorderLayout());

        // Every edge panel starts in the same color; setChromeColor replaces it on all four.
        topBar2.setBackground(new Color(176, 196, 222));
        topBar2.setFocusable(false);
        topBar2.setName("topBar");
        topBar2.setOpaque(false);

        // Each handle gets the resize cursor for its direction and is not focusable, so clicking a
        // handle leaves focus on the pane.
        leftTop.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
        leftTop.setFocusable(false);
        leftTop.setName("left_top");
        leftTop.setOpaque(false);

        // The top-left handle has its own press and drag listeners; the drag listener holds this
        // box, and leftTopDragged does the resize.
        leftTop.addMouseListener(new ImageBoxTopLeftHandleMouseListener(this));
        leftTop.addMouseMotionListener(new ImageBoxTopLeftHandleDragListener(this));

        GroupLayout leftTopLayout = new GroupLayout(leftTop);
        leftTop.setLayout(leftTopLayout);
        // Corner handles are 10 by 10 pixels; the middle top and bottom handles start 380 wide and
        // stretch to fill.
        leftTopLayout.setHorizontalGroup(
                leftTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));
        leftTopLayout.setVerticalGroup(
                leftTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));

        midTop.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
        midTop.setFocusable(false);
        midTop.setName("mid_top");
        midTop.setOpaque(false);

        midTop.addMouseListener(new ImageBoxTopHandleMouseListener(this));
        midTop.addMouseMotionListener(new ImageBoxTopHandleDragListener(this));

        GroupLayout midTopLayout = new GroupLayout(midTop);
        midTop.setLayout(midTopLayout);
        midTopLayout.setHorizontalGroup(
                midTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 380, Short.MAX_VALUE));
        midTopLayout.setVerticalGroup(
                midTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));

        rightTop.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
        rightTop.setFocusable(false);
        rightTop.setName("right_top");
        rightTop.setOpaque(false);

        rightTop.addMouseListener(new ImageBoxTopRightHandleMouseListener(this));
        rightTop.addMouseMotionListener(new ImageBoxTopRightHandleDragListener(this));

        GroupLayout rightTopLayout = new GroupLayout(rightTop);
        rightTop.setLayout(rightTopLayout);
        rightTopLayout.setHorizontalGroup(
                rightTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));
        rightTopLayout.setVerticalGroup(
                rightTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));

        GroupLayout topBarLayout = new GroupLayout(topBar2);
        topBar2.setLayout(topBarLayout);
        // In the top bar, the middle handle stretches between the two fixed-size corners.
        topBarLayout.setHorizontalGroup(
                topBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(topBarLayout.createSequentialGroup().
                addComponent(leftTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addComponent(midTop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(rightTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        topBarLayout.setVerticalGroup(
                topBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(leftTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addComponent(midTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addComponent(rightTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        // The finished top bar is added to the north side.
        add(topBar2, BorderLayout.NORTH);

        leftBar2.setBackground(new Color(176, 196, 222));
        // The left bar is a handle itself, 10 pixels wide and 280 tall by default.
        leftBar2.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
        leftBar2.setFocusable(false);
        leftBar2.setName("leftBar");
        leftBar2.setOpaque(false);

        leftBar2.addMouseListener(new ImageBoxLeftHandleMouseListener(this));
        leftBar2.addMouseMotionListener(new ImageBoxLeftHandleDragListener(this));

        GroupLayout leftBar2Layout = new GroupLayout(leftBar2);
        leftBar2.setLayout(leftBar2Layout);
        leftBar2Layout.setHorizontalGroup(
                leftBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));
        leftBar2Layout.setVerticalGroup(
                leftBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 280, Short.MAX_VALUE));

        add(leftBar2, BorderLayout.WEST);

        bottomBar2.setBackground(new Color(176, 196, 222));
        bottomBar2.setFocusable(false);
        bottomBar2.setName("bottomBar");
        bottomBar2.setOpaque(false);

        leftBottom.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
        leftBottom.setFocusable(false);
        leftBottom.setName("left_bottom");
        leftBottom.setOpaque(false);

        // All three bottom handles share the same mouse listener class, while each has its own
        // drag listener.
        leftBottom.addMouseListener(new ImageBoxHandleMouseListener(this));
        leftBottom.addMouseMotionListener(new ImageBoxBottomLeftHandleDragListener(this));

        GroupLayout leftBottomLayout = new GroupLayout(leftBottom);
        leftBottom.setLayout(leftBottomLayout);
        leftBottomLayout.setHorizontalGroup(
                leftBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));
        leftBottomLayout.setVerticalGroup(
                leftBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));

        midBottom.setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
        midBottom.setFocusable(false);
        midBottom.setName("mid_bottom");
        midBottom.setOpaque(false);

        midBottom.addMouseListener(new ImageBoxHandleMouseListener(this));
        midBottom.addMouseMotionListener(new ImageBoxBottomHandleDragListener(this));

        GroupLayout midBottomLayout = new GroupLayout(midBottom);
        midBottom.setLayout(midBottomLayout);
        midBottomLayout.setHorizontalGroup(
                midBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 380, Short.MAX_VALUE));
        midBottomLayout.setVerticalGroup(
                midBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));

        rightBottom.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
        rightBottom.setFocusable(false);
        rightBottom.setName("right_bottom");
        rightBottom.setOpaque(false);

        rightBottom.addMouseListener(new ImageBoxHandleMouseListener(this));
        rightBottom.addMouseMotionListener(new ImageBoxBottomRightHandleDragListener(this));

        GroupLayout rightBottomLayout = new GroupLayout(rightBottom);
        rightBottom.setLayout(rightBottomLayout);
        rightBottomLayout.setHorizontalGroup(
                rightBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));
        rightBottomLayout.setVerticalGroup(
                rightBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));

        // The bottom bar lays out its three handles the same way as the top bar.
        GroupLayout bottomBarLayout = new GroupLayout(bottomBar2);
        bottomBar2.setLayout(bottomBarLayout);
        bottomBarLayout.setHorizontalGroup(
                bottomBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(bottomBarLayout.createSequentialGroup().
                addComponent(leftBottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addComponent(midBottom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(rightBottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        bottomBarLayout.setVerticalGroup(
                bottomBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(leftBottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addComponent(midBottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addComponent(rightBottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        add(bottomBar2, BorderLayout.SOUTH);

        // The right bar mirrors the left one, with the east resize cursor.
        rightBar2.setBackground(new Color(176, 196, 222));
        rightBar2.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
        rightBar2.setFocusable(false);
        rightBar2.setName("rightBar");
        rightBar2.setOpaque(false);

        rightBar2.addMouseListener(new ImageBoxRightHandleMouseListener(this));
        rightBar2.addMouseMotionListener(new ImageBoxRightHandleDragListener(this));

        GroupLayout rightBar2Layout = new GroupLayout(rightBar2);
        rightBar2.setLayout(rightBar2Layout);
        rightBar2Layout.setHorizontalGroup(
                rightBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 10, Short.MAX_VALUE));
        rightBar2Layout.setVerticalGroup(
                rightBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 280, Short.MAX_VALUE));

        add(rightBar2, BorderLayout.EAST);

        // The white background set here is replaced by setCanvasColor during construction.
        containerPanel2.setBackground(new Color(255, 255, 255));
        containerPanel2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        containerPanel2.setFocusable(false);
        containerPanel2.setName("containerPanel");
        // Clicks, drags and resizes on the container are handled by listeners that hold this box;
        // the containerMouse methods above move the selection.
        containerPanel2.addMouseListener(new ImageBoxMouseListener(this));
        containerPanel2.addComponentListener(new CanvasResizeListener(this));
        containerPanel2.addMouseMotionListener(new ImageBoxMotionListener(this));
        containerPanel2.setLayout(new BorderLayout());

        // The popup menu hangs on the pane, so a right-click on the image opens it.
        editorCanvas.setComponentPopupMenu(contextMenu);
        editorCanvas.setName("editorCanvas");
        editorCanvas.addMouseListener(new CanvasEnterListener(this));
        // Focus changes on the pane drive canvasFocusGained and canvasFocusLost.
        editorCanvas.addFocusListener(new ImageBoxFocusListener(this));

        GroupLayout editorCanvasLayout = new GroupLayout(editorCanvas);
        editorCanvas.setLayout(editorCanvasLayout);
        editorCanvasLayout.setHorizontalGroup(
                editorCanvasLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 380, Short.MAX_VALUE));
        editorCanvasLayout.setVerticalGroup(
                editorCanvasLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 280, Short.MAX_VALUE));

        // The pane fills the container, and the container fills the center of the box.
        containerPanel2.add(editorCanvas, BorderLayout.CENTER);

        add(containerPanel2, BorderLayout.CENTER);

        // This layout, applied last, pins closeButton to the pane's top-right corner with gaps of
        // up to 362 pixels on the left and 262 below; setSelected shows the button only while the
        // box is selected.
        GroupLayout editorCanvasLayout2 = new GroupLayout(editorCanvas);
        editorCanvas.setLayout(editorCanvasLayout2);
        editorCanvasLayout2.setHorizontalGroup(
                editorCanvasLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(GroupLayout.Alignment.TRAILING, editorCanvasLayout2.createSequentialGroup().
                addContainerGap(362, Short.MAX_VALUE).
                addComponent(closeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        editorCanvasLayout2.setVerticalGroup(
                editorCanvasLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(editorCanvasLayout2.createSequentialGroup().
                addComponent(closeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addContainerGap(262, Short.MAX_VALUE)));
    }
    /**
     * Package-visible so duplicate can write the copy's pane fields directly.
     */
    ImagePane editorCanvas;
    /**
     * Hex PNG data kept from setRtf; while it is set, getRtfText writes it back instead of
     * encoding the image again.
     */
    private String rtfData = null;
    /**
     * Set by loadImage or setImagePath and needed by onFormatImageBox.
     */
    private File imageFile = null;
    /**
     * Created the first time the format dialog opens and reused afterwards.
     */
    private ImageFormatDialog propertySync = null;

    /**
     * Snapshot objects that onFormatImageBox wraps in StateEdits for rotation, turns and flips.
     */
    private StateEditable rotationState = null;
    private StateEditable clockwiseState = null;
    private StateEditable counterClockwiseState = null;
    private StateEditable horizontalFlipState = null;
    private StateEditable verticalFlipState = null;
    /**
     * Starts empty so the equals check in onFormatImageBox and escapeHtml always have a string to
     * work with.
     */
    private String altText = "";

    private JLabel borderSizeLabel2;
    /**
     * setBorderWidth keeps this in line with the border width.
     */
    protected JSpinner borderWidthSpinner;
    private JMenuItem backColorItem;
    private JPanel bottomBar2;
    private JMenuItem borderColorItem2;
    private JPanel borderWidthPanel2;
    /**
     * Its bounds give the area paintComponent fills with the canvas color.
     */
    protected JPanel containerPanel2;
    private JPopupMenu contextMenu;
    private JMenuItem formatItem2;
    private JMenuItem generalPrefItem;
    private JPopupMenu.Separator separator1;
    private JPopupMenu.Separator separator2;
    private JPanel leftBar2;
    private JPanel leftBottom;
    private JPanel leftTop;
    private JPanel midBottom;
    private JPanel midTop;
    private JLabel pxLabel4;
    private JPanel rightBar2;
    private JPanel rightBottom;
    private JPanel rightTop;
    /**
     * Its tick mirrors fillBackground through setSameAsCanvas and sameAsItemStateChanged.
     */
    private JCheckBoxMenuItem sameAsItem;
    /**
     * Ticked whenever the border width is above zero.
     */
    protected JCheckBoxMenuItem showBorderItem2;
    private JPanel topBar2;
}
