/*
 * A modal Swing dialog that edits how one image box is formatted: background and border colors,
 * scaled size and position, alignment, rotation and flips, z-index, transparency and alt text for
 * html export. The caller fills it through the public setters, most of which fire a named property
 * change to the ImageFormPropertyListener registered in the constructor. The caller then shows it
 * and, once it closes, reads getResult, isChanged and the getters. While it is open, widget events
 * go to listener objects built in initComponents with a reference to this dialog, and the
 * package-private handler methods at the end of the class update the shared fields. The updating
 * flag stops those handlers from reacting to the spinner and check-box changes they make
 * themselves, and updateRotatedSize recomputes the rotated bounding box that the scale percentages
 * are measured against.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.accessibility.Accessible;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The JDialog used to format the image properties in a image box.
 */
public final class ImageFormatDialog extends JDialog {
    
    /**
     * Pixel size of the image file itself, set through setImageOriginalWidth and
     * setImageOriginalHeight; -1 means not yet given. No calculation in this class reads them
     * after that.
     */
    int originalImageWidth = -1;
    int originalImageHeight = -1;
    
    /**
     * Size of the image's bounding box at the current rotation, and the base that the scale
     * factors multiply: scaledWidth = (int)(originalWidth * scaleX). Set by setOriginalWidth and
     * setOriginalHeight, and overwritten by updateRotatedSize without a property change. It is -1
     * until one of them runs.
     */
    int originalWidth = -1;
    int originalHeight = -1;
    
    /**
     * Image position in pixels, kept equal to the x and y spinners by their handlers; -1 until
     * setImageX, setImageY or a spinner edit assigns it.
     */
    int imageX = -1;
    int imageY = -1;
    
    /**
     * Target size in pixels after scaling. The pixel and percentage handlers assign these together
     * with the spinners they write, so after a user edit they match what the form shows.
     */
    int scaledWidth = -1;
    int scaledHeight = -1;
    
    /**
     * Scale factors as fractions, so 1.0 is 100 %; the percentage spinners show (int)(100 *
     * scale). In this class only the size handlers assign them, so they stay -1 until the user
     * edits a size. Being package-private, they can also be written by other classes in the
     * package.
     */
    float scaleX = -1;
    float scaleY = -1;
    
    /**
     * With keepRatio true, every size handler copies the edited axis's scale to the other axis.
     * fitToBox is read through isFitToBox, which also counts a disabled fitCheck as fitting.
     */
    boolean keepRatio = false;
    boolean fitToBox = false;
    
    /**
     * horizontalAlign holds the horizontal combo's index (0 Left, 1 Center, 2 Right).
     * verticalAlign holds the code that verticalComboItemStateChanged maps from the vertical
     * combo: 3 for Top, 1 for Center and 4 for Bottom.
     */
    int horizontalAlign = -1;
    int verticalAlign = -1;

    /**
     * 5 after OK, -1 after Cancel, Escape or the window's close box, and still -1 if read before
     * the dialog has been closed.
     */
    private int result = -1;
    /**
     * The public setters leave this flag alone, so filling the dialog does not count as an edit.
     * The handlers that react to widget changes set it, and only resetChanged clears it.
     */
    boolean changed = false;
    
    /**
     * Re-entrancy guard. A handler sets it while it pushes values into other spinners, check boxes
     * or the angle combo, and any handler that tests it returns at once. The secondary change
     * events therefore neither recompute scales from truncated values nor recurse.
     */
    boolean updating = false;
    
    /**
     * backgroundColor becomes WHITE in the constructor. borderColor stays null until
     * setBorderColor or the border color chooser assigns one.
     */
    Color backgroundColor = null;
    Color borderColor = null;
    
    /**
     * Border width in pixels. The spinner that edits it lets the arrows move only between 0 and 1.
     */
    int borderWidth = 0;
    
    /**
     * Free rotation in degrees from the angle combo or slider. The two 90-degree flags are stored
     * separately and added on top in updateRotatedSize.
     */
    double rotation = 0;
    
    /**
     * Follows sameBgCheck. When the box is ticked, sameBgCheckItemStateChanged copies the image
     * box parent's background into backgroundColor.
     */
    boolean sameAsCanvas = true;
    
    /**
     * One color chooser shared by the background and border buttons. Each button's handler
     * retitles it and preloads the current color before showing it.
     */
    final ColorChooserDialog colorPicker;
    
    /**
     * The box being formatted. Its parent's background is the canvas color used by the
     * same-as-canvas option.
     */
    ImageBox imageBox = null;
    
    /**
     * Set by setImagePath, which also fires image_path_changed.
     */
    String imagePath = "";
    
    /**
     * The clockwise and counter-clockwise flags are kept mutually exclusive by their check-box
     * handlers. If both were true, the conditional in updateRotatedSize would pick +90.
     */
    boolean rotate90Clockwise = false;
    boolean rotate90CounterClockwise = false;
    boolean horizontalFlip = false;
    boolean verticalFlip = false;
    
    /**
     * Dial that replaces the angle combo's drop-down list. It is created only when the combo UI
     * exposes a ComboPopup as its first accessible child, and is null otherwise.
     */
    AngleDial angle;
    
    /**
     * Percentage from the transparency slider, within the slider's default 0 to 100 range. The
     * start value of 100 matches the slider's initial position.
     */
    int transparency = 100;
    
    /**
     * Source image whose width and height updateRotatedSize rotates. It must be set through
     * setImage before any handler that calls updateRotatedSize runs.
     */
    private Image image = null;
    private JPanel alignPanel;
    private JPanel alignTab;
    /**
     * The combo-box used to set the rotation angle.
     */
    JComboBox angleCombo;
    /**
     * The editor for the rotation angle value.
     */
    private DegreeEditor angleEditor;
    /**
     * The slider used to set the rotation angle.
     */
    JSlider angleSlider;
    /**
     * The button used to set the background color.
     */
    JButton backColorButton;
    private JLabel backColorLabel;
    private JPanel backPanel;
    private JPanel borderPanel;
    private JButton borderColorButton;
    private JLabel borderColorLabel;
    private JLabel borderWidthLabel;
    /**
     * The spinner used to adjust border width.
     */
    JSpinner borderWidthSpinner;
    private JPanel buttonPanel;
    /**
     * Together with clockwiseCheck, drives the 90-degree flags; ticking either one unticks the
     * other.
     */
    JCheckBox counterClockwiseCheck;
    /**
     * The <code>Cancel</code> button.
     */
    private JButton cancelButton;
    JCheckBox clockwiseCheck;
    private JPanel colorTab;
    /**
     * The check-box used to set fit to box
     */
    JCheckBox fitCheck;
    private JLabel flipLabel;
    JCheckBox horizontalFlipCheck;
    private JLabel heightLabel;
    private JLabel heightUnitLabel;
    /**
     * The spinner used to adjust the scaled image height.
     */
    JSpinner heightSpinner;
    /**
     * The combo used to set horizontal align.
     */
    JComboBox horizontalCombo;
    private JLabel horizontalLabel;
    private JLabel xLabel;
    private JLabel yLabel;
    private JLabel webNoteLabel;
    private JLabel zIndexInfoLabel;
    private JSeparator sizeSeparator;
    private JSeparator scaleSeparator;
    private JSeparator originalSeparator;
    private JSeparator alignSeparator;
    private JSeparator colorSeparator;
    private JSeparator borderSeparator;
    private JSeparator rotateSeparator;
    JCheckBox keepRatioCheck;
    /**
     * Shows the image path in a read-only, borderless field so the text can be selected but not
     * edited.
     */
    JTextField pathText;
    private JPanel mainPanel;
    private JLabel pathLabel;
    private JLabel rescaledHeightLabel;
    /**
     * The label used to display rescaled image height pixels.
     */
    JLabel rescaledHeightText;
    private JLabel rescaledWidthLabel;
    /**
     * The label used to display rescaled image width in pixels.
     */
    JLabel rescaledWidthText;
    /**
     * The <code>OK</code> button.
     */
    JButton okButton;
    /**
     * The check-box used to set transparent background.
     */
    JCheckBox opaqueCheck;
    private JPanel originalPanel;
    private JLabel percentLabel1;
    private JLabel percentLabel2;
    private JLabel pxLabel;
    private JLabel pxLabel1;
    private JLabel pxLabel2;
    private JLabel pxLabel3;
    private JLabel rotationLabel;
    private JLabel sHeightLabel;
    private JLabel sWidthLabel;
    private JButton resetAllButton;
    private JButton colorResetButton;
    private JButton sizeResetButton;
    private JButton alignResetButton;
    private JPanel rotatePanel;
    /**
     * Package-visible label next to the path; this class never changes its text after
     * initComponents.
     */
    JLabel sizeLabel;
    /**
     * The spinner used to set image scale along y axis.
     */
    JSpinner sHeightSpinner;
    /**
     * The spinner used to set image scale along x axis.
     */
    JSpinner sWidthSpinner;
    private JPanel scalePanel;
    /**
     * The check-box used to set the same box background as canvas color.
     */
    JCheckBox sameBgCheck;
    private JPanel sizePanel;
    private JPanel sizeTab;
    private JTabbedPane tabPane;
    private JLabel transparencyLabel;
    /**
     * The slider used to control image transparency level.
     */
    JSlider transparencySlider;
    /**
     * The label used to display transparency value.
     */
    JLabel transparencyValue;
    JCheckBox verticalFlipCheck;
    /**
     * Item order is significant: verticalComboItemStateChanged maps the selected index to the
     * stored code.
     */
    JComboBox verticalCombo;
    private JLabel verticalLabel;
    private JPanel webPanel;
    private JScrollPane webScroll;
    private JTextPane webText;
    private JLabel widthLabel;
    /**
     * The spinner used to adjust the scaled image width.
     */
    JSpinner widthSpinner;
    /**
     * The spinner used to adjust image x.
     */
    JSpinner xSpinner;
    /**
     * The spinner used to adjust image y.
     */
    JSpinner ySpinner;
    private JLabel zIndexLabel;
    /**
     * The spinner used to adjust image z-index.
     */
    JSpinner zIndexSpinner;

    /**
     * Instantiates a new image format dialog.
     * 
     * @param owner
     *            the owner frame of the dialog.
     * @param block
     *            the image box for which options must be added.
     */
    public ImageFormatDialog(Frame owner, ImageBox block) {
        // Modal, so showing the dialog blocks the caller until closeDialog hides it.
        super(owner, true);
        setIconImage(GdMatApp.getIcon().getImage());
        this.imageBox = block;
        
        // Builds and wires every widget. angleCombo, buttonPanel and the buttons used below are
        // null until this returns.
        initComponents();
        
        // replace the combo popup content with the angle dial
        Accessible acc;
        // Basic combo UIs expose their popup as accessible child 0. The popup holds the list
        // inside a viewport inside a scroll pane, so three getParent calls from the list reach the
        // popup itself. Its children are replaced by the dial, whose property changes go to a
        // RotationPropertyListener. The combo model still backs selection and typed values.
        if ((acc = angleCombo.getUI().getAccessibleChild(angleCombo, 0)) instanceof ComboPopup) {
            angle = new AngleDial();
            angle.addPropertyChangeListener(new RotationPropertyListener(this));
            final Container container = ((ComboPopup) acc).getList().getParent().getParent().getParent();
            container.removeAll();
            container.setLayout(new BorderLayout());
            container.add(angle);
        }
        
        // Receives the named property changes that the public setters fire, for example
        // scaled_width_changed from setScaledWidth. It is registered only after every widget
        // exists.
        addPropertyChangeListener(new ImageFormPropertyListener(this));
        
        // Default background until the caller supplies one; the color reset and Reset All use the
        // same value.
        backgroundColor = Color.WHITE;
        // On Mac and Linux the buttons are re-added as Reset All, Cancel, OK. With the
        // right-aligned FlowLayout this puts OK at the far right, instead of the OK, Cancel, Reset
        // All order added in initComponents.
        if (GdMatApp.isMac() || GdMatApp.isLinux()) {
            buttonPanel.removeAll();
            buttonPanel.add(resetAllButton);
            buttonPanel.add(cancelButton);
            buttonPanel.add(okButton);
        }
        // Enter pressed anywhere in the dialog activates OK, except while the angle editor has
        // focus, because angleEditorFocusGained clears the default button.
        getRootPane().setDefaultButton(okButton);
        // Runs after pack in initComponents, so the final size is known when the dialog is
        // centered over the owner.
        setLocationRelativeTo(owner);
        cancelButton.requestFocus();
        
        // Created once here and reused by both color buttons. Their handlers touch it only when
        // clicked, so it may be created after initComponents wired the buttons.
        colorPicker = new ColorChooserDialog(this, "Select a color");
        
        // close the dialog on escape
        getRootPane().getActionMap().put("CLOSE", new ImageFormEscapeAction(this, "close"));
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has
        // focus. The mapped action is built with this dialog and the name "close".
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
    }
    
    /**
     * Sets whether the box background is opaque.
     * @param opaque whether the background is opaque.
     */
    public final void setBackgroundOpaque(boolean opaque) {
        // The check box reads "Transparent Background", so its selected state is the inverse of
        // opaque: setBackgroundOpaque(false) ticks it. If the selection really changes, the box's
        // item listener is notified just as for a click.
        opaqueCheck.setSelected(!opaque);
    }
    
    /**
     * Retrieves whether the box background is opaque.
     * @return true if transparent background is not checked.
     */
    public final boolean isBackgroundOpaque() {
        // Derived from the check box on every call rather than stored, so it always matches what
        // the form shows.
        if (!opaqueCheck.isSelected()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the background color.
     * @param c the background color.
     */
    public final void setBackgroundColor(Color c) {
        // Plain assignment: no property change is fired, the color button is not repainted and
        // sameAsCanvas is untouched.
        backgroundColor = c;
    }

    /**
     * Gets the background color.
     * @return the background color.
     */
    public final Color getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the border color.
     * @param c the border color.
     */
    public final void setBorderColor(Color c) {
        // Like setBackgroundColor, this stores the value without firing a property change.
        borderColor = c;
    }

    /**
     * Gets the border color.
     * @return the border color.
     */
    public final Color getBorderColor() {
        return borderColor;
    }
    
    /**
     * Sets the border width.
     * @param width the border width.
     */
    public final void setBorderWidth(int width) {
        // Fires border_width_changed. Component.firePropertyChange for ints skips the event when
        // the old and new values are equal.
        int old = borderWidth;
        borderWidth = width;
        
        firePropertyChange("border_width_changed", old, borderWidth);
    }
    
    /**
     * Gets the border width.
     * @return the the border width.
     */
    public final int getBorderWidth() {
        return borderWidth;
    }
    
    /**
     * Sets the rotation angle in degrees.
     * @param angle the rotation angle in degrees.
     */
    public final void setRotation(double angle) {
        // Stores only the free angle; the 90-degree flags stay as they are. It fires
        // rotation_changed and does not call updateRotatedSize itself.
        double old = rotation;
        rotation = angle;
        
        firePropertyChange("rotation_changed", old, rotation);
    }
    
    /**
     * Gets the rotation angle in degrees.
     * @return the rotation angle in degrees.
     */
    public final double getRotation() {
        return rotation;
    }
    
    /**
     * Specifies whether background color is the same as canvas color.
     * @param same if background color is same as canvas color.
     */
    public final void setSameAsCanvas(boolean same) {
        // Updates the field first and then the check box. If the box's state really changes, its
        // item listener is notified just as for a click.
        sameAsCanvas = same;
        sameBgCheck.setSelected(same);
    }
    
    /**
     * Specifies whether background color is the same as canvas color.
     * @return true if background color is the same as canvas color.
     */
    public final boolean isSameAsCanvas() {
        // Returns the field, which sameBgCheckItemStateChanged keeps in step with the check box
        // while the dialog is open.
        return sameAsCanvas;
    }
    
    /**
     * Specifies whether to flip horizontally.
     * @param flip if flipping horizontally.
     */
    public final void setHorizontalFlip(boolean flip) {
        // Fires horiz_flip_changed, which the dialog's property listener receives only when the
        // value actually differs.
        boolean old = horizontalFlip;
        horizontalFlip = flip;
        
        firePropertyChange("horiz_flip_changed", old, horizontalFlip);
    }
    
    /**
     * Specifies whether to flip horizontally.
     * @return true if the image should be flipped horizontally.
     */
    public final boolean isHorizontalFlip() {
        return horizontalFlip;
    }
    
    /**
     * Specifies whether to flip vertically.
     * @param flip wheteher to flip vertically.
     */
    public final void setVerticalFlip(boolean flip) {
        // Fires vert_flip_changed; equal old and new values produce no event.
        boolean old = verticalFlip;
        verticalFlip = flip;
        
        firePropertyChange("vert_flip_changed", old, verticalFlip);
    }
    
    /**
     * Specifies whether to flip vertically.
     * @return true if the image should be flipped vertically.
     */
    public final boolean isVerticalFlip() {
        return verticalFlip;
    }
    
    /**
     * Set whether to rotate 90 degrees clockwise.
     * @param flip whether to rotate 90 degrees clockwise.
     */
    public final void setRotate90Clockwise(boolean flip) {
        // Sets only this flag and fires 90_clockwise_changed. The exclusion with the
        // counter-clockwise flag is applied by the check-box handlers.
        boolean old = rotate90Clockwise;
        rotate90Clockwise = flip;
        
        firePropertyChange("90_clockwise_changed", old, rotate90Clockwise);
    }
    
    /**
     * Checks if the image is rotated clockwise by 90 degrees.
     * @return true if the image should be rotated by 90 degrees clockwise.
     */
    public final boolean isRotate90Clockwise() {
        return rotate90Clockwise;
    }
    
    /**
     * Set whether to rotate 90 degrees counter-clockwise.
     * @param flip whether to rotate 90 degrees counter-clockwise.
     */
    public final void setRotate90CounterClockwise(boolean flip) {
        // Sets only this flag and fires 90_counter_clockwise_changed; the check-box handlers keep
        // the two 90-degree flags exclusive.
        boolean old = rotate90CounterClockwise;
        rotate90CounterClockwise = flip;
        
        firePropertyChange("90_counter_clockwise_changed", old,
                rotate90CounterClockwise);
    }
    
    /**
     * Checks if the image is rotated counter-clockwise by 90 degrees.
     * @return true if the image should be rotated by 90 degrees counter
     *     clockwise.
     */
    public final boolean isRotate90CounterClockwise() {
        return rotate90CounterClockwise;
    }

    /**
     * Sets the transparency level.
     * @param transparency the transparency level of the image.
     */
    public final void setTransparency(int transparency) {
        // Fires transparency_changed with the old and new percentages.
        int old = this.transparency;
        this.transparency = transparency;
        
        firePropertyChange("transparency_changed", old, this.transparency);
    }
    
    /**
     * Gets the transparency level.
     * @return the transparency level of the image.
     */
    public final int getTransparency() {
        return transparency;
    }
    
    /**
     * Sets the path on the disk from where image is read.
     * @param path path of input image file.
     */
    public final void setImagePath(String path) {
        // Fires image_path_changed with the new path. Equal non-null strings produce no event.
        String old = imagePath;
        imagePath = path;
        
        firePropertyChange("image_path_changed", old, path);
    }
    
    /**
     * Sets width of original image.
     * @param width width of input image file.
     */
    public final void setImageOriginalWidth(int width) {
        // Fires image_original_width_changed. The value is not used in any size calculation in
        // this class.
        int old = originalImageWidth;
        originalImageWidth = width;
        
        firePropertyChange("image_original_width_changed", old, width);
    }
    
    /**
     * Sets height of original image.
     * @param height height of input image file.
     */
    public final void setImageOriginalHeight(int height) {
        // Fires image_original_height_changed. Like the width, it is only stored and announced.
        int old = originalImageHeight;
        originalImageHeight = height;
        
        firePropertyChange("image_original_height_changed", old, height);
    }
    
    /**
     * Sets the width of the image.
     * @param width the width of the image.
     */
    public final void setOriginalWidth(int width) {
        // Sets the base width that the scale factors apply to. updateRotatedSize later writes the
        // same field directly, without an event.
        int old = originalWidth;
        originalWidth = width;
        
        firePropertyChange("original_width_changed", old, width);
    }
    
    /**
     * Sets the height of the image.
     * @param height the height of the image.
     */
    public final void setOriginalHeight(int height) {
        // Sets the base height for scaleY. updateRotatedSize may overwrite it after a rotation.
        int old = originalHeight;
        originalHeight = height;
        
        firePropertyChange("original_height_changed", old, height);
    }
    
    /**
     * Sets the x location of the image.
     * 
     * @param x
     *            the x location of the image.
     */
    public final void setImageX(int x) {
        // Fires image_x_changed. xSpinnerStateChanged also writes the field, but without an event.
        int old = imageX;
        imageX = x;
        
        firePropertyChange("image_x_changed", old, x);
    }
    
    /**
     * Gets the x location of the image.
     * 
     * @return the x location of the image.
     */
    public final int getImageX() {
        return imageX;
    }
    
    /**
     * @see ImageFormatDialog#setImageX(int)
     */
    public final void setImageY(int y) {
        // Fires image_y_changed. ySpinnerStateChanged also writes the field, but without an event.
        int old = imageY;
        imageY = y;
        
        firePropertyChange("image_y_changed", old, y);
    }
    
    /**
     * @see ImageFormatDialog#getImageX()
     */
    public final int getImageY() {
        return imageY;
    }
    
    /**
     * Sets the width of the image.
     * @param width the width of the image.
     */
    public final void setScaledWidth(int width) {
        // Sets the pixel width without touching scaleX or the spinners. The two stay unrelated
        // until a size handler recomputes the scale.
        int old = scaledWidth;
        scaledWidth = width;
        
        firePropertyChange("scaled_width_changed", old, width);
    }
    
    /**
     * Gets the width of the scaled image.
     * @return the width of the image.
     */
    public final int getScaledWidth() {
        return scaledWidth;
    }
    
    /**
     * Sets the height of the scaled image.
     * @param height the height of the image.
     */
    public final void setScaledHeight(int height) {
        // Sets the pixel height and fires scaled_height_changed. scaleY is left as it was.
        int old = scaledHeight;
        scaledHeight = height;
        
        firePropertyChange("scaled_height_changed", old, height);
    }
    
    /**
     * Gets the height of the scaled image.
     * @return the height of the image.
     */
    public final int getScaledHeight() {
        return scaledHeight;
    }
    
    /**
     * Gets the horizontal scale factor of original image.
     * @return the horizontal scale factor of original image.
     */
    public final float getScaleX() {
        // -1 until a size handler assigns it, since no setter exists for it in this class.
        return scaleX;
    }
    
    /**
     * Gets the vertical scale factor of original image.
     * @return the vertical scale factor of original image.
     */
    public final float getScaleY() {
        return scaleY;
    }
    
    /**
     * Specifies whether image aspect ratio is maintained automatically when
     * one is changed.
     */
    public final void setKeepRatio(boolean keepRatio) {
        // Fires keep_ratio_changed. The check box keeps its own state, so the field and
        // keepRatioCheck may differ until the user toggles the box.
        boolean old = this.keepRatio;
        this.keepRatio = keepRatio;
        
        firePropertyChange("keep_ratio_changed", old, keepRatio);
    }
    
    /**
     * Checks whether image aspect ratio is maintained automatically when
     * one is changed.
     * 
     * @return true if image aspect ratio is maintained.
     */
    public final boolean isKeepRatio() {
        return keepRatio;
    }
    
    /**
     * Sets whether to fit image to the box.
     * 
     * @param fit
     *            if image is to be fitted in the box.
     */
    public final void setFitToBox(boolean fit) {
        // The property name fired here is fit_screen_changed.
        boolean old = fitToBox;
        fitToBox = fit;
        
        firePropertyChange("fit_screen_changed", old, fit);
    }
    
    /**
     * Checks whether to fit image to the box.
     * 
     * @return true if image is to be fitted in the box or the fit option is
     *         disabled.
     */
    public final boolean isFitToBox() {
        // True either when fitting was chosen or when fitCheck is disabled. Nothing in this class
        // disables the box, so the second case depends on code elsewhere.
        if (fitToBox || !fitCheck.isEnabled()) {
            return true;
        }
        return false;
    }
    
    /**
     * Sets the horizontal aligning of the image.
     * 
     * @param align
     *            the image horizontal align constant.
     */
    public final void setHorizontalAlign(int align) {
        // Accepts any int and fires horiz_align_changed. The combo handler stores the combo index
        // directly, so 0, 1 and 2 match the combo's Left, Center and Right.
        int old = horizontalAlign;
        horizontalAlign = align;
        
        firePropertyChange("horiz_align_changed", old, align);
    }
    
    /**
     * Gets the horizontal aligning of the image.
     * 
     * @return the image horizontal align constant.
     */
    public final int getHorizontalAlign() {
        return horizontalAlign;
    }
    
    /**
     * Sets the vertical aligning of the image.
     * 
     * @param align
     *            the image vertical align constant.
     */
    public final void setVerticalAlign(int align) {
        // Accepts any int and fires vert_align_changed. The combo handler stores the mapped codes
        // 3, 1 and 4 rather than the combo index.
        int old = verticalAlign;
        verticalAlign = align;
        
        firePropertyChange("vert_align_changed", old, align);
    }
    
    /**
     * Gets the vertical alignment of the image.
     * 
     * @return the image vertical align constant.
     */
    public final int getVerticalAlign() {
        return verticalAlign;
    }
    
    /**
     * Sets the z-index of the image.
     * @param zIndex the z-index of the image.
     */
    public final void setZIndex(int zIndex) {
        // Written straight into the spinner rather than a field. SpinnerNumberModel.setValue does
        // no bounds check, so a value above the model's maximum of 399 is kept; only the spinner
        // arrows stop at 399.
        zIndexSpinner.setValue(zIndex);
    }
    
    /**
     * Gets the z-index of the image.
     * @return the z-index of the image.
     */
    public final int getZIndex() {
        // The model starts with an Integer and setZIndex autoboxes an int, so the Integer cast
        // matches the values written in this class.
        return (Integer) zIndexSpinner.getValue();
    }

    /**
     * Resets the change.
     */
    public final void resetChanged() {
        // Lets a caller clear the flag, for example after loading values, so that only later edits
        // count.
        changed = false;
    }

    /**
     * Returns true if a value in the dialog was changed.
     * 
     * @return whether value was changed by form.
     */
    public final boolean isChanged() {
        // Reports whether any handler has run since construction or the last resetChanged.
        return changed;
    }

    /**
     * Gets the result of the dialog.
     * @return the result of the dialog.
     */
    public final int getResult() {
        // Compare with 5 for OK; -1 covers Cancel, Escape, the close box and a dialog not yet
        // closed.
        return result;
    }

    /**
     * Closes the dialog with the specified result.
     * @param result the result of the dialog.
     */
    final void closeDialog(int result) {
        // The result is stored before hiding. Hiding a modal dialog returns control to the code
        // that showed it, which can then read getResult. dispose frees the window's native
        // resources while the fields and widgets keep their values for the getters.
        this.result = result;
        setVisible(false);
        dispose();
    }
    
    /**
     * Sets web alternate text.
     * @param webAlt alternate text in html export for image box.
     */
    public final void setAltText(String webAlt) {
        // The alt text lives only in the text pane; there is no separate field.
        webText.setText(webAlt);
    }
    
    /**
     * Gets web alternate text.
     * @return alternate text in html export
     */
    public final String getAltText() {
        // Read from the text pane, so it reflects whatever the user typed.
        return webText.getText();
    }
    
    /**
     * Sets the Image.
     */
    public final void setImage(Image im) {
        // Stores the image for updateRotatedSize; no property change is fired.
        image = im;
    }
    
    /**
     * Updates the rotated size of the image and the scaled size spinners.
     */
    final void updateRotatedSize() {
        // r combines the 90-degree flags with the free angle. Clockwise with rotation 30 gives
        // 120, and counter-clockwise with 30 gives -60. If both flags were set, the first branch
        // wins.
        double r = (rotate90Clockwise ? 90 :
                rotate90CounterClockwise ? -90 : 0) + rotation;
        
        // Uses the image's own pixel size, not originalWidth, so each call starts again from the
        // unrotated image.
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        
        // The four corners below place the image around its center at the origin. Integer division
        // drops the half pixel of odd sizes, so w = 101 gives x from -50 to 50.
        double theta = Math.toRadians(r);
        
        // check rotated extents
        Point p1 = new Point(-w / 2, -h / 2);
        Point p2 = new Point(w / 2, -h / 2);
        Point p3 = new Point(w / 2, h / 2);
        Point p4 = new Point(-w / 2, h / 2);
        
        // to polar
        Point origin = new Point(0, 0);
        // Each corner is turned into a length and an angle, rotated by adding theta, and turned
        // back into x and y. The int cast truncates toward zero. With theta 0 the corners stay
        // exactly as they were.
        double l1 = p1.distance(origin.x, origin.y);
        double angle1 = Math.atan2(p1.y - origin.y, p1.x - origin.x);
        
        if (theta != 0) {
            // back to cartesian
            p1.x = (int) (l1 * Math.cos(angle1 + theta));
            p1.y = (int) (l1 * Math.sin(angle1 + theta));
        }
        // The first corner seeds the bounding box, and the other three can only widen it.
        int minX, minY, maxX, maxY;
        minX = p1.x;
        minY = p1.y;
        maxX = p1.x;
        maxY = p1.y;
        
        // Same polar rotation as the first corner, applied to p2. origin is recreated but is still
        // (0,0).
        origin = new Point(0, 0);
        double l2 = p2.distance(origin.x, origin.y);
        double angle2 = Math.atan2(p2.y - origin.y, p2.x - origin.x);
        
        if (theta != 0) {
            // back to cartesian
            p2.x = (int) (l2 * Math.cos(angle2 + theta));
            p2.y = (int) (l2 * Math.sin(angle2 + theta));
        }
        if (minX > p2.x) {
            minX = p2.x;
        }
        if (minY > p2.y) {
            minY = p2.y;
        }
        if (maxX < p2.x) {
            maxX = p2.x;
        }
        if (maxY < p2.y) {
            maxY = p2.y;
        }
        
        // Same rotation for p3, followed by the same min and max widening.
        origin = new Point(0, 0);
        double l3 = p3.distance(origin.x, origin.y);
        double angle3 = Math.atan2(p3.y - origin.y, p3.x - origin.x);
        
        if (theta != 0) {
            // back to cartesian
            p3.x = (int) (l3 * Math.cos(angle3 + theta));
            p3.y = (int) (l3 * Math.sin(angle3 + theta));
        }
        if (minX > p3.x) {
            minX = p3.x;
        }
        if (minY > p3.y) {
            minY = p3.y;
        }
        if (maxX < p3.x) {
            maxX = p3.x;
        }
        if (maxY < p3.y) {
            maxY = p3.y;
        }
        
        // Same rotation for p4, the last corner that can widen the box.
        origin = new Point(0, 0);
        double l4 = p4.distance(origin.x, origin.y);
        double angle4 = Math.atan2(p4.y - origin.y, p4.x - origin.x);
        
        if (theta != 0) {
            // back to cartesian
            p4.x = (int) (l4 * Math.cos(angle4 + theta));
            p4.y = (int) (l4 * Math.sin(angle4 + theta));
        }
        if (minX > p4.x) {
            minX = p4.x;
        }
        if (minY > p4.y) {
            minY = p4.y;
        }
        if (maxX < p4.x) {
            maxX = p4.x;
        }
        if (maxY < p4.y) {
            maxY = p4.y;
        }
        
        // rotated size
        originalWidth = maxX - minX + 1;
        // Both sizes add 1 to count the pixel at each edge. An unrotated 100 x 50 image has
        // corners from -50 to 50 and -25 to 25, which gives 101 x 51. At 90 degrees the box
        // becomes about 51 x 101, give or take a pixel from the truncation.
        originalHeight = maxY - minY + 1;
        
        // Applies the stored scale factors to the new bounding box. With keepRatio off the two
        // axes can differ. The rotation handlers set updating before calling here, so size
        // handlers that test the flag ignore the spinner changes that follow.
        int scW = (int) (originalWidth * scaleX);
        int scH = (int) (originalHeight * scaleY);
        
        widthSpinner.setValue(scW);
        heightSpinner.setValue(scH);
    }
    
    
   
    /**
     * Creates every widget first, then configures each group with its own GroupLayout. It adds the
     * four tabs and the button row, and finally packs the dialog so its size is fixed before the
     * constructor centers it.
     */
    private void initComponents() {
        
        angleSlider = new JSlider();
        transparencyLabel = new JLabel();
        transparencySlider = new JSlider();
        transparencyValue = new JLabel();
        angleEditor = new DegreeEditor();
        mainPanel = new ImageFormGradientPanel();
        tabPane = new JTabbedPane();
        colorTab = new JPanel();
        backPanel = new JPanel();
        backColorLabel = new JLabel();
        backColorButton = new ImageFormPrimaryColorButton(this);
        sameBgCheck = new JCheckBox();
        opaqueCheck = new JCheckBox();
        colorSeparator = new JSeparator();
        borderPanel = new JPanel();
        borderColorLabel = new JLabel();
        borderColorButton = new ImageFormSecondaryColorButton(this);
        borderWidthLabel = new JLabel();
        borderWidthSpinner = new JSpinner();
        pxLabel = new JLabel();
        borderSeparator = new JSeparator();
        colorResetButton = new JButton();
        sizeTab = new JPanel();
        sizePanel = new JPanel();
        widthLabel = new JLabel();
        widthSpinner = new JSpinner();
        pxLabel1 = new JLabel();
        heightLabel = new JLabel();
        heightSpinner = new JSpinner();
        pxLabel2 = new JLabel();
        xLabel = new JLabel();
        xSpinner = new JSpinner();
        pxLabel3 = new JLabel();
        yLabel = new JLabel();
        ySpinner = new JSpinner();
        heightUnitLabel = new JLabel();
        sizeSeparator = new JSeparator();
        scalePanel = new JPanel();
        sWidthLabel = new JLabel();
        sWidthSpinner = new JSpinner();
        percentLabel1 = new JLabel();
        sHeightLabel = new JLabel();
        sHeightSpinner = new JSpinner();
        percentLabel2 = new JLabel();
        keepRatioCheck = new JCheckBox();
        fitCheck = new JCheckBox();
        scaleSeparator = new JSeparator();
        originalPanel = new JPanel();
        rescaledWidthLabel = new JLabel();
        rescaledWidthText = new JLabel();
        rescaledHeightLabel = new JLabel();
        rescaledHeightText = new JLabel();
        pathLabel = new JLabel();
        pathText = new JTextField();
        sizeLabel = new JLabel();
        originalSeparator = new JSeparator();
        sizeResetButton = new JButton();
        alignTab = new JPanel();
        alignResetButton = new JButton();
        rotatePanel = new JPanel();
        flipLabel = new JLabel();
        angleCombo = new JComboBox<>();
        clockwiseCheck = new JCheckBox();
        counterClockwiseCheck = new JCheckBox();
        horizontalFlipCheck = new JCheckBox();
        verticalFlipCheck = new JCheckBox();
        rotateSeparator = new JSeparator();
        rotationLabel = new JLabel();
        alignPanel = new JPanel();
        horizontalLabel = new JLabel();
        horizontalCombo = new JComboBox<>();
        verticalLabel = new JLabel();
        verticalCombo = new JComboBox<>();
        alignSeparator = new JSeparator();
        zIndexLabel = new JLabel();
        zIndexSpinner = new JSpinner();
        zIndexInfoLabel = new JLabel();
        webPanel = new JPanel();
        webScroll = new JScrollPane();
        webText = new JTextPane();
        webNoteLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        resetAllButton = new JButton();

        // The range from -360 to 360 lets the slider express a full turn in either direction; 0 is
        // the starting angle.
        angleSlider.setMaximum(360);
        angleSlider.setMinimum(-360);
        angleSlider.setPaintTicks(true);
        angleSlider.setValue(0);
        angleSlider.setName("angleSlider");
        angleSlider.addChangeListener(new ImageFormAngleSliderListener(this));

        transparencyLabel.setText("Transparency:");
        transparencyLabel.setName("transLabel");

        // The default range of 0 to 100 is kept, so the value reads as a percentage. Minor ticks
        // fall every 10 and major ticks at 0, 50 and 100.
        transparencySlider.setMajorTickSpacing(50);
        transparencySlider.setMinorTickSpacing(10);
        transparencySlider.setPaintTicks(true);
        transparencySlider.setValue(100);
        transparencySlider.setCursor(new java.awt.Cursor(
                java.awt.Cursor.HAND_CURSOR));
        transparencySlider.setName("transSlider");
        transparencySlider.setOpaque(false);
        transparencySlider.addChangeListener(new ImageFormTransparencySliderListener(this));

        // Starts at "100%" to match the slider's initial value; transparencySliderStateChanged
        // keeps the two in step.
        transparencyValue.setHorizontalAlignment(SwingConstants.RIGHT);
        transparencyValue.setText("100%");
        transparencyValue.setName("transValue");

        // The editor's focus listener lets the dialog clear and restore the default button around
        // angle typing.
        angleEditor.setName("angleEdit");
        angleEditor.addFocusListener(new ImageFormAngleEditorFocusListener(this));

        // The close box does nothing by itself. The DialogWindowListener added below receives the
        // event, and formWindowClosing ends the dialog with -1, just like Cancel.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Format Image Box");
        setName("Form");
        setResizable(false);
        addWindowListener(new DialogWindowListener(this));

        // White base with 10 px padding on the top, left and right; the button row sits flush at
        // the bottom.
        mainPanel.setBackground(new Color(255, 255, 255));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPanel.setName("mainPanel");
        mainPanel.setLayout(new BorderLayout());

        // Scroll tab layout keeps all four tabs in one row instead of wrapping them onto several
        // rows.
        tabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabPane.setName("tabPane");

        colorTab.setName("colorTab");
        colorTab.setOpaque(false);

        // An empty 1 px border inside the titled border means only the bold caption is drawn, with
        // no frame line; the separator at the bottom divides the groups instead.
        backPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEmptyBorder(1, 1, 1, 1), "Box Background",
                TitledBorder.LEADING, TitledBorder.TOP,
                new java.awt.Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        backPanel.setName("backPanel");
        backPanel.setOpaque(false);

        backColorLabel.setText("Box Background Color:");
        backColorLabel.setName("backColorLabel");

        // A custom button built with this dialog. It is not focusable, so clicking it leaves
        // keyboard focus where it was.
        backColorButton.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.RAISED));
        backColorButton.setFocusable(false);
        backColorButton.setName("backColorButton");
        backColorButton
                .addActionListener(new BackColorButtonListener(this));

        // HTML text lets the long label wrap. The negative left inset pulls the box 2 px left, and
        // the TOP text position lines the first text line up with the box.
        sameBgCheck.setText("<html>Set box background color to the same as canvas color</html>");
        sameBgCheck.setMargin(new Insets(2, -2, 2, 2));
        sameBgCheck.setName("sameBgCheck");
        sameBgCheck.setOpaque(false);
        sameBgCheck.setVerticalTextPosition(SwingConstants.TOP);
        sameBgCheck.addItemListener(new SameAsCanvasItemListener(this));

        // The caption says Transparent, so ticking it means not opaque; see isBackgroundOpaque.
        opaqueCheck.setText("Transparent Background");
        opaqueCheck.setMargin(new Insets(2, -2, 2, 2));
        opaqueCheck.setName("opaqueCheck");
        opaqueCheck.setOpaque(false);
        opaqueCheck.setVerticalTextPosition(SwingConstants.TOP);
        opaqueCheck.addItemListener(new OpaqueItemListener(this));

        colorSeparator.setBackground(new Color(0, 0, 0));
        colorSeparator.setForeground(new Color(0, 0, 0));
        colorSeparator.setName("jSeparator7");

        // The separator spans the full width, at least 392 px, while the controls are indented 24
        // px with a 42 px trailing gap.
        final GroupLayout backPanelLayout = new GroupLayout(backPanel);
        backPanel.setLayout(backPanelLayout);
        backPanelLayout.setHorizontalGroup(
                backPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(colorSeparator, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                .addGroup(backPanelLayout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addGroup(backPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(opaqueCheck)
                                .addComponent(sameBgCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(backPanelLayout.createSequentialGroup()
                                        .addComponent(backColorLabel)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                        .addGap(42, 42, 42))
                );
        // The separator is fixed at 1 px high and pushed to the bottom by a flexible gap of at
        // least 24 px.
        backPanelLayout.setVerticalGroup(
            backPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(backPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(backPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(backColorLabel)
                    .addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(sameBgCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(opaqueCheck)
                .addPreferredGap(ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
                .addComponent(colorSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
        );

        borderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEmptyBorder(1, 1, 1, 1), "Box Border",
                TitledBorder.LEADING, TitledBorder.TOP,
                new java.awt.Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        borderPanel.setName("borderPanel");
        borderPanel.setOpaque(false);

        borderColorLabel.setText("Box Border Color:");
        borderColorLabel.setName("brdrColorLabel");

        borderColorButton.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.RAISED));
        borderColorButton.setFocusable(false);
        borderColorButton.setName("brdrColorButton");
        borderColorButton
                .addActionListener(new BorderColorButtonListener(this));

        borderWidthLabel.setText("Border Width:");
        borderWidthLabel.setName("brdrWidthLabel");

        // Model values are 0 at start, minimum 0, maximum 1 and step 1, so the arrows move only
        // between 0 and 1 pixel.
        borderWidthSpinner.setModel(new SpinnerNumberModel(0, 0, 1, 1));
        borderWidthSpinner.setName("brdrWidthSpinner");
        borderWidthSpinner
                .addChangeListener(new BorderWidthChangeListener(this));

        pxLabel.setText("px");
        pxLabel.setName("pxLabel");

        borderSeparator.setBackground(new Color(0, 0, 0));
        borderSeparator.setForeground(new Color(0, 0, 0));
        borderSeparator.setName("jSeparator8");

        // Border color and width share one row that is centered vertically, and the width label,
        // spinner and px unit align on their baseline.
        final GroupLayout borderPanelLayout = new GroupLayout(borderPanel);
        borderPanel.setLayout(borderPanelLayout);
        borderPanelLayout.setHorizontalGroup(
                borderPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(borderPanelLayout.createSequentialGroup()
                    .addGap(30, 30, 30)
                    .addComponent(borderColorLabel)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(borderWidthLabel)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(pxLabel)
                    .addContainerGap(89, Short.MAX_VALUE))
                .addComponent(borderSeparator, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                );
        borderPanelLayout.setVerticalGroup(
                borderPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(borderPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(borderPanelLayout.createParallelGroup(Alignment.CENTER)
                        .addComponent(borderColorLabel)
                        .addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(borderWidthLabel)
                            .addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(pxLabel)))
                    .addPreferredGap(ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                    .addComponent(borderSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        // All three tab Reset buttons use mnemonic R; each sits on a different tab.
        colorResetButton.setMnemonic('R');
        colorResetButton.setText("Reset");
        colorResetButton.setName("resetButton1");
        colorResetButton.setPreferredSize(new java.awt.Dimension(73, 23));
        colorResetButton
                .addActionListener(new ColorResetListener(this));

        // The two groups stretch to the tab width, and the Reset button stays at its preferred
        // size on the trailing edge.
        final GroupLayout colorTabLayout = new GroupLayout(colorTab);
        colorTab.setLayout(colorTabLayout);
        colorTabLayout.setHorizontalGroup(
                colorTabLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, colorTabLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(colorTabLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(borderPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(backPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(colorResetButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
                );
        // A flexible gap of at least 146 px pushes the Reset button to the bottom of the tab.
        colorTabLayout.setVerticalGroup(
                colorTabLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(colorTabLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(backPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(borderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 146, Short.MAX_VALUE)
                    .addComponent(colorResetButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
                );

        tabPane.addTab("Color & Border", colorTab);

        sizeTab.setName("sizeTab");
        sizeTab.setOpaque(false);

        sizePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.
                createEmptyBorder(1, 1, 1, 1),
                "Image Size", TitledBorder.LEADING,
                TitledBorder.TOP, new java.awt.Font("Tahoma", Font.BOLD,
                11), new Color(0, 0, 0)));
        sizePanel.setName("sizePanel");
        sizePanel.setOpaque(false);

        widthLabel.setText("Width:");
        widthLabel.setName("widthabel");

        // The default model starts at Integer 0 with no minimum or maximum and a step of 1. The
        // height spinner below has a minimum of 0 instead.
        widthSpinner.setModel(new SpinnerNumberModel());
        widthSpinner.setName("widthSpinner");
        widthSpinner.addChangeListener(new WidthChangeListener(this));

        pxLabel1.setText("px");
        pxLabel1.setName("pxLabel1");

        heightLabel.setText("Height:");
        heightLabel.setName("heightLabel");

        // Minimum 0 and no maximum, stepping by whole pixels.
        heightSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(0), null, Integer.valueOf(1)));
        heightSpinner.setName("heightSpinner");
        heightSpinner
                .addChangeListener(new HeightChangeListener(this));

        pxLabel2.setText("px");
        pxLabel2.setName("pxLabel2");

        xLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        xLabel.setText("X:");
        xLabel.setName("jLabel1");

        // Unbounded integer model, because positions can be negative.
        xSpinner.setModel(new SpinnerNumberModel());
        xSpinner.setName("xSpinner");
        xSpinner.addChangeListener(new XChangeListener(this));

        pxLabel3.setText("px");
        pxLabel3.setName("pxLabel3");

        yLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        yLabel.setText("Y:");
        yLabel.setName("jLabel2");

        // No model is set, so JSpinner's own default applies: an Integer at 0 with no bounds and
        // step 1, the same as xSpinner.
        ySpinner.setName("ySpinner");
        ySpinner.addChangeListener(new ImageFormYSpinnerListener(this));

        heightUnitLabel.setText("px");
        heightUnitLabel.setName("heightLabel1");

        sizeSeparator.setBackground(new Color(0, 0, 0));
        sizeSeparator.setForeground(new Color(0, 0, 0));
        sizeSeparator.setName("jSeparator2");

        // Width and height share the first row and x and y the second. The labels and spinners of
        // both rows share columns, so the two rows line up.
        final GroupLayout sizePanelLayout = new GroupLayout(sizePanel);
        sizePanel.setLayout(sizePanelLayout);
        sizePanelLayout.setHorizontalGroup(
                sizePanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(sizeSeparator, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                .addGroup(sizePanelLayout.createSequentialGroup()
                    .addGap(23, 23, 23)
                    .addGroup(sizePanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(xLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(widthLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(sizePanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(xSpinner)
                        .addComponent(widthSpinner, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(sizePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(sizePanelLayout.createSequentialGroup()
                            .addComponent(pxLabel1)
                            .addGap(18, 18, 18)
                            .addComponent(heightLabel))
                        .addGroup(sizePanelLayout.createSequentialGroup()
                            .addComponent(pxLabel3)
                            .addGap(18, 18, 18)
                            .addComponent(yLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(sizePanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(ySpinner)
                        .addComponent(heightSpinner, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(sizePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(pxLabel2)
                        .addComponent(heightUnitLabel))
                    .addContainerGap(92, Short.MAX_VALUE))
                );
        // Each row aligns its labels, spinners and units on their text baseline.
        sizePanelLayout.setVerticalGroup(
                sizePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, sizePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(sizePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(widthLabel)
                        .addComponent(widthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(pxLabel1)
                        .addComponent(heightLabel)
                        .addComponent(heightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(pxLabel2))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(sizePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(xLabel)
                        .addComponent(xSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(pxLabel3)
                        .addComponent(yLabel)
                        .addComponent(ySpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(heightUnitLabel))
                    .addPreferredGap(ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
                    .addComponent(sizeSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        scalePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.
                createEmptyBorder(1, 1, 1, 1),
                "Image Scale", TitledBorder.LEADING,
                TitledBorder.TOP, new java.awt.Font("Tahoma", Font.BOLD,
                11), new Color(0, 0, 0)));
        scalePanel.setName("scalePanel");
        scalePanel.setOpaque(false);

        sWidthLabel.setText("Width:");
        sWidthLabel.setName("sWidthLabel");

        // Percentage spinners with a minimum of 0 and no maximum, so the scale can go above 100 %.
        sWidthSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(0), null, Integer.valueOf(1)));
        sWidthSpinner.setName("sWidthSpinner");
        sWidthSpinner
                .addChangeListener(new ImageFormScaleWidthListener(this));

        percentLabel1.setText("%");
        percentLabel1.setName("percentLabel1");

        sHeightLabel.setText("Height:");
        sHeightLabel.setName("sHeightLabel");

        sHeightSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(0), null, Integer.valueOf(1)));
        sHeightSpinner.setName("sHeightSpinner");
        sHeightSpinner
                .addChangeListener(new ImageFormScaleHeightListener(this));

        percentLabel2.setText("%");
        percentLabel2.setName("percentLabel2");

        // Toggling it runs keepRatioCheckItemStateChanged, which sets the keepRatio field that the
        // size handlers test.
        keepRatioCheck.setText("Keep aspect ratio");
        keepRatioCheck.setName("keepCheck");
        keepRatioCheck.setOpaque(false);
        keepRatioCheck
                .addItemListener(new ImageFormKeepRatioListener(this));

        // Any manual size or scale edit unticks this box again.
        fitCheck.setText("Fit to box");
        fitCheck.setName("fitCheck");
        fitCheck.setOpaque(false);
        fitCheck
                .addItemListener(new ImageFormFitToBoxListener(this));

        scaleSeparator.setBackground(new Color(0, 0, 0));
        scaleSeparator.setForeground(new Color(0, 0, 0));
        scaleSeparator.setName("jSeparator3");

        // The two check boxes sit under the width and height row, indented by 25 px.
        final GroupLayout scalePanelLayout = new GroupLayout(scalePanel);
        scalePanel.setLayout(scalePanelLayout);
        scalePanelLayout.setHorizontalGroup(
                scalePanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(scaleSeparator, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                .addGroup(scalePanelLayout.createSequentialGroup()
                    .addGap(25, 25, 25)
                    .addGroup(scalePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(fitCheck)
                        .addComponent(keepRatioCheck)
                        .addGroup(scalePanelLayout.createSequentialGroup()
                            .addComponent(sWidthLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(sWidthSpinner, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(percentLabel1)
                            .addGap(40, 40, 40)
                            .addComponent(sHeightLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(sHeightSpinner, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(percentLabel2)))
                    .addContainerGap(124, Short.MAX_VALUE))
                );
        scalePanelLayout.setVerticalGroup(
                scalePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, scalePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(scalePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(sWidthLabel)
                        .addComponent(sWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(percentLabel1)
                        .addComponent(sHeightLabel)
                        .addComponent(sHeightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(percentLabel2))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(keepRatioCheck)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(fitCheck)
                    .addPreferredGap(ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
                    .addComponent(scaleSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        // Titled like the other groups; it shows the rescaled size labels and the image path.
        originalPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEmptyBorder(1, 1, 1, 1), "Original Size",
                TitledBorder.LEADING, TitledBorder.TOP,
                new java.awt.Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        originalPanel.setName("originalPanel");
        originalPanel.setOpaque(false);

        rescaledWidthLabel.setText("Rescaled Width:");
        rescaledWidthLabel.setName("oWidthLabel");

        rescaledWidthText.setName("oWidthText");

        rescaledHeightLabel.setText("Rescaled Height:");
        rescaledHeightLabel.setName("oHeightLabel");

        rescaledHeightText.setName("oHeightText");

        // The path caption is blue, matching the path text and the size label.
        pathLabel.setForeground(new Color(0, 0, 255));
        pathLabel.setText("Path:");
        pathLabel.setName("noteLabel");

        // Not editable, with no border, margin or opaque background, so it reads like a label
        // while still allowing its text to be selected.
        pathText.setEditable(false);
        pathText.setForeground(new Color(0, 0, 255));
        pathText.setBorder(null);
        pathText.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
        pathText.setMargin(new Insets(0, 0, 0, 0));
        pathText.setName("locText");
        pathText.setOpaque(false);

        sizeLabel.setForeground(new Color(0, 0, 255));
        sizeLabel.setText("(4000x2672 pixels)");
        sizeLabel.setName("sizeLabel");

        originalSeparator.setBackground(new Color(0, 0, 0));
        originalSeparator.setForeground(new Color(0, 0, 0));
        originalSeparator.setName("jSeparator4");

        // The path row and the rescaled width and height row share a 23 px indent.
        final GroupLayout originalPanelLayout = new GroupLayout(originalPanel);
        originalPanel.setLayout(originalPanelLayout);
        originalPanelLayout.setHorizontalGroup(
                originalPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(originalSeparator, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                .addGroup(originalPanelLayout.createSequentialGroup()
                    .addGap(23, 23, 23)
                    .addGroup(originalPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(originalPanelLayout.createSequentialGroup()
                            .addComponent(pathLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(pathText, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(sizeLabel))
                        .addGroup(originalPanelLayout.createSequentialGroup()
                            .addComponent(rescaledWidthLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(rescaledWidthText, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(rescaledHeightLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(rescaledHeightText, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(20, Short.MAX_VALUE))
                );
        originalPanelLayout.setVerticalGroup(
                originalPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(originalPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(originalPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(rescaledWidthText, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGroup(originalPanelLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(rescaledWidthLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(rescaledHeightLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addComponent(rescaledHeightText, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(originalPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(pathLabel)
                        .addComponent(pathText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(sizeLabel))
                    .addPreferredGap(ComponentPlacement.RELATED, 21, Short.MAX_VALUE)
                    .addComponent(originalSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        sizeResetButton.setMnemonic('R');
        sizeResetButton.setText("Reset");
        sizeResetButton.setName("resetButton2");
        sizeResetButton.setPreferredSize(new java.awt.Dimension(73, 23));
        sizeResetButton
                .addActionListener(new ImageFormSizeResetListener(this));

        // Stacks the size, scale and original-size groups, with the Reset button on the trailing
        // edge.
        final GroupLayout sizeTabLayout = new GroupLayout(sizeTab);
        sizeTab.setLayout(sizeTabLayout);
        sizeTabLayout.setHorizontalGroup(
                sizeTabLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(sizeTabLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(sizeTabLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(originalPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(scalePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(sizePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(sizeResetButton, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
                );
        // A flexible gap of at least 12 px keeps the Reset button at the bottom of the tab.
        sizeTabLayout.setVerticalGroup(
                sizeTabLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(sizeTabLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(scalePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(originalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                    .addComponent(sizeResetButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
                );

        tabPane.addTab("Image Size", sizeTab);

        alignTab.setName("alignTab");
        alignTab.setOpaque(false);

        alignResetButton.setMnemonic('R');
        alignResetButton.setText("Reset");
        alignResetButton.setName("resetButton3");
        alignResetButton.setPreferredSize(new java.awt.Dimension(73, 23));
        alignResetButton
                .addActionListener(new ImageFormAlignResetListener(this));

        rotatePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEmptyBorder(1, 1, 1, 1), "Rotation",
                TitledBorder.LEADING, TitledBorder.TOP,
                new java.awt.Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        rotatePanel.setName("rotatePanel");
        rotatePanel.setOpaque(false);

        flipLabel.setText("Rotate:");
        flipLabel.setName("flipLabel");

        // Editable, with DegreeEditor as its editor, so angles can be typed as well as chosen. The
        // constructor later swaps the popup list for the angle dial.
        angleCombo.setEditable(true);
        // Preset angles as Doubles: 0 up to 180, then the negatives back toward 0, ending with a
        // second 0.0 at index 14. angleComboItemStateChanged forces a zero back to index 0.
        angleCombo.setModel(new DefaultComboBoxModel<>(new Double[] { 0.0, 30.0, 45.0, 60.0, 90.0, 120.0, 150.0, 180.0, -150.0, -120.0, -90.0, -60.0, -45.0, -30.0, 0.0 }));
        angleCombo.setEditor(angleEditor);
        angleCombo.setName("angleCombo");
        angleCombo.addItemListener(new ImageFormAngleComboListener(this));

        clockwiseCheck.setText("90\u00b0 Clockwise");
        clockwiseCheck.setName("clockwiseCheck");
        clockwiseCheck.setOpaque(false);
        clockwiseCheck
                .addItemListener(new ImageFormClockwiseListener(this));

        counterClockwiseCheck.setText("90\u00b0 Counter-Clockwise");
        counterClockwiseCheck.setName("cClockwiseCheck");
        counterClockwiseCheck.setOpaque(false);
        counterClockwiseCheck
                .addItemListener(new ImageFormCounterClockwiseListener(this));

        horizontalFlipCheck.setText("Flip Horizontally");
        horizontalFlipCheck.setName("hFlipCheck");
        horizontalFlipCheck.setOpaque(false);
        horizontalFlipCheck
                .addItemListener(new ImageFormHorizontalFlipListener(this));

        verticalFlipCheck.setText("Flip Vertically");
        verticalFlipCheck.setName("vFlipCheck");
        verticalFlipCheck.setOpaque(false);
        verticalFlipCheck
                .addItemListener(new ImageFormVerticalFlipListener(this));

        rotateSeparator.setBackground(new Color(0, 0, 0));
        rotateSeparator.setForeground(new Color(0, 0, 0));
        rotateSeparator.setName("jSeparator9");

        // Sits above the angle combo in the right-hand column of the rotation group.
        rotationLabel.setText("Enter Angle or Choose:");
        rotationLabel.setName("rotationLabel");

        final GroupLayout rotatePanelLayout = new GroupLayout(rotatePanel);
        rotatePanel.setLayout(rotatePanelLayout);
        // The check boxes form one column and the angle label and combo another, separated by a
        // flexible gap of at least 37 px.
        rotatePanelLayout.setHorizontalGroup(
                rotatePanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(rotateSeparator, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                .addGroup(rotatePanelLayout.createSequentialGroup()
                    .addGap(27, 27, 27)
                    .addComponent(flipLabel)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(rotatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(clockwiseCheck)
                        .addComponent(verticalFlipCheck)
                        .addComponent(horizontalFlipCheck)
                        .addComponent(counterClockwiseCheck))
                    .addPreferredGap(ComponentPlacement.RELATED, 37, Short.MAX_VALUE)
                    .addGroup(rotatePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(rotationLabel)
                        .addComponent(angleCombo, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(38, Short.MAX_VALUE))
                );
        rotatePanelLayout.setVerticalGroup(
                rotatePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, rotatePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(rotatePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(flipLabel)
                        .addComponent(clockwiseCheck)
                        .addComponent(rotationLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(rotatePanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(counterClockwiseCheck)
                        .addComponent(angleCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(horizontalFlipCheck)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(verticalFlipCheck)
                    .addPreferredGap(ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                    .addComponent(rotateSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        alignPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEmptyBorder(1, 1, 1, 1), "Alignment",
                TitledBorder.LEADING, TitledBorder.TOP,
                new java.awt.Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        alignPanel.setName("alignPanel");
        alignPanel.setOpaque(false);

        horizontalLabel.setText("Horizontal:");
        horizontalLabel.setName("horizLabel");

        // Item order defines horizontalAlign: index 0 Left, 1 Center, 2 Right.
        horizontalCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Left", "Center", "Right" }));
        horizontalCombo.setName("horizCombo");
        horizontalCombo
                .addItemListener(new ImageFormHorizontalAlignListener(this));

        verticalLabel.setText("Vertical:");
        verticalLabel.setName("vertLabel");

        // verticalComboItemStateChanged maps index 0, 1 and 2 to the codes 3, 1 and 4.
        verticalCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Top", "Center", "Bottom" }));
        verticalCombo.setName("vertCombo");
        verticalCombo
                .addItemListener(new ImageFormVerticalAlignListener(this));

        alignSeparator.setBackground(new Color(0, 0, 0));
        alignSeparator.setForeground(new Color(0, 0, 0));
        alignSeparator.setName("jSeparator6");

        zIndexLabel.setText("Z-Index:");
        zIndexLabel.setName("zindexLabel");

        // Starts at 0 with no minimum and a maximum of 399. The info label beside it states that
        // higher values bring the image forward.
        zIndexSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0), null,
                Integer.valueOf(399), Integer.valueOf(1)));
        zIndexSpinner.setName("zindexSpinner");
        zIndexSpinner
                .addChangeListener(new ImageFormZIndexListener(this));

        // The icon is loaded from the classpath, so the resource must be packaged under that path.
        zIndexInfoLabel.setIcon(new ImageIcon(
                getClass().getResource(
                "/ih/soft/app/gui/resources/info.png")));
        zIndexInfoLabel.setText("Higher value will bring image to front level");
        zIndexInfoLabel.setName("jLabel4");

        final GroupLayout alignPanelLayout = new GroupLayout(alignPanel);
        alignPanel.setLayout(alignPanelLayout);
        alignPanelLayout.setHorizontalGroup(
                alignPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(alignSeparator, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                .addGroup(alignPanelLayout.createSequentialGroup()
                    .addGap(25, 25, 25)
                    .addGroup(alignPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(alignPanelLayout.createSequentialGroup()
                            .addComponent(zIndexLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(zIndexSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(zIndexInfoLabel))
                        .addGroup(alignPanelLayout.createSequentialGroup()
                            .addComponent(horizontalLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(horizontalCombo, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(verticalLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(verticalCombo, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))
                    .addGap(29, 29, 29))
                );
        alignPanelLayout.setVerticalGroup(
                alignPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, alignPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(alignPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(horizontalLabel)
                        .addComponent(horizontalCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(verticalLabel)
                        .addComponent(verticalCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(alignPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(zIndexLabel)
                        .addComponent(zIndexSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(zIndexInfoLabel))
                    .addPreferredGap(ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                    .addComponent(alignSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                    );

        final GroupLayout alignTabLayout = new GroupLayout(alignTab);
        alignTab.setLayout(alignTabLayout);
        // Rotation and alignment groups share one column, with the Reset button at its trailing
        // edge.
        alignTabLayout.setHorizontalGroup(
                alignTabLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(alignTabLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(alignTabLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(rotatePanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(alignResetButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(alignPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        alignTabLayout.setVerticalGroup(
                alignTabLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, alignTabLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(alignPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(rotatePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 112, Short.MAX_VALUE)
                    .addComponent(alignResetButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
                );

        tabPane.addTab("Alignment & Rotation", alignTab);

        webPanel.setName("webPanel");
        webPanel.setOpaque(false);

        // With horizontal scrolling off, the text pane wraps lines to the view width. The vertical
        // bar is always shown, so the width does not jump when the text grows.
        webScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        webScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        webScroll.setName("webScroll");

        // An 18 pt serif font for the alt text entry.
        webText.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 18));
        webText.setName("webText");
        webScroll.setViewportView(webText);

        // HTML caption whose bold, colored "Note:" prefix explains what the text above is used
        // for.
        webNoteLabel.setText("<html>" +
            "<span style=\"font-weight: bold; color: #336699\">Note:</span> ALT text for this image in web html export");
        webNoteLabel.setName("jLabel3");

        final GroupLayout webPanelLayout = new GroupLayout(webPanel);
        webPanel.setLayout(webPanelLayout);
        webPanelLayout.setHorizontalGroup(
                webPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(webPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(webPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(webScroll, GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
                        .addComponent(webNoteLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
                );
        webPanelLayout.setVerticalGroup(
                webPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(webPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(webScroll, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(webNoteLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(258, Short.MAX_VALUE))
                );

        tabPane.addTab("Web Text", webPanel);

        mainPanel.add(tabPane, BorderLayout.CENTER);

        // The row height is held at 50 px while the width can stretch.
        buttonPanel.setMaximumSize(new Dimension(32767, 50));
        buttonPanel.setMinimumSize(new Dimension(161, 50));
        buttonPanel.setName("buttonPanel");
        buttonPanel.setOpaque(false);
        buttonPanel.setPreferredSize(new java.awt.Dimension(351, 50));
        // The right-aligned flow keeps the buttons at the trailing edge. The order added below,
        // OK, Cancel, Reset All, is rearranged by the constructor on Mac and Linux.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setMnemonic('O');
        okButton.setText("Ok");
        okButton.setName("okButton");
        okButton.setPreferredSize(new java.awt.Dimension(73, 23));
        // okButtonActionPerformed closes the dialog with result 5.
        okButton.addActionListener(new ImageFormOkListener(this));
        buttonPanel.add(okButton);

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.setPreferredSize(new java.awt.Dimension(73, 23));
        cancelButton.addActionListener(new ImageFormCancelActionListener(this));
        buttonPanel.add(cancelButton);

        resetAllButton.setMnemonic('A');
        resetAllButton.setText("Reset All");
        resetAllButton.setName("resetButton");
        resetAllButton.setPreferredSize(new java.awt.Dimension(83, 23));
        resetAllButton
                .addActionListener(new ImageFormResetAllListener(this));
        // Added last here; the constructor moves it first on Mac and Linux.
        buttonPanel.add(resetAllButton);

        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Sizes the dialog to its layouts' preferred sizes. Since setResizable(false) ran earlier,
        // this size stays fixed.
        pack();
    }
    
    /**
     * Handles the escape close action.
     */
    void closeAction() {
        // Escape ends the dialog with -1, the same result as Cancel.
        closeDialog(-1);
    }
    
    /**
     * Handles a change of the angle slider.
     */
    void angleSliderStateChanged() {
        changed = true;
        // The slider value is an Integer while the combo model holds Doubles. An editable combo
        // still accepts a selected item that is not in its list.
        int value = angleSlider.getValue();
        // detach the combo listeners so that the selection fires no item events
        ItemListener[] listeners = angleCombo.getItemListeners();
        for (int i = 0; i < listeners.length; i++) {
            angleCombo.removeItemListener(listeners[i]);
        }
        angleCombo.setSelectedItem(value);
        for (int i = 0; i < listeners.length; i++) {
            angleCombo.addItemListener(listeners[i]);
        }
        // rotation takes the slider's whole-degree value directly.
        rotation = value;
    }
    
    /**
     * Handles a change of the transparency slider.
     */
    void transparencySliderStateChanged() {
        // transparency follows the slider, and the label repeats the value with a percent sign: 40
        // shows "40%".
        changed = true;
        transparency = transparencySlider.getValue();
        transparencyValue.setText(transparencySlider.getValue() + "%");
    }
    
    /**
     * Removes the default button while the angle editor has the focus.
     */
    void angleEditorFocusGained() {
        // Without a default button, Enter typed in the angle editor stays with the editor instead
        // of pressing OK.
        getRootPane().setDefaultButton(null);
    }
    
    /**
     * Restores the default button when the angle editor loses the focus.
     */
    void angleEditorFocusLost() {
        // Enter goes back to pressing OK once the angle editor loses focus.
        getRootPane().setDefaultButton(okButton);
    }
    
    /**
     * Handles closing of the dialog window.
     */
    void formWindowClosing() {
        // The close box ends the dialog with -1, like Cancel.
        closeDialog(-1);
    }
    
    /**
     * Lets the user choose the background color.
     */
    void backColorButtonActionPerformed() {
        // The title names the color being picked, and the chooser opens on the current background.
        colorPicker.setTitle("Select Background Color");
        colorPicker.setColor(backgroundColor);
        Color color;
        // A null result from showDialog means the choice was cancelled, and nothing changes in
        // that case.
        if ((color = colorPicker.showDialog()) != null) {
            changed = true;
            backgroundColor = color;
            backColorButton.repaint();
            // A chosen color ends the link to the canvas color. Unticking reaches
            // sameBgCheckItemStateChanged, which only updates sameAsCanvas because it copies a
            // color only when the box is ticked.
            sameBgCheck.setSelected(false);
        }
    }
    
    /**
     * Handles a change of the same-as-canvas check-box.
     */
    void sameBgCheckItemStateChanged() {
        changed = true;
        // Ticking copies the canvas color, the background of the image box's parent, so imageBox
        // and its parent must exist. Unticking keeps the current color.
        sameAsCanvas = sameBgCheck.isSelected();
        if (sameAsCanvas) {
            backgroundColor = imageBox.getParent().getBackground();
            backColorButton.repaint();
        }
    }
    
    /**
     * Handles a change of the transparent background check-box.
     */
    void opaqueCheckItemStateChanged(ItemEvent evt) {
        changed = true;
        // Selecting Transparent Background disables both background color controls, and
        // deselecting enables them again. Both follow the event's new state rather than re-reading
        // the box.
        sameBgCheck.setEnabled(evt.getStateChange() != ItemEvent.SELECTED);
        backColorButton.setEnabled(evt.getStateChange() != ItemEvent.SELECTED);
    }
    
    /**
     * Lets the user choose the border color.
     */
    void borderColorButtonActionPerformed() {
        // Same flow as the background color but with no canvas link. A cancelled chooser returns
        // null and leaves borderColor as it was.
        colorPicker.setTitle("Select Border Color");
        colorPicker.setColor(borderColor);
        Color color;
        if ((color = colorPicker.showDialog()) != null) {
            changed = true;
            borderColor = color;
        }
    }
    
    /**
     * Handles a change of the border width spinner.
     */
    void borderWidthSpinnerStateChanged() {
        // Skips the update while another handler holds updating. The Integer cast fits the model,
        // which was created with Integer values.
        if (!updating) {
            changed = true;
            updating = true;
            borderWidth = (Integer) borderWidthSpinner.getValue();
            updating = false;
        }
    }
    
    /**
     * Resets the color and border options.
     */
    void colorResetButtonActionPerformed() {
        // The reset runs only on a Yes answer; No or closing the prompt leaves every value.
        if (JOptionPane.showConfirmDialog(this, "Are you sure?", GdMatApp.getWindowTitle(),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            changed = true;
            // Resets to a white background, a black border, width 0, no same-as-canvas link and no
            // transparency. Each check box notifies its item listener only if its state really
            // changes.
            backgroundColor = Color.WHITE;
            sameBgCheck.setSelected(false);
            opaqueCheck.setSelected(false);
            backColorButton.repaint();
            borderColor = Color.BLACK;
            borderWidth = 0;
        }
    }
    
    /**
     * Handles a change of the scaled width spinner.
     */
    void widthSpinnerStateChanged() {
        // A width typed in pixels drives the scale. With originalWidth 200 and value 150, scaleX
        // is 0.75 and the percent spinner shows 75. With keepRatio and originalHeight 120, scaleY
        // is 0.75 and the height becomes 90. originalWidth must already be positive.
        if (!updating) {
            changed = true;
            int value = (Integer) widthSpinner.getValue();
            scaleX = (float) value / originalWidth;
            scaledWidth = value;
            // Set before writing the other spinners, so their handlers skip instead of recomputing
            // from the truncated percentage.
            updating = true;
            sWidthSpinner.setValue((int) (100.0F * scaleX));
            if (keepRatio) {
                scaleY = scaleX;
                scaledHeight = (int) (originalHeight * scaleY);
                sHeightSpinner.setValue((int) (100.0F * scaleY));
                heightSpinner.setValue(scaledHeight);
            }
            // A manual size edit turns fit-to-box off.
            fitCheck.setSelected(false);
            updating = false;
        }
    }
    
    /**
     * Handles a change of the scaled height spinner.
     */
    void heightSpinnerStateChanged() {
        // Mirror of the width handler. With originalHeight 80 and value 20, scaleY is 0.25 and the
        // percent spinner shows 25.
        if (!updating) {
            changed = true;
            int value = (Integer) heightSpinner.getValue();
            scaleY = (float) value / originalHeight;
            scaledHeight = value;
            updating = true;
            sHeightSpinner.setValue((int) (100.0F * scaleY));
            if (keepRatio) {
                scaleX = scaleY;
                scaledWidth = (int) (originalWidth * scaleX);
                sWidthSpinner.setValue((int) (100.0F * scaleX));
                widthSpinner.setValue(scaledWidth);
            }
            fitCheck.setSelected(false);
            updating = false;
        }
    }
    
    /**
     * Handles a change of the x spinner.
     */
    void xSpinnerStateChanged() {
        // No guard is needed: position does not affect the size fields.
        changed = true;
        imageX = (Integer) xSpinner.getValue();
    }
    
    /**
     * Handles a change of the y spinner.
     */
    void ySpinnerStateChanged() {
        // Same as x: the value is copied without a guard or any recomputation.
        changed = true;
        imageY = (Integer) ySpinner.getValue();
    }
    
    /**
     * Handles a change of the width scale spinner.
     */
    void sWidthSpinnerStateChanged() {
        if (!updating) {
            changed = true;
            // Percent to fraction: 150 gives 1.5. With originalWidth 333 the pixel width is
            // (int)(499.5) = 499, since the cast truncates.
            scaleX = ((Integer) sWidthSpinner.getValue()).intValue() / 100.0F;
            scaledWidth = (int) (scaleX * originalWidth);
            // Guards the writes below, so the pixel and percent handlers of both axes return at
            // once.
            updating = true;
            widthSpinner.setValue(scaledWidth);
            if (keepRatio) {
                scaleY = scaleX;
                scaledHeight = (int) (originalHeight * scaleY);
                sHeightSpinner.setValue((int) (100.0F * scaleY));
                heightSpinner.setValue(scaledHeight);
            }
            fitCheck.setSelected(false);
            updating = false;
        }
    }
    
    /**
     * Handles a change of the height scale spinner.
     */
    void sHeightSpinnerStateChanged() {
        if (!updating) {
            changed = true;
            // With 50 % and originalHeight 75, scaleY is 0.5 and the height is (int)(37.5) = 37.
            scaleY = ((Integer) sHeightSpinner.getValue()).intValue() / 100.0F;
            scaledHeight = (int) (scaleY * originalHeight);
            updating = true;
            heightSpinner.setValue(scaledHeight);
            if (keepRatio) {
                scaleX = scaleY;
                scaledWidth = (int) (originalWidth * scaleX);
                sWidthSpinner.setValue((int) (100.0F * scaleX));
                widthSpinner.setValue(scaledWidth);
            }
            fitCheck.setSelected(false);
            updating = false;
        }
    }
    
    /**
     * Handles a change of the keep aspect ratio check-box.
     */
    void keepRatioCheckItemStateChanged(ItemEvent evt) {
        changed = true;
        keepRatio = evt.getStateChange() == ItemEvent.SELECTED;
        if (keepRatio) {
            // Sending scaledWidth back to the width spinner lets its change listener re-derive the
            // height with the ratio now on. A spinner model fires only when the new value differs
            // from the one it holds.
            widthSpinner.setValue(scaledWidth);
        }
    }
    
    /**
     * Handles a change of the fit to box check-box.
     */
    void fitCheckItemStateChanged(ItemEvent evt) {
        changed = true;
        // Records only the choice; no size is recomputed here.
        fitToBox = evt.getStateChange() == ItemEvent.SELECTED;
    }
    
    /**
     * Resets the size options.
     */
    void sizeResetButtonActionPerformed() {
        if (JOptionPane.showConfirmDialog(this, "Are you sure?", GdMatApp.getWindowTitle(),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            changed = true;
            // Setting the percentages to 100 runs their handlers when the values change, which
            // rebuild the pixel sizes from originalWidth and originalHeight. keepRatio is cleared
            // only after both scales are reset.
            xSpinner.setValue(0);
            ySpinner.setValue(0);
            sWidthSpinner.setValue(100);
            sHeightSpinner.setValue(100);
            keepRatioCheck.setSelected(false);
            fitCheck.setSelected(false);
        }
    }
    
    /**
     * Resets the alignment and rotation options.
     */
    void alignResetButtonActionPerformed() {
        if (JOptionPane.showConfirmDialog(this, "Are you sure?", GdMatApp.getWindowTitle(),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            changed = true;
            // Index 0 selects Left and Top, which the handlers store as 0 and 3.
            horizontalCombo.setSelectedIndex(0);
            verticalCombo.setSelectedIndex(0);
            horizontalFlipCheck.setSelected(false);
            verticalFlipCheck.setSelected(false);
            clockwiseCheck.setSelected(false);
            counterClockwiseCheck.setSelected(false);
            // The boxed 0.0 Double equals the model's first item.
            angleCombo.setSelectedItem(0.0);
            zIndexSpinner.setValue(0);
        }
    }
    
    /**
     * Handles a selection in the angle combo.
     */
    void angleComboItemStateChanged(ItemEvent evt) {
        // Guard: the setSelectedIndex(0) call below re-enters this handler, which then returns at
        // once.
        if (!updating) {
            changed = true;
            updating = true;
            try {
                // Only SELECTED events carry the new angle; the DESELECTED event for the old item
                // is ignored. The selection is parsed from text, so typed values and Double items
                // both work. A non-numeric entry throws NumberFormatException, and the finally
                // block still clears updating.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    angle.setAngle(Double.parseDouble(angleCombo.getSelectedItem().toString()));
                    rotation = Double.parseDouble(angleCombo.getSelectedItem().toString());
                    // 0.0 appears at both index 0 and index 14, so a zero angle is always shown as
                    // the first entry.
                    if (rotation == 0.0) {
                        angleCombo.setSelectedIndex(0);
                    }
                    // Recomputes the bounding box and size spinners for the new total angle while
                    // updating is still set.
                    updateRotatedSize();
                }
            } finally {
                updating = false;
            }
        }
    }
    
    /**
     * Handles a change of the 90 degrees clockwise check-box.
     */
    void clockwiseCheckItemStateChanged() {
        if (!updating) {
            updating = true;
            changed = true;
            // Ticking clockwise unticks counter-clockwise. updating is already set, so that box's
            // handler returns at once, and its flag is cleared here instead.
            if (clockwiseCheck.isSelected() && counterClockwiseCheck.isSelected()) {
                counterClockwiseCheck.setSelected(false);
                rotate90CounterClockwise = false;
            }
            rotate90Clockwise = clockwiseCheck.isSelected();
            updateRotatedSize();
            updating = false;
        }
    }
    
    /**
     * Handles a change of the 90 degrees counter-clockwise check-box.
     */
    void counterClockwiseCheckItemStateChanged() {
        if (!updating) {
            updating = true;
            changed = true;
            // Mirror of the clockwise case: ticking this box unticks clockwise. With a free
            // rotation of 45, the total passed to the size update is -45.
            if (counterClockwiseCheck.isSelected() && clockwiseCheck.isSelected()) {
                clockwiseCheck.setSelected(false);
                rotate90Clockwise = false;
            }
            rotate90CounterClockwise = counterClockwiseCheck.isSelected();
            updateRotatedSize();
            updating = false;
        }
    }
    
    /**
     * Handles a change of the horizontal flip check-box.
     */
    void horizontalFlipCheckItemStateChanged() {
        // A flip keeps the bounding box size, so no size update follows.
        changed = true;
        horizontalFlip = horizontalFlipCheck.isSelected();
    }
    
    /**
     * Handles a change of the vertical flip check-box.
     */
    void verticalFlipCheckItemStateChanged() {
        // Same as the horizontal flip: the flag follows the box, and no size is recomputed.
        changed = true;
        verticalFlip = verticalFlipCheck.isSelected();
    }
    
    /**
     * Handles a selection in the horizontal align combo.
     */
    void horizontalComboItemStateChanged(ItemEvent evt) {
        // Only the SELECTED event is used, and the combo index is stored directly as the align
        // value.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            changed = true;
            horizontalAlign = horizontalCombo.getSelectedIndex();
        }
    }
    
    /**
     * Handles a selection in the vertical align combo.
     */
    void verticalComboItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            changed = true;
            int selectedIndex = verticalCombo.getSelectedIndex();
            // Top maps to 3 and Bottom to 4; any other index, which here is Center, maps to 1.
            if (selectedIndex == 0) {
                verticalAlign = 3;
                return;
            }
            if (selectedIndex == 2) {
                verticalAlign = 4;
                return;
            }
            verticalAlign = 1;
        }
    }
    
    /**
     * Handles a change of the z-index spinner.
     */
    void zIndexSpinnerStateChanged() {
        // The z-index is not copied into a field; getZIndex reads the spinner when asked.
        changed = true;
    }
    
    /**
     * Closes the dialog with the <code>OK</code> result.
     */
    void okButtonActionPerformed() {
        // 5 marks OK for getResult.
        closeDialog(5);
    }
    
    /**
     * Closes the dialog as canceled.
     */
    void cancelButtonActionPerformed() {
        // -1, the same result as Escape and the close box.
        closeDialog(-1);
    }
    
    /**
     * Resets all options.
     */
    void resetAllButtonActionPerformed() {
        if (JOptionPane.showConfirmDialog(this, "Are you sure?", GdMatApp.getWindowTitle(),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            changed = true;
            // keepRatio is cleared first, so each percent spinner set below drives only its own
            // axis.
            keepRatioCheck.setSelected(false);
            fitCheck.setSelected(false);
            sameBgCheck.setSelected(false);
            backgroundColor = Color.WHITE;
            backColorButton.repaint();
            // Each spinner, combo and check box below notifies its handler only when its value
            // actually changes.
            sWidthSpinner.setValue(100);
            sHeightSpinner.setValue(100);
            xSpinner.setValue(0);
            ySpinner.setValue(0);
            horizontalCombo.setSelectedIndex(0);
            verticalCombo.setSelectedIndex(0);
            opaqueCheck.setSelected(false);
            horizontalFlipCheck.setSelected(false);
            verticalFlipCheck.setSelected(false);
            clockwiseCheck.setSelected(false);
            counterClockwiseCheck.setSelected(false);
            // Selecting 0.0 runs angleComboItemStateChanged, which resets rotation and recomputes
            // the size if the selection changes.
            angleCombo.setSelectedItem(0.0);
            zIndexSpinner.setValue(0);
        }
    }
    
}
