/*
 * A modal Swing dialog that edits the format of a text box: background color and transparency,
 * border color and width, box size, z-index, rotation angle, quarter turns and flips. Values go in
 * through the public setters and come back through the getters, getResult and isChanged. Each
 * control's listener object is built with this dialog, and the static package-level handlers take
 * the dialog as an argument. They copy control state into plain fields and set the shared changed
 * flag; some also use the updating flag to ignore events they raise themselves. Several setters
 * fire named property change events to the listener registered in the constructor, and getResult
 * is 5 after okPressed and -1 otherwise.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.accessibility.Accessible;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.plaf.basic.ComboPopup;

public final class FormatTextBoxDialog extends JDialog {

    /**
     * initComponents must run first, because every later step uses the components it creates, and
     * the pack call at its end fixes the size that setLocationRelativeTo works from.
     */
    public FormatTextBoxDialog(Frame frame, TextBox canvasView) {
        // The dialog is modal, so setVisible(true) blocks its caller until closeWithResult hides
        // it. The caller can then read getResult and the getters straight away.
        super(frame, true);
        this.setIconImage(GdMatApp.getIcon().getImage());
        this.canvasView = canvasView;
        initComponents();
        // Replace the content of the combo box popup with the angle dial
        Accessible test;
        // getAccessibleChild(combo, 0) on the basic combo UI returns its popup. The dial replaces
        // the list only when that child really is a ComboPopup.
        if ((test = rotationCombo.getUI().getAccessibleChild(rotationCombo, 0)) instanceof ComboPopup) {
            rotationDial = new AngleDial();
            rotationDial.addPropertyChangeListener(new RotationSyncListener(this));
            // The chain climbs from the popup's JList through its viewport and scroll pane to the
            // popup container. That container is then emptied, so the dial fills it alone in the
            // BorderLayout center.
            Container popup = ((ComboPopup) test).getList().getParent().getParent().getParent();
            popup.removeAll();
            popup.setLayout(new BorderLayout());
            popup.add(rotationDial);
        }

        // This listener is added without a property name. It receives the nine named events fired
        // by the setters below, and also the window's own bound property changes.
        addPropertyChangeListener(new FormatTextBoxPropertyListener(this));
        // White is the starting background, and resetColors and resetAll return to the same white.
        this.backgroundColor = Color.WHITE;

        // The row from initComponents is Ok, Cancel, Reset All. On Mac and Linux it is rebuilt as
        // Reset All, Cancel, Ok, so with the right-aligned FlowLayout Ok sits at the far right.
        boolean isMac = GdMatApp.isMac();
        if (isMac || GdMatApp.isLinux()) {
            buttonPanel.removeAll();
            buttonPanel.add(this.resetAllButton);
            buttonPanel.add(this.cancelButton);
            buttonPanel.add(this.okButton);
        }

        // Enter presses Ok from anywhere in the dialog. angleEditorFocusGained and
        // angleEditorFocusLost clear and restore this, so Enter in the angle editor is not taken
        // as Ok.
        this.getRootPane().setDefaultButton(okButton);

        // This runs after pack and after the buttons are rearranged, so the dialog is centred over
        // the frame using its final size.
        setLocationRelativeTo(frame);
        this.cancelButton.requestFocus();

        // One chooser serves both color buttons. chooseBackgroundColor and chooseBorderColor set
        // its title and starting color before each showDialog call.
        colorChooser = new ColorChooserDialog(this, "Select a color");

        // Escape closes the dialog through FormatTextBoxEscapeAction while any component in the
        // window has the focus.
        getRootPane().getActionMap().put("CLOSE",
                new FormatTextBoxEscapeAction(this, "close"));
        getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                "CLOSE");
    }

    /**
     * The check box is labelled "Transparent Background", so ticked means transparent. A
     * transparent background is therefore stored as a ticked box.
     */
    public final void setTransparentBackground(boolean bln) {
        opaqueCheck.setSelected(bln);
    }

    /**
     * Returns true when the Transparent Background box is unticked. For example, after resetColors
     * or resetAll untick it, this returns true.
     */
    public final boolean isOpaqueBackground() {
        return !opaqueCheck.isSelected();
    }

    /**
     * Only the field changes here. The background button is not repainted, unlike in the handlers
     * that change this color.
     */
    public final void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    public final Color getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * The border color stays null until it is set here or resetColors sets it to black.
     * chooseBorderColor gives the current value to the chooser as its starting color.
     */
    public final void setBorderColor(Color color) {
        borderColor = color;
    }

    public final Color getBorderColor() {
        return borderColor;
    }

    /**
     * Stores the width and then notifies listeners. java.awt.Component fires nothing when the old
     * and new values are equal, so setting 2 when it is already 2 raises no event.
     */
    public final void setBorderWidth(int borderWidth) {
        int oldValue = this.borderWidth;
        this.borderWidth = borderWidth;
        firePropertyChange("border_width_changed", oldValue, this.borderWidth);
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Same pattern for the angle in degrees. rotationComboChanged and angleSliderChanged write
     * this field directly and fire no event.
     */
    public final void setRotation(double rotation) {
        double oldValue = this.rotation;
        this.rotation = rotation;
        firePropertyChange("rotation_changed", oldValue, this.rotation);
    }

    public final double getRotation() {
        return rotation;
    }

    /**
     * Sets the flag and the check box together. Changing the box this way can raise an item event
     * on it, just as a click would.
     */
    public final void setSameAsCanvas(boolean bln) {
        sameAsCanvas = bln;
        sameBackgroundCheck.setSelected(bln);
    }

    /**
     * Reads the field, which sameBackgroundChanged keeps in step with the check box.
     */
    public final boolean isSameAsCanvas() {
        return sameAsCanvas;
    }

    /**
     * Like the other firing setters, this changes only the field and sends the event. No event is
     * sent when the value stays the same.
     */
    public final void setHorizontalFlip(boolean bln) {
        boolean oldValue = horizontalFlip;
        horizontalFlip = bln;
        firePropertyChange("horiz_flip_changed", oldValue, horizontalFlip);
    }

    public final boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    public final void setVerticalFlip(boolean bln) {
        boolean oldValue = verticalFlip;
        verticalFlip = bln;
        firePropertyChange("vert_flip_changed", oldValue, verticalFlip);
    }

    public final boolean isVerticalFlip() {
        return verticalFlip;
    }

    /**
     * The clockwise and counter-clockwise setters do not clear each other. Only clockwiseChanged
     * and counterClockwiseChanged keep at most one of the two boxes ticked.
     */
    public final void setClockwise(boolean bln) {
        boolean oldValue = clockwise;
        clockwise = bln;
        firePropertyChange("90_clockwise_changed", oldValue, clockwise);
    }

    public final boolean isClockwise() {
        return clockwise;
    }

    public final void setCounterClockwise(boolean bln) {
        boolean oldValue = counterClockwise;
        counterClockwise = bln;
        firePropertyChange("90_counter_clockwise_changed", oldValue,
                counterClockwise);
    }

    public final boolean isCounterClockwise() {
        return counterClockwise;
    }

    /**
     * Transparency is the slider value as a percentage, 100 by default. transparencySliderChanged
     * writes the field without firing transparency_changed.
     */
    public final void setTransparency(int transparency) {
        int oldValue = this.transparency;
        this.transparency = transparency;
        firePropertyChange("transparency_changed", oldValue, this.transparency);
    }

    public final int getTransparency() {
        return this.transparency;
    }

    /**
     * The original size is what resetSizeAndRotation and resetAll put back into the width and
     * height spinners. It stays -1 until this setter runs.
     */
    public final void setOriginalWidth(int width) {
        int oldWidth = originalWidth;
        originalWidth = width;
        firePropertyChange("original_width_changed", oldWidth, width);
    }

    /**
     * Reads the spinner, not a field. The Integer cast holds because the spinner's
     * SpinnerNumberModel starts from an Integer value.
     */
    public final int getBoxWidth() {
        return (Integer) widthSpinner.getValue();
    }

    public final void setOriginalHeight(int height) {
        int oldHeight = originalHeight;
        originalHeight = height;
        firePropertyChange("original_height_changed", oldHeight, height);
    }

    public final int getBoxHeight() {
        return (Integer) heightSpinner.getValue();
    }

    /**
     * The z-index lives only in the spinner. Its model has no lower bound and a maximum of 399 for
     * the arrow buttons.
     */
    public final void setZIndex(int value) {
        zIndexSpinner.setValue(value);
    }

    public final int getZIndex() {
        return (Integer) zIndexSpinner.getValue();
    }

    /**
     * Clears the changed flag. Handlers such as zIndexChanged or resetAll set it again on the next
     * edit, even if the value ends up the same.
     */
    public final void resetChanged() {
        changed = false;
    }

    public final boolean isChanged() {
        return changed;
    }

    /**
     * Returns 5 after okPressed. It returns -1 before the dialog closes and after cancelPressed,
     * closeRequested or windowClosing.
     */
    public final int getResult() {
        return result;
    }

    /**
     * The result is stored before hiding, so a caller blocked on this modal dialog resumes with
     * the final value. dispose then releases the window's native resources.
     */
    private void closeWithResult(int r) {
        result = r;
        setVisible(false);
        dispose();
    }
    /**
     * The size that the reset handlers restore. Both values are -1 until setOriginalWidth and
     * setOriginalHeight run.
     */
    int originalWidth = -1,
            originalHeight = -1;
    private int result = -1;
    /**
     * Set by handlers on edits and cleared only by resetChanged. Closing the dialog does not clear
     * it.
     */
    boolean changed = false;
    /**
     * Re-entrancy guard. Handlers that change other controls set it, so that the guarded handlers
     * ignore the item or change events those changes raise.
     */
    boolean updating = false;
    Color backgroundColor = null;
    Color borderColor = null;
    int borderWidth = 0;
    double rotation = 0;
    /**
     * Starts true while sameBackgroundCheck starts unticked. setSameAsCanvas sets both together.
     */
    boolean sameAsCanvas = true;
    final ColorChooserDialog colorChooser;
    /**
     * Read only by sameBackgroundChanged, which takes the background of this view's parent.
     */
    TextBox canvasView = null;
    boolean clockwise = false;
    boolean counterClockwise = false;
    boolean horizontalFlip = false;
    boolean verticalFlip = false;
    /**
     * Created in the constructor and placed inside the combo popup. rotationComboChanged sets its
     * angle from the selected entry.
     */
    AngleDial rotationDial;
    /**
     * A percentage, matching the slider's starting value of 100 and the "100%" label.
     */
    int transparency = 100;

    /**
     * Sets the changed flag and returns true in every case.
     */
    static boolean markChanged(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        return true;
    }

    /**
     * Closes with -1, the same result as cancelPressed and windowClosing.
     */
    static void closeRequested(FormatTextBoxDialog dialog) {
        dialog.closeWithResult(-1);
    }

    /**
     * Puts the original size back in the spinners and clears both flips, both quarter turns and
     * the angle. Colors, border and z-index are left alone.
     */
    static void resetSizeAndRotation(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        dialog.widthSpinner.setValue(dialog.originalWidth);
        dialog.heightSpinner.setValue(dialog.originalHeight);
        dialog.horizontalFlipCheck.setSelected(false);
        dialog.verticalFlipCheck.setSelected(false);
        dialog.clockwiseCheck.setSelected(false);
        dialog.counterClockwiseCheck.setSelected(false);
        // Selecting 0.0 raises an item event only if the selection actually changes, so picking
        // 0.0 when 0.0 is already shown does nothing further.
        dialog.rotationCombo.setSelectedItem(0.0);
    }

    /**
     * Copies the slider value into the combo and into rotation. For example, a slider at -45
     * selects -45 in the combo and sets rotation to -45.0.
     */
    static void angleSliderChanged(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        int value = dialog.angleSlider.getValue();
        // Update the combo box without notifying its item listeners
        ItemListener[] listeners = dialog.rotationCombo.getItemListeners();
        for (int i = 0; i < listeners.length; i++) {
            dialog.rotationCombo.removeItemListener(listeners[i]);
        }
        dialog.rotationCombo.setSelectedItem(value);
        for (int i = 0; i < listeners.length; i++) {
            dialog.rotationCombo.addItemListener(listeners[i]);
        }
        dialog.rotation = value;
    }

    /**
     * For example, a slider at 40 stores 40 and shows "40%".
     */
    static void transparencySliderChanged(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        dialog.transparency = dialog.transparencySlider.getValue();
        dialog.transparencyValue.setText(dialog.transparencySlider.getValue() + "%");
    }

    // No default button while the angle editor has the focus
    static void angleEditorFocusGained(FormatTextBoxDialog dialog) {
        dialog.getRootPane().setDefaultButton(null);
    }

    /**
     * Makes Ok the default button again once the angle editor loses focus.
     */
    static void angleEditorFocusLost(FormatTextBoxDialog dialog) {
        dialog.getRootPane().setDefaultButton(dialog.okButton);
    }

    /**
     * Any unguarded item event sets changed. Only SELECTED events update the dial and the
     * rotation; the DESELECTED event that comes with a new choice does nothing more.
     */
    static void rotationComboChanged(FormatTextBoxDialog dialog, ItemEvent ie) {
        if (!dialog.updating) {
            dialog.changed = true;
            dialog.updating = true;
            try {
                if (ie.getStateChange() == ItemEvent.SELECTED) {
                    // The selected object is parsed from its toString. For example, the entry 45.0
                    // gives 45.0 for both the dial and the field.
                    dialog.rotationDial.setAngle(Double.parseDouble(dialog.rotationCombo.getSelectedItem().toString()));
                    dialog.rotation = Double.parseDouble(dialog.rotationCombo.getSelectedItem().toString());
                    // A zero angle selects index 0, the first of the two 0.0 entries. Because
                    // updating is still true, the item event this raises is ignored.
                    if (dialog.rotation == 0.0) {
                        dialog.rotationCombo.setSelectedIndex(0);
                    }
                }
            } finally {
                // The finally block clears the guard even when parsing throws
                // NumberFormatException on non-numeric text, so later events are still handled.
                dialog.updating = false;
            }
        }
    }

    /**
     * Keeps the two quarter-turn boxes exclusive. For example, if counter-clockwise is ticked and
     * the user ticks clockwise, counter-clockwise is unticked, its field is cleared and clockwise
     * becomes true.
     */
    static void clockwiseChanged(FormatTextBoxDialog dialog) {
        if (!dialog.updating) {
            dialog.updating = true;
            dialog.changed = true;
            if (dialog.clockwiseCheck.isSelected() && dialog.counterClockwiseCheck.isSelected()) {
                // Unticking here raises an item event on the other box. updating is still true, so
                // the guarded handler ignores it.
                dialog.counterClockwiseCheck.setSelected(false);
                dialog.counterClockwise = false;
            }
            dialog.clockwise = dialog.clockwiseCheck.isSelected();
            dialog.updating = false;
        }
    }

    /**
     * Mirror of clockwiseChanged with the two boxes swapped: ticking counter-clockwise clears a
     * ticked clockwise.
     */
    static void counterClockwiseChanged(FormatTextBoxDialog dialog) {
        if (!dialog.updating) {
            dialog.updating = true;
            dialog.changed = true;
            if (dialog.counterClockwiseCheck.isSelected() && dialog.clockwiseCheck.isSelected()) {
                dialog.clockwiseCheck.setSelected(false);
                dialog.clockwise = false;
            }
            dialog.counterClockwise = dialog.counterClockwiseCheck.isSelected();
            dialog.updating = false;
        }
    }

    /**
     * Copies the box state into the field. Unlike the quarter turns, both flips may be ticked at
     * the same time.
     */
    static void horizontalFlipChanged(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        dialog.horizontalFlip = dialog.horizontalFlipCheck.isSelected();
    }

    static void verticalFlipChanged(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        dialog.verticalFlip = dialog.verticalFlipCheck.isSelected();
    }

    /**
     * Resets the background to opaque white, not matching the canvas, and the border to black with
     * width 0. The fields are written directly, so no property events fire.
     */
    static void resetColors(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        dialog.backgroundColor = Color.WHITE;
        dialog.sameBackgroundCheck.setSelected(false);
        // Unticking Transparent Background makes the background opaque, as isOpaqueBackground
        // shows.
        dialog.opaqueCheck.setSelected(false);
        dialog.backColorButton.repaint();
        dialog.borderColor = Color.BLACK;
        dialog.borderWidth = 0;
    }

    static void windowClosing(FormatTextBoxDialog dialog) {
        dialog.closeWithResult(-1);
    }

    /**
     * Only records that something changed. getZIndex reads the value from the spinner when asked.
     */
    static void zIndexChanged(FormatTextBoxDialog dialog) {
        dialog.changed = true;
    }

    /**
     * getBoxWidth reads the width from the spinner when asked, so only the flag is handled here.
     */
    static void widthChanged(FormatTextBoxDialog dialog) {
        if (!dialog.updating) {
            dialog.changed = true;
            dialog.updating = false;
        }
    }

    /**
     * Like widthChanged: getBoxHeight reads the spinner, so only the flag is set.
     */
    static void heightChanged(FormatTextBoxDialog dialog) {
        if (!dialog.updating) {
            dialog.changed = true;
            dialog.updating = false;
        }
    }

    /**
     * Opens the shared chooser, starting from the current background. A null return is treated as
     * no choice and leaves everything as it was.
     */
    static void chooseBackgroundColor(FormatTextBoxDialog dialog) {
        dialog.colorChooser.setTitle("Select Background Color");
        dialog.colorChooser.setColor(dialog.backgroundColor);
        Color color;
        if ((color = dialog.colorChooser.showDialog()) != null) {
            dialog.changed = true;
            dialog.backgroundColor = color;
            dialog.backColorButton.repaint();
            // A picked color overrides the same-as-canvas option, so that box is unticked.
            dialog.sameBackgroundCheck.setSelected(false);
        }
    }

    /**
     * Ticking copies the background of canvasView's parent into backgroundColor and repaints the
     * button. Unticking keeps whatever color is current.
     */
    static void sameBackgroundChanged(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        dialog.sameAsCanvas = dialog.sameBackgroundCheck.isSelected();
        if (dialog.sameAsCanvas) {
            dialog.backgroundColor = dialog.canvasView.getParent().getBackground();
            dialog.backColorButton.repaint();
        }
    }

    /**
     * Ticking Transparent Background disables the background color controls and unticking enables
     * them again. For example, a SELECTED event leads to setEnabled(false).
     */
    static void opaqueChanged(FormatTextBoxDialog dialog, ItemEvent ie) {
        dialog.changed = true;
        dialog.sameBackgroundCheck.setEnabled(ie.getStateChange() != ItemEvent.SELECTED);
        dialog.backColorButton.setEnabled(ie.getStateChange() != ItemEvent.SELECTED);
    }

    /**
     * Works like chooseBackgroundColor but for the border. A null return changes nothing, and no
     * button is repainted.
     */
    static void chooseBorderColor(FormatTextBoxDialog dialog) {
        dialog.colorChooser.setTitle("Select Border Color");
        dialog.colorChooser.setColor(dialog.borderColor);
        Color color;
        if ((color = dialog.colorChooser.showDialog()) != null) {
            dialog.changed = true;
            dialog.borderColor = color;
        }
    }

    /**
     * Copies the spinner value into borderWidth without firing border_width_changed.
     */
    static void borderWidthChanged(FormatTextBoxDialog dialog) {
        if (!dialog.updating) {
            dialog.changed = true;
            dialog.updating = true;
            dialog.borderWidth = (Integer) dialog.borderWidthSpinner.getValue();
            dialog.updating = false;
        }
    }

    /**
     * 5 is the only result value that means Ok.
     */
    static void okPressed(FormatTextBoxDialog dialog) {
        dialog.closeWithResult(5);
    }

    static void cancelPressed(FormatTextBoxDialog dialog) {
        dialog.closeWithResult(-1);
    }

    /**
     * Resets the background, size, rotation, flips and z-index, but leaves the border color and
     * width unchanged; resetColors is the handler that covers the border.
     */
    static void resetAll(FormatTextBoxDialog dialog) {
        dialog.changed = true;
        dialog.sameBackgroundCheck.setSelected(false);
        dialog.backgroundColor = Color.WHITE;
        dialog.backColorButton.repaint();
        dialog.opaqueCheck.setSelected(false);
        dialog.widthSpinner.setValue(dialog.originalWidth);
        dialog.heightSpinner.setValue(dialog.originalHeight);
        dialog.horizontalFlipCheck.setSelected(false);
        dialog.verticalFlipCheck.setSelected(false);
        dialog.clockwiseCheck.setSelected(false);
        dialog.counterClockwiseCheck.setSelected(false);
        dialog.rotationCombo.setSelectedItem(0.0);
        dialog.zIndexSpinner.setValue(0);
    }

    /**
     * initComponents creates every control and wires each one to a listener object built with this
     * dialog. It then lays the panels out with GroupLayout and packs; every handler depends on the
     * fields it fills.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        tabPane = new javax.swing.JTabbedPane();
        sizeTab = new javax.swing.JPanel();
        sizeResetButton = new javax.swing.JButton();
        angleSlider = new javax.swing.JSlider();
        transparencyLabel = new javax.swing.JLabel();
        transparencySlider = new javax.swing.JSlider();
        transparencyValue = new javax.swing.JLabel();
        angleEditor = new DegreeEditor();
        rotatePanel = new javax.swing.JPanel();
        rotationLabel = new javax.swing.JLabel();
        rotationCombo = new javax.swing.JComboBox<Double>();
        flipLabel = new javax.swing.JLabel();
        clockwiseCheck = new javax.swing.JCheckBox();
        counterClockwiseCheck = new javax.swing.JCheckBox();
        horizontalFlipCheck = new javax.swing.JCheckBox();
        verticalFlipCheck = new javax.swing.JCheckBox();
        rotateSeparator = new javax.swing.JSeparator();
        rotateResetButton = new javax.swing.JButton();
        mainPanel = new FormatTextBoxGradientPanel();
        colorTab = new javax.swing.JPanel();
        sizePanel = new javax.swing.JPanel();
        widthLabel = new javax.swing.JLabel();
        zIndexLabel = new javax.swing.JLabel();
        zIndexSpinner = new javax.swing.JSpinner();
        widthSpinner = new javax.swing.JSpinner();
        widthPxLabel = new javax.swing.JLabel();
        heightLabel = new javax.swing.JLabel();
        heightSpinner = new javax.swing.JSpinner();
        heightPxLabel = new javax.swing.JLabel();
        sizeSeparator = new javax.swing.JSeparator();
        infoLabel = new javax.swing.JLabel();
        backPanel = new javax.swing.JPanel();
        backColorLabel = new javax.swing.JLabel();
        // The button is given the dialog. Handlers repaint it after they change backgroundColor.
        backColorButton = new PrimaryColorButton(FormatTextBoxDialog.this);
        sameBackgroundCheck = new javax.swing.JCheckBox();
        opaqueCheck = new javax.swing.JCheckBox();
        backSeparator = new javax.swing.JSeparator();
        borderPanel = new javax.swing.JPanel();
        borderColorLabel = new javax.swing.JLabel();
        borderColorButton = new SecondaryColorButton(FormatTextBoxDialog.this);
        borderWidthLabel = new javax.swing.JLabel();
        borderWidthSpinner = new javax.swing.JSpinner();
        pxLabel = new javax.swing.JLabel();
        borderSeparator = new javax.swing.JSeparator();
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        resetAllButton = new javax.swing.JButton();


        // Tabs stay on a single row and scroll instead of wrapping onto more rows.
        tabPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        tabPane.setName("tabPane"); // NOI18N

        this.sizeTab.setName("sizeTab"); // NOI18N
        sizeTab.setOpaque(false);

        this.sizeResetButton.setMnemonic('R');
        this.sizeResetButton.setText("Reset");
        this.sizeResetButton.setName("resetButton2"); // NOI18N
        this.sizeResetButton.setPreferredSize(new java.awt.Dimension(73, 23));
        sizeResetButton.addActionListener(new FormatTextBoxSizeResetListener(this));

        // Puts the reset button at the bottom left: flexible gaps of at least 329 pixels to its
        // right and 348 pixels above push it into that corner.
        javax.swing.GroupLayout sizeTabLayout = new javax.swing.GroupLayout(sizeTab);
        sizeTab.setLayout(sizeTabLayout);
        sizeTabLayout.setHorizontalGroup(
                sizeTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(sizeTabLayout.createSequentialGroup().
                addContainerGap().
                addComponent(sizeResetButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
                addContainerGap(329, Short.MAX_VALUE)));
        sizeTabLayout.setVerticalGroup(
                sizeTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, sizeTabLayout.createSequentialGroup().
                addContainerGap(348, Short.MAX_VALUE).
                addComponent(sizeResetButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));

        tabPane.addTab("Size", sizeTab);

        // The slider runs from -360 to 360 degrees and starts at 0, the same scale that
        // angleSliderChanged copies into rotation.
        this.angleSlider.setMaximum(360);
        this.angleSlider.setMinimum(-360);
        this.angleSlider.setPaintTicks(true);
        this.angleSlider.setValue(0);
        this.angleSlider.setName("angleSlider"); // NOI18N
        this.angleSlider.addChangeListener(new FormatTextBoxAngleSliderListener(this));

        this.transparencyLabel.setText("Transparency:");
        this.transparencyLabel.setName("transLabel"); // NOI18N

        // The default JSlider range of 0 to 100 is kept. Ticks fall every 10, with major ticks
        // every 50, matching the percent label.
        this.transparencySlider.setMajorTickSpacing(50);
        this.transparencySlider.setMinorTickSpacing(10);
        this.transparencySlider.setPaintTicks(true);
        this.transparencySlider.setValue(100);
        this.transparencySlider.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        this.transparencySlider.setName("transSlider"); // NOI18N
        this.transparencySlider.setOpaque(false);
        this.transparencySlider.addChangeListener(new FormatTextBoxTransparencySliderListener(this));

        this.transparencyValue.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.transparencyValue.setText("100%");
        this.transparencyValue.setName("transValue"); // NOI18N


        angleEditor.setName("angleEdit"); // NOI18N
        // Focus changes on the editor switch the default button off and on through
        // angleEditorFocusGained and angleEditorFocusLost.
        angleEditor.addFocusListener(new FormatTextBoxAngleEditorFocusListener(this));

        // An empty one-pixel border carries only the bold title. In each panel, the one-pixel
        // separator at the bottom draws the dividing line.
        rotatePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1), "Rotation", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        rotatePanel.setName("rotatePanel"); // NOI18N
        rotatePanel.setOpaque(false);

        rotationLabel.setText("Enter Angle or Choose:");
        rotationLabel.setName("rotationLabel"); // NOI18N


        // Editable, so an angle can be typed. The list runs from 0 up to 180, then from -150 back
        // to 0, and DegreeEditor replaces the default text editor.
        rotationCombo.setEditable(true);
        rotationCombo.setModel(new javax.swing.DefaultComboBoxModel<Double>(new Double[] { 0d, 30d, 45d, 60d, 90d, 120d, 150d, 180d, -150d, -120d, -90d, -60d, -45d, -30d, 0d }));
        rotationCombo.setEditor(angleEditor);
        rotationCombo.setName("angleCombo"); // NOI18N
        rotationCombo.addItemListener(new RotationComboListener(this));

        flipLabel.setText("Rotate:");
        flipLabel.setName("flipLabel"); // NOI18N

        // The two quarter-turn boxes are kept exclusive by their handlers, while the two flip
        // boxes are independent.
        clockwiseCheck.setText("90° Clockwise");
        clockwiseCheck.setName("clockwiseCheck"); // NOI18N
        clockwiseCheck.setOpaque(false);
        clockwiseCheck.addItemListener(new FormatTextBoxClockwiseListener(this));

        counterClockwiseCheck.setText("90° Counter-Clockwise");
        counterClockwiseCheck.setName("cClockwiseCheck"); // NOI18N
        counterClockwiseCheck.setOpaque(false);
        counterClockwiseCheck.addItemListener(new FormatTextBoxCounterClockwiseListener(this));

        horizontalFlipCheck.setText("Flip Horizontally");
        horizontalFlipCheck.setName("hFlipCheck"); // NOI18N
        horizontalFlipCheck.setOpaque(false);
        horizontalFlipCheck.addItemListener(new FormatTextBoxHorizontalFlipListener(this));

        verticalFlipCheck.setText("Flip Vertically");
        verticalFlipCheck.setName("vFlipCheck"); // NOI18N
        verticalFlipCheck.setOpaque(false);
        verticalFlipCheck.addItemListener(new FormatTextBoxVerticalFlipListener(this));

        rotateSeparator.setBackground(new java.awt.Color(0, 0, 0));
        rotateSeparator.setForeground(new java.awt.Color(0, 0, 0));
        rotateSeparator.setName("jSeparator9"); // NOI18N

        javax.swing.GroupLayout rotatePanelLayout = new javax.swing.GroupLayout(rotatePanel);
        rotatePanel.setLayout(rotatePanelLayout);
        // Columns: the Rotate label, then the four check boxes stacked, then the angle label above
        // a 68-pixel combo. The separator spans the full width.
        rotatePanelLayout.setHorizontalGroup(
                rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(rotateSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE).addGroup(rotatePanelLayout.createSequentialGroup().
                addGap(27, 27, 27).
                addComponent(flipLabel).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).
                addGroup(rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addComponent(verticalFlipCheck).
                addComponent(horizontalFlipCheck).
                addComponent(counterClockwiseCheck).
                addComponent(clockwiseCheck)).addGap(18, 18, 18).
                addGroup(rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(rotationCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(rotationLabel)).addContainerGap(47, Short.MAX_VALUE)));
        rotatePanelLayout.setVerticalGroup(
                rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rotatePanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addGroup(rotatePanelLayout.createSequentialGroup().
                addGroup(rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).
                addComponent(flipLabel).
                addComponent(clockwiseCheck)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(counterClockwiseCheck).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(horizontalFlipCheck).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(verticalFlipCheck)).addGroup(rotatePanelLayout.createSequentialGroup().
                addComponent(rotationLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(rotationCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE).addComponent(rotateSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE)));
        this.rotateResetButton.setMnemonic('R');
        this.rotateResetButton.setText("Reset");
        this.rotateResetButton.setName("resetButton1"); // NOI18N
        this.rotateResetButton.setPreferredSize(new java.awt.Dimension(73, 23));
        rotateResetButton.addActionListener(new FormatTextBoxColorResetListener(this));


        // Closing through the window's close box is handled by FormatTextBoxWindowCloseListener,
        // which gives result -1 like Cancel.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Format Text Box");
        this.setName("Form"); // NOI18N
        this.setResizable(false);
        this.addWindowListener(new FormatTextBoxWindowCloseListener(this));

        // The main panel is white, with 10 pixels of padding on the top and sides and none at the
        // bottom.
        this.mainPanel.setBackground(new java.awt.Color(255, 255, 255));
        this.mainPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.mainPanel.setName("mainPanel"); // NOI18N
        this.mainPanel.setLayout(new java.awt.BorderLayout());

        colorTab.setName("colorTab"); // NOI18N
        colorTab.setOpaque(false);

        sizePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Size", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        sizePanel.setName("sizePanel"); // NOI18N
        sizePanel.setOpaque(false);

        widthLabel.setText("Width:");
        widthLabel.setName("widthabel"); // NOI18N

        zIndexLabel.setText("Z-Index:");
        zIndexLabel.setName("zindexLabel"); // NOI18N

        // The z-index starts at 0 with no minimum and a maximum of 399, in steps of 1.
        zIndexSpinner.setModel(new SpinnerNumberModel(0, null, 399, 1));
        zIndexSpinner.setName("zindexSpinner"); // NOI18N
        zIndexSpinner.addChangeListener(new FormatTextBoxZIndexListener(this));

        // The default model holds an Integer 0 with no bounds, which matches the cast in
        // getBoxWidth.
        widthSpinner.setModel(new javax.swing.SpinnerNumberModel());
        widthSpinner.setName("widthSpinner"); // NOI18N
        widthSpinner.addChangeListener(new FormatTextBoxWidthListener(this));

        widthPxLabel.setText("px");
        widthPxLabel.setName("pxLabel1"); // NOI18N

        heightLabel.setText("Height:");
        heightLabel.setName("heightLabel"); // NOI18N

        // Height starts at 0, with a minimum of 0 and no maximum.
        heightSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        heightSpinner.setName("heightSpinner"); // NOI18N
        heightSpinner.addChangeListener(new FormatTextBoxHeightListener(this));

        heightPxLabel.setText("px");
        heightPxLabel.setName("pxLabel2"); // NOI18N

        sizeSeparator.setBackground(new java.awt.Color(0, 0, 0));
        sizeSeparator.setForeground(new java.awt.Color(0, 0, 0));
        sizeSeparator.setName("jSeparator2"); // NOI18N

        infoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/info.png"))); // NOI18N
        infoLabel.setText("Higher value will bring box to front level");
        infoLabel.setName("jLabel1"); // NOI18N


        javax.swing.GroupLayout sizePanelLayout = new javax.swing.GroupLayout(sizePanel);
        sizePanel.setLayout(sizePanelLayout);
        // Two rows: the width and height spinners with their px labels, then the z-index spinner
        // beside the info label, with the separator below.
        sizePanelLayout.setHorizontalGroup(
                sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(sizeSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE).addGroup(sizePanelLayout.createSequentialGroup().addGap(23, 23, 23).
                addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(sizePanelLayout.createSequentialGroup().
                addComponent(zIndexLabel).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(zIndexSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(infoLabel)).
                addGroup(sizePanelLayout.createSequentialGroup().
                addComponent(widthLabel).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(widthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(widthPxLabel).addGap(18, 18, 18).
                addComponent(heightLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(heightSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(heightPxLabel))).addContainerGap(62, Short.MAX_VALUE)));
        sizePanelLayout.setVerticalGroup(
                sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, sizePanelLayout.createSequentialGroup().
                addContainerGap().
                addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).
                addComponent(widthLabel).
                addComponent(widthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
                addComponent(widthPxLabel).
                addComponent(heightLabel).
                addComponent(heightSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
                addComponent(heightPxLabel)).addGap(18, 18, 18).
                addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).
                addComponent(zIndexLabel).
                addComponent(zIndexSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
                addComponent(infoLabel)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 21, Short.MAX_VALUE).addComponent(sizeSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE)));

        backPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Background", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        backPanel.setName("backPanel"); // NOI18N
        backPanel.setOpaque(false);

        backColorLabel.setText("Box Background Color:");
        backColorLabel.setName("backColorLabel"); // NOI18N

        // The color buttons are not focusable, so clicking them leaves keyboard focus where it
        // was.
        backColorButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        backColorButton.setFocusable(false);
        backColorButton.setName("backColorButton"); // NOI18N
        backColorButton.addActionListener(new FormatTextBoxBackgroundColorListener(this));

        sameBackgroundCheck.setText("<html>Set box background color to the same as canvas color</html>");
        // The negative left inset shifts the box 2 pixels left. Top text alignment lines the box
        // up with the first line of the wrapping HTML text.
        sameBackgroundCheck.setMargin(new java.awt.Insets(2, -2, 2, 2));
        sameBackgroundCheck.setName("sameBgCheck"); // NOI18N
        sameBackgroundCheck.setOpaque(false);
        sameBackgroundCheck.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        sameBackgroundCheck.addItemListener(new FormatTextBoxSameAsCanvasListener(this));

        opaqueCheck.setText("Transparent Background");
        opaqueCheck.setMargin(new java.awt.Insets(2, -2, 2, 2));
        opaqueCheck.setName("opaqueCheck"); // NOI18N
        opaqueCheck.setOpaque(false);
        opaqueCheck.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        opaqueCheck.addItemListener(new FormatTextBoxTransparentBackgroundListener(this));

        backSeparator.setBackground(new java.awt.Color(0, 0, 0));
        backSeparator.setForeground(new java.awt.Color(0, 0, 0));
        backSeparator.setName("jSeparator7"); // NOI18N

        javax.swing.GroupLayout backPanelLayout = new javax.swing.GroupLayout(backPanel);
        backPanel.setLayout(backPanelLayout);
        // The label and the 30-pixel color button share the first row, with the two check boxes
        // stacked below.
        backPanelLayout.setHorizontalGroup(
                backPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(backSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE).addGroup(backPanelLayout.createSequentialGroup().
                addGap(24, 24, 24).
                addGroup(backPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addComponent(opaqueCheck).
                addComponent(sameBackgroundCheck, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(backPanelLayout.createSequentialGroup().
                addComponent(backColorLabel).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(backColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))).addGap(42, 42, 42)));
        backPanelLayout.setVerticalGroup(
                backPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(backPanelLayout.createSequentialGroup().addContainerGap().
                addGroup(backPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).
                addComponent(backColorLabel).
                addComponent(backColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(sameBackgroundCheck, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(opaqueCheck).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE).addComponent(backSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE)));

        borderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Border", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        borderPanel.setName("borderPanel"); // NOI18N
        borderPanel.setOpaque(false);

        borderColorLabel.setText("Box Border Color:");
        borderColorLabel.setName("brdrColorLabel"); // NOI18N

        borderColorButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        borderColorButton.setFocusable(false);
        borderColorButton.setName("brdrColorButton"); // NOI18N
        borderColorButton.addActionListener(new FormatTextBoxBorderColorListener(this));

        borderWidthLabel.setText("Border Width:");
        borderWidthLabel.setName("brdrWidthLabel"); // NOI18N

        // Border width ranges from 0 to 1 in steps of 1, starting at 0.
        borderWidthSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 1, 1));
        borderWidthSpinner.setName("brdrWidthSpinner"); // NOI18N
        borderWidthSpinner.addChangeListener(new FormatTextBoxBorderWidthListener(this));

        pxLabel.setText("px");
        pxLabel.setName("pxLabel"); // NOI18N

        borderSeparator.setBackground(new java.awt.Color(0, 0, 0));
        borderSeparator.setForeground(new java.awt.Color(0, 0, 0));
        borderSeparator.setName("jSeparator8"); // NOI18N

        javax.swing.GroupLayout borderPanelLayout = new javax.swing.GroupLayout(borderPanel);
        borderPanel.setLayout(borderPanelLayout);
        // The border color button and the width spinner share a single row, followed by a
        // full-width separator.
        borderPanelLayout.setHorizontalGroup(
                borderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addGroup(borderPanelLayout.createSequentialGroup().
                addGap(30, 30, 30).
                addComponent(borderColorLabel).
                addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(borderColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).
                addComponent(borderWidthLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(borderWidthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(pxLabel).addContainerGap(108, Short.MAX_VALUE)).
                addComponent(borderSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE));
        borderPanelLayout.setVerticalGroup(
                borderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(borderPanelLayout.createSequentialGroup().addContainerGap().
                addGroup(borderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).
                addComponent(borderColorLabel).
                addComponent(borderColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(borderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).
                addComponent(borderWidthLabel).
                addComponent(borderWidthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
                addComponent(pxLabel))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE).addComponent(borderSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE)));

        javax.swing.GroupLayout colorTabLayout = new javax.swing.GroupLayout(colorTab);
        colorTab.setLayout(colorTabLayout);
        // Stacks the background, border and size panels from top to bottom, each stretched to the
        // full width of the tab.
        colorTabLayout.setHorizontalGroup(
                colorTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, colorTabLayout.createSequentialGroup().
                addContainerGap().
                addGroup(colorTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).
                addComponent(sizePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(borderPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(backPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).
                addContainerGap()));
        colorTabLayout.setVerticalGroup(
                colorTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(colorTabLayout.createSequentialGroup().
                addContainerGap().
                addComponent(backPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(borderPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).
                addComponent(sizePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));

        // The main panel holds the color tab in its center and the button row to the south.
        this.mainPanel.add(colorTab, java.awt.BorderLayout.CENTER);

        // Equal minimum, preferred and maximum heights fix the row at 50 pixels, and FlowLayout
        // RIGHT pushes the buttons to the right edge.
        buttonPanel.setMaximumSize(new java.awt.Dimension(32767, 50));
        buttonPanel.setMinimumSize(new java.awt.Dimension(161, 50));
        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.setOpaque(false);
        buttonPanel.setPreferredSize(new java.awt.Dimension(351, 50));
        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        okButton.setMnemonic('O');
        okButton.setText("Ok");
        okButton.setName("okButton"); // NOI18N
        okButton.setPreferredSize(new java.awt.Dimension(73, 23));
        okButton.addActionListener(new FormatTextBoxOkListener(this));

        // The default order is Ok, Cancel, Reset All, and the constructor reorders it on Mac and
        // Linux.
        buttonPanel.add(okButton);

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.setPreferredSize(new java.awt.Dimension(73, 23));
        cancelButton.addActionListener(new FormatTextBoxCancelListener(this));

        buttonPanel.add(cancelButton);

        resetAllButton.setMnemonic('A');
        resetAllButton.setText("Reset All");
        resetAllButton.setName("resetButton"); // NOI18N
        resetAllButton.setPreferredSize(new java.awt.Dimension(83, 23));
        resetAllButton.addActionListener(new FormatTextBoxResetAllListener(this));

        buttonPanel.add(resetAllButton);

        mainPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes of its components, and setResizable(false)
        // keeps that size.
        pack();
    }

    private javax.swing.JButton sizeResetButton;
    JSlider angleSlider;
    private javax.swing.JLabel transparencyLabel;
    javax.swing.JSlider transparencySlider;
    javax.swing.JLabel transparencyValue;
    private javax.swing.JPanel sizeTab;
    private javax.swing.JPanel rotatePanel;
    /**
     * Holds Double entries, but the handlers read the selection through toString, so any selected
     * object that prints as a number works.
     */
    JComboBox rotationCombo;
    private javax.swing.JLabel rotationLabel;
    private javax.swing.JButton rotateResetButton;
    private javax.swing.JLabel flipLabel;
    JCheckBox clockwiseCheck;
    JCheckBox counterClockwiseCheck;
    JCheckBox verticalFlipCheck;
    JCheckBox horizontalFlipCheck;
    private javax.swing.JSeparator rotateSeparator;
    private javax.swing.JTabbedPane tabPane;
    private DegreeEditor angleEditor;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton resetAllButton;
    javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel backPanel;
    private javax.swing.JPanel borderPanel;
    JSpinner borderWidthSpinner;
    private javax.swing.JLabel borderWidthLabel;
    private javax.swing.JPanel sizePanel;
    private javax.swing.JSeparator sizeSeparator;
    private javax.swing.JLabel pxLabel;
    private javax.swing.JLabel widthLabel;
    /**
     * The width, height and z-index getters read these spinners directly rather than any field.
     */
    JSpinner widthSpinner;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JLabel widthPxLabel;
    JSpinner heightSpinner;
    private javax.swing.JLabel heightPxLabel;
    private javax.swing.JLabel zIndexLabel;
    JSpinner zIndexSpinner;
    private javax.swing.JLabel infoLabel;
    private javax.swing.JSeparator backSeparator;
    private javax.swing.JLabel backColorLabel;
    JButton backColorButton;
    JCheckBox sameBackgroundCheck;
    JCheckBox opaqueCheck;
    private javax.swing.JSeparator borderSeparator;
    private javax.swing.JLabel borderColorLabel;
    private javax.swing.JButton borderColorButton;
    private javax.swing.JPanel colorTab;
}
