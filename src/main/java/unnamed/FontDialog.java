/*
 * Modal font-picker dialog. The caller passes in the current font name, style, size, colors and
 * effect flags through the setters, calls populateControls to load them into the lists, fields and
 * check boxes, then shows the dialog. After it closes, the caller reads getResult and the getters,
 * which report only differences from what was passed in and return null for anything unchanged.
 * Listeners and actions are built with this dialog, and the package-private handlers such as
 * superscriptChanged and chooseFontColor record the new state and rebuild the HTML preview through
 * updatePreview. OK stores 100 in result; Cancel, Escape and window close store 101, which is also
 * the starting value.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

public final class FontDialog extends JDialog {
    /**
     * Outcome code read by getResult: 100 after OK, 101 otherwise. It starts at 101, so a dialog
     * that is disposed without any button reads as cancelled.
     */
    private int       result                = 101;
    /**
     * Font name supplied by the caller. If it is null or empty, populateControls replaces it with
     * "Times New Roman". getFontName compares against initialFontName to decide whether to report
     * a change.
     */
    private String    fontName              = null;
    /**
     * Style as a java.awt.Font constant (PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3). -1 means not
     * set, and populateControls turns it into 0.
     */
    private int       styleIndex            = -1;
    /**
     * Point size from the caller. -1 means not set, and populateControls turns it into 12.
     * getFontSize reports the typed size only when it differs from this value.
     */
    private int       fontSize              = -1;
    /**
     * Baseline for getFontName. It is not set anywhere in this class, and while it stays null
     * getFontName always returns null.
     */
    String            initialFontName       = null;
    /**
     * Caller's colors (initial) and the colors picked in this dialog (current). The current ones
     * stay null until chooseFontColor or chooseBackgroundColor assigns them, and a null current
     * color adds no span to the preview.
     */
    Color             initialFontColor      = null;
    Color             initialBackgroundColor = null;
    Color             fontColor             = null;
    Color             backgroundColor       = null;
    /**
     * Effect states passed in by the caller. populateControls copies them onto the check boxes,
     * and the get...Change methods compare them with the matching ...Selected flags.
     */
    private boolean   initialStrike         = false;
    private boolean   initialSuperscript    = false;
    private boolean   initialSubscript      = false;
    private boolean   initialUnderline      = false;
    /**
     * Live effect states. In this class they are written only by the ...Changed item handlers,
     * from the ItemEvent state.
     */
    boolean           strikeSelected        = false;
    boolean           superscriptSelected   = false;
    boolean           subscriptSelected     = false;
    boolean           underlineSelected     = false;
    /**
     * Optional sample text for the preview. When null, updatePreview shows the typed font name
     * instead.
     */
    private String    previewText           = null;
    /**
     * Both check boxes of each pair are placed in a shared CheckBoxGroup: superscript with
     * subscript, underline with strikethrough.
     */
    private final CheckBoxGroup superSubGroup;
    private final CheckBoxGroup underStrikeGroup;
    /**
     * Single color chooser reused for both font and background colors. Its title and starting
     * color are reset on each use.
     */
    final ColorChooserDialog colorDialog;
    JButton bgColorButton;
    private JLabel bgColorLabel;
    private JPanel backPanel;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JPanel effectPanel;
    JButton fontColorButton;
    private JLabel fontLabel;
    private JLabel styleLabel;
    private JLabel fontColorLabel;
    private JLabel sizeLabel;
    private JPanel fontPanel;
    private JPanel previewBox;
    private JScrollPane fontScroll;
    private JScrollPane styleScroll;
    private JScrollPane sizeScroll;
    private JLabel previewLabel;
    private JPanel mainPanel;
    JList fontList;
    JTextField fontNameField;
    private JButton okButton;
    private JPanel previewPanel;
    JList sizeList;
    JTextField sizeField;
    private JCheckBox strikeCheck;
    JList styleList;
    JTextField styleField;
    private JCheckBox subscriptCheck;
    private JCheckBox superscriptCheck;
    private JCheckBox underlineCheck;

    /**
     * Constructor
     */
    public FontDialog(final Frame parent) {
        // Call super, fixing modal to true.
        super(parent, true);
        // Uses the application icon from GdMatApp for this dialog's window.
        this.setIconImage(GdMatApp.getIcon().getImage());

        // Must run before anything below, because it creates every list, field and check box that
        // the following lines register, group or fill.
        this.initComponents();
        // Created after initComponents and owned by this dialog. It is shown modally by both
        // color-choice methods.
        colorDialog = new ColorChooserDialog(this, "Select a color");

        // The check boxes are grouped here rather than in initComponents because the group fields
        // are final and must be set in the constructor.
        superSubGroup = new CheckBoxGroup();
        superSubGroup.add(superscriptCheck);
        superSubGroup.add(subscriptCheck);

        underStrikeGroup = new CheckBoxGroup();
        underStrikeGroup.add(underlineCheck);
        underStrikeGroup.add(strikeCheck);

        // Construct the complex GUI elements.
        final String[] foArray = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

        // Fills the font list with the family names installed on the local graphics environment,
        // so the choices depend on the machine.
        fontList.setListData(foArray);
        // A selection listener built with this dialog is attached to the font list's selection
        // model.
        fontList.getSelectionModel().addListSelectionListener(new FontListSelectionListener(this));

        // The style list gets its model in initComponents. Only the selection listener is added
        // here.
        styleList.getSelectionModel().addListSelectionListener(new StyleSelectionListener(this));

        // Sixteen fixed point sizes from 8 to 72, boxed as Integer. Selecting one later must pass
        // an Integer, because JList.setSelectedValue matches by equals.
        final Integer[] inArray = new Integer[] { new Integer(8),  new Integer(9),  new Integer(10), new Integer(11),
                                                  new Integer(12), new Integer(14), new Integer(16), new Integer(18),
                                                  new Integer(20), new Integer(22), new Integer(24), new Integer(26),
                                                  new Integer(28), new Integer(36), new Integer(48), new Integer(72) };
        // Typing a size that is not in this list still works. The field keeps the value while the
        // list selection clears.
        sizeList.setListData(inArray);
        sizeList.getSelectionModel().addListSelectionListener(new SizeSelectionListener(this));

        // Set the location nicely.
        this.setLocationRelativeTo(((parent != null) && parent.isVisible()) ? parent : null);
        // Give cancel button focus
        this.cancelButton.requestFocus();
        
     // Binding Esc key to window exit
        getRootPane().getActionMap().put("CLOSE", new FontDialogEscapeAction(this, "close"));
        // WHEN_IN_FOCUSED_WINDOW makes Escape fire the "CLOSE" action whichever child component
        // has focus. The action is built with this dialog.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), "CLOSE");
    } // end of ctor()


    /**
     * Update the GUI elements to the current settings.
     */
    public final void populateControls() {
        // Set up the font list.
        if ((fontName == null) || fontName.equals("")) {
            // Default family when the caller gave none. If that family is not installed,
            // setSelectedValue below clears the list selection, but the text field still shows the
            // name.
            fontName = "Times New Roman";
        } // end of if ()
        // Passing true scrolls the list so the selected family is visible.
        fontList.setSelectedValue(fontName, true);
        // The name field, not the list, is what updatePreview and getFontName read.
        fontNameField.setText(fontName);

        // Set up the style list.
        if (styleIndex == -1) {
            // An unset style falls back to Font.PLAIN (0).
            styleIndex = 0;
        } // end of if ()
        // Maps the style constant to its label. Example: 3 (BOLD|ITALIC) selects "Bold Italic".
        // Any other value passes "", and setSelectedValue clears the selection when no element
        // equals the given value.
        styleList.setSelectedValue(styleIndex == Font.PLAIN  ? "Regular" :
                                   styleIndex == Font.BOLD   ? "Bold" :
                                   styleIndex == Font.ITALIC ? "Italic" :
                                   styleIndex == (Font.BOLD | Font.ITALIC) ? "Bold Italic" : "", true);

        // Set up the size list.
        if (fontSize == -1) {
            // An unset size falls back to 12. That value also becomes the baseline getFontSize
            // compares against.
            fontSize = 12;
        } // end of if ()
        // Boxed as Integer so it can equal the Integer elements. A size outside the list, such as
        // 13, clears the selection but still shows in the field below.
        sizeList.setSelectedValue(new Integer(fontSize), true);
        sizeField.setText("" + fontSize);

        // Copies the initial effects onto the check boxes. A change in state fires the item
        // listeners attached in initComponents.
        strikeCheck.setSelected(initialStrike);
        superscriptCheck.setSelected(initialSuperscript);
        subscriptCheck.setSelected(initialSubscript);
        underlineCheck.setSelected(initialUnderline);
        
        // Refreshes the preview once, so the dialog opens showing the loaded settings.
        updatePreview();
    } // end of populateControls()


    /**
     * Update the HTML preview label.
     */
    final void updatePreview() {
        // The preview text defaults to the typed font name, unless setPreviewText supplied
        // non-empty sample text.
        String str = fontNameField.getText();
        if (previewText != null) {
            str = previewText;
        } // end of if ()
        
        // The spans wrap from the inside out: underline, then strike, then superscript, then
        // subscript. Each check box adds its own span, so several effects can show at once.
        if (underlineCheck.isSelected()) {
            str = "<span style=\"text-decoration:underline;\">" + str + "</span>";
        } // end of if ()
        
        if (strikeCheck.isSelected()) {
            str = "<span style=\"text-decoration:line-through;\">" + str + "</span>";
        } // end of if ()
        
        if (superscriptCheck.isSelected()) {
            str = "<span style=\"vertical-align: super;\">" + str + "</span>";
        } // end of if ()
        
        if (subscriptCheck.isSelected()) {
            str = "<span style=\"vertical-align: sub;\">" + str + "</span>";
        } // end of if ()
        
        // Uses the style list's selection index, not styleIndex. Index 1 is bold, 2 italic and 3
        // both; index 0, or -1 when nothing is selected, falls to the plain span.
        switch (styleList.getSelectedIndex()) {
        case 1 :
            str = "<span style=\"font-weight: bold;\">" + str + "</span>";
            break;

        case 2 :
            str = "<span style=\"font-style: italic;\">" + str + "</span>";
            break;

        case 3 :
            str = "<span style=\"font-style: italic; font-weight: bold;\">" + str + "</span>";
            break;

        default :
            str = "<span>" + str + "</span>";
        } // end of switch ()

        // The font color span sits outside the style span. The color is converted to a CSS value
        // by GdMatApp.toHexColor.
        if (fontColor != null) {
            str = "<span style=\"color: " + GdMatApp.toHexColor(fontColor) + ";\">" + str + "</span>";
        } // end of if ()

        // The background span is added after the font color, so it encloses it. A null background
        // color leaves it out.
        if (backgroundColor != null) {
            str = "<span style=\"background-color: " + GdMatApp.toHexColor(backgroundColor) + ";\">" + str + "</span>";
        } // end of if ()

        // 12 is used when the field cannot be parsed. The field is also rewritten to "12".
        // Example: typing "abc" shows a 12px preview, and getFontSize then parses "12".
        int size = 12;
        try {
            size = Integer.parseInt(sizeField.getText());
        } catch (final Exception error) {
            sizeField.setText("12");
        }
        // The outermost span sets the family from the typed name and the size in CSS pixels. These
        // apply to everything nested inside.
        str = "<span style=\"font-family: '" + fontNameField.getText() + "'; font-size: " + size + "px;\">" + str + "</span>";
        // Padding placed on both sides of the sample. It holds one raised and one lowered
        // non-breaking space, so the line always contains super- and subscript content whether or
        // not those boxes are checked.
        final String strPad = "<span style=\"vertical-align: super;\">&nbsp;</span><span style=\"vertical-align: sub;\">&nbsp;</span>";
        // The "<html>" prefix makes JLabel render the text as HTML.
        previewLabel.setText("<html><body>" + strPad + str + strPad + "</body></html>");
    } // end of updatePreview()


    /**
     * Get the status of the dialog after execution.
     */
    public final int getResult() {
        // Read this after the modal show returns: 100 means OK, 101 means cancelled or closed.
        return this.result;
    } // end of getResult()


    /**
     * Close the dialog with a given result value.
     *
     * @param  pResult the value to be returned on a <code>getResult()</code> call.
     */
    private void closeWith(final int pResult) {
        // Result is stored before hiding. For a modal dialog, setVisible(false) lets the caller's
        // blocked setVisible(true) return, and the caller then reads getResult.
        this.result = pResult;
        this.setVisible(false);
        dispose();
    } // end of closeWith()


    public final void setPreviewText(final String str) {
        // Null and "" both clear the sample text, so updatePreview falls back to the font name
        // field.
        if ((str == null) || str.equals("")) {
            previewText = null;
        } else {
            previewText = str;
        } // end of else
    } // end of setPreviewText(String)


    /**
     * Only stored here. It reaches the controls when populateControls runs.
     */
    public final void setFontName(final String str) {
        fontName = str;
    } // end of setFontName(String)


    /**
     * Returns null unless initialFontName is set and fontName is not the same object. In that case
     * it returns the typed text, or fontName if the field is empty.
     */
    public final String getFontName() {
        String retVal = null;

        // Compares with != on the String objects themselves, not with equals.
        if ((initialFontName != null) && (fontName != initialFontName)) {
            final String str = fontNameField.getText();
            if (!str.equals("")) {
                retVal = str;
            } else {
                retVal = fontName;
            } // end of else
        } // end of if ()

        return retVal;
    } // end of getFontName()


    /**
     * Expects a Font style constant (0 to 3) or -1. Only stored until populateControls runs.
     */
    public final void setFontStyle(final int idx) {
        styleIndex = idx;
    } // end of setFontStyle(int)


    /**
     * Maps the read-only style field text back to a Font constant and returns it only when it
     * differs from styleIndex. An empty field returns null. Example: styleIndex 0 and field "Bold"
     * gives 1; field "Regular" gives 0, which equals styleIndex, so null is returned.
     */
    public final Integer getFontStyle() {
        int status = styleIndex;
        final String str = styleField.getText();
        // Text that matches none of the four labels leaves status at styleIndex, so the equality
        // check below turns it into null as well.
        if (str.equals("")) {
            status = -1;
        } else if (str.equalsIgnoreCase("REGULAR")) {
            status = Font.PLAIN;
        } else if (str.equalsIgnoreCase("BOLD")) {
            status = Font.BOLD;
        } else if (str.equalsIgnoreCase("ITALIC")) {
            status = Font.ITALIC;
        } else if (str.equalsIgnoreCase("BOLD ITALIC")) {
            status = Font.BOLD | Font.ITALIC;
        } // end of if ()

        if (styleIndex == status) {
            status = -1;
        } // end of if ()

        // -1 is the "no change" sentinel, returned to the caller as null.
        return (status != -1) ? status : null;
    } // end of getFontStyle()


    /**
     * Only stored here. An unset value of -1 becomes 12 in populateControls.
     */
    public final void setFontSize(final int siz) {
        fontSize = siz;
    } // end of setFontSize(int)


    /**
     * Returns the typed size only when it parses and differs from fontSize. Example: fontSize 12
     * with field "14" gives 14; "12" or "abc" give null. Zero or negative numbers are returned as
     * typed.
     */
    public final Integer getFontSize() {
        int status = fontSize;
        final String str = sizeField.getText();
        try {
            status = Integer.parseInt(str);
        } catch (final Exception pError) {
            return null;
        }
        if (fontSize == status) {
            return null;
        } // end of if ()

        return status;
    } // end of getFontSize()


    /**
     * Baseline for getFontColor. It is not copied into fontColor, and it does not change the
     * preview.
     */
    public final void setInitialFontColor(final Color c) {
        initialFontColor = c;
    } // end of setInitialFontColor(Color)


    /**
     * Returns fontColor when it is a different object from initialFontColor. When no color has
     * been picked, fontColor is null, so the result is null.
     */
    public final Color getFontColor() {
        Color retVal = null;

        if (initialFontColor != fontColor) {
            retVal = fontColor;
        } // end of if ()

        return retVal;
    } // end of getFontColor()


    /**
     * Baseline for getBackgroundColor. It is not copied into backgroundColor.
     */
    public final void setInitialBackgroundColor(final Color c) {
        initialBackgroundColor = c;
    } // end of setInitialBackgroundColor(Color)


    /**
     * Same rule as getFontColor: null until a background color is picked, otherwise the picked
     * color unless it is the very object passed in.
     */
    public final Color getBackgroundColor() {
        Color retVal = null;

        if (initialBackgroundColor != backgroundColor) {
            retVal = backgroundColor;
        } // end of if ()

        return retVal;
    } // end of getBackgroundColor()


    /**
     * Starting strike state. populateControls copies it to the check box, and getStrikeChange
     * compares against it.
     */
    public final void setInitialStrike(final boolean v) {
        initialStrike = v;
    } // end of setInitialStrike(boolean)


    /**
     * Returns the new strike state if it differs from the initial one, except when strike went off
     * while underline was newly switched on. That case returns null, so only the underline change
     * is reported. Example: initial strike on, underline off; the user checks underline and strike
     * ends off, so this returns null and getUnderlineChange returns true.
     */
    public final Boolean getStrikeChange() {
        Boolean retVal = null;

        if (initialStrike != strikeSelected) {
            if (!strikeSelected && (initialUnderline != underlineSelected) && underlineSelected) {
                // Ignore this selection.
            } else {
                retVal = strikeSelected;
            } // end of else
        } // end of if ()

        return retVal;
    } // end of getStrikeChange()


    /**
     * Starting superscript state, compared by getSuperscriptChange.
     */
    public final void setInitialSuperscript(final boolean v) {
        initialSuperscript = v;
    } // end of setInitialSuperscript(boolean)


    /**
     * Same rule as getStrikeChange for the superscript/subscript pair. Turning superscript off is
     * not reported when subscript was newly turned on.
     */
    public final Boolean getSuperscriptChange() {
        Boolean retVal = null;

        if (initialSuperscript != superscriptSelected) {
            if (!superscriptSelected && (initialSubscript != subscriptSelected) && subscriptSelected) {
                // Ignore this selection.
            } else {
                retVal = superscriptSelected;
            } // end of else
        } // end of if ()

        return retVal;
    } // end of getSuperscriptChange()


    /**
     * Starting subscript state, compared by getSubscriptChange.
     */
    public final void setInitialSubscript(final boolean v) {
        initialSubscript = v;
    } // end of setInitialSubscript(boolean)


    /**
     * Mirror of getSuperscriptChange. Turning subscript off is not reported when superscript was
     * newly turned on.
     */
    public final Boolean getSubscriptChange() {
        Boolean retVal = null;

        if (initialSubscript != subscriptSelected) {
            if (!subscriptSelected && (initialSuperscript != superscriptSelected) && superscriptSelected) {
                // Ignore this selection.
            } else {
                retVal = subscriptSelected;
            } // end of else
        } // end of if ()

        return retVal;
    } // end of getSubscriptChange()


    /**
     * Starting underline state, compared by getUnderlineChange.
     */
    public final void setInitialUnderline(final boolean v) {
        initialUnderline = v;
    } // end of setInitialUnderline(boolean)


    /**
     * Mirror of getStrikeChange. Turning underline off is not reported when strike was newly
     * turned on; otherwise any change returns the new state.
     */
    public final Boolean getUnderlineChange() {
        Boolean retVal = null;

        if (initialUnderline != underlineSelected) {
            if (!underlineSelected && (initialStrike != strikeSelected) && strikeSelected) {
                // Ignore this selection.
            } else {
                retVal = underlineSelected;
            } // end of else
        } // end of if ()

        return retVal;
    } // end of getUnderlineChange()


    /**
     * Window closed by the user: close as cancelled.
     */
    void closeFromWindow() {
        // Uses the same code as Cancel, so closing the window never counts as OK.
        closeWith(101);
    } // end of closeFromWindow()


    /**
     * Escape pressed: close as cancelled.
     */
    void closeFromEscape() {
        // Escape also closes with 101, so it is indistinguishable from Cancel.
        closeWith(101);
    } // end of closeFromEscape()


    /**
     * Select the typed font name in the font list.
     */
    void syncFontListToName() {
        // Selects the family equal to the typed text. If none matches, setSelectedValue clears the
        // font list selection, and the typed text stays as it is.
        fontList.setSelectedValue(fontNameField.getText(), true);
    } // end of syncFontListToName()


    /**
     * Select the typed size in the size list.
     */
    void syncSizeListToText() {
        sizeList.setSelectedValue(sizeField.getText(), true);
    } // end of syncSizeListToText()


    /**
     * Let the user pick the font color.
     */
    void chooseFontColor() {
        // Starts the chooser at the current font color, or black if none has been picked yet. A
        // null return from showDialog leaves the color and preview unchanged.
        colorDialog.setTitle("Select Font Color");
        colorDialog.setColor(fontColor != null ? fontColor : Color.BLACK);
        final Color color = colorDialog.showDialog();
        if (color != null) {
            fontColor = color;
            // The button is repainted after fontColor changes, since the button object was built
            // with this dialog.
            fontColorButton.repaint();
            updatePreview();
        } // end of if ()
    } // end of chooseFontColor()


    /**
     * Let the user pick the highlight color.
     */
    void chooseBackgroundColor() {
        // Same flow as chooseFontColor, but it starts at white and writes backgroundColor.
        colorDialog.setTitle("Select Highlight Color");
        colorDialog.setColor(backgroundColor != null ? backgroundColor : Color.WHITE);
        final Color color = colorDialog.showDialog();
        if (color != null) {
            backgroundColor = color;
            bgColorButton.repaint();
            updatePreview();
        } // end of if ()
    } // end of chooseBackgroundColor()


    /**
     * Records the new state from the event (SELECTED versus DESELECTED) before redrawing. The
     * get...Change methods read these flags rather than the check boxes.
     */
    void superscriptChanged(final ItemEvent event) {
        superscriptSelected = event.getStateChange() == ItemEvent.SELECTED;
        updatePreview();
    } // end of superscriptChanged(ItemEvent)


    /**
     * Same pattern for subscript.
     */
    void subscriptChanged(final ItemEvent event) {
        subscriptSelected = event.getStateChange() == ItemEvent.SELECTED;
        updatePreview();
    } // end of subscriptChanged(ItemEvent)


    /**
     * Same pattern for strikethrough.
     */
    void strikeChanged(final ItemEvent event) {
        strikeSelected = event.getStateChange() == ItemEvent.SELECTED;
        updatePreview();
    } // end of strikeChanged(ItemEvent)


    /**
     * Same pattern for underline.
     */
    void underlineChanged(final ItemEvent event) {
        underlineSelected = event.getStateChange() == ItemEvent.SELECTED;
        updatePreview();
    } // end of underlineChanged(ItemEvent)


    /**
     * OK is the only path in this class that sets result to 100.
     */
    void okPressed() {
        closeWith(100);
    } // end of okPressed()


    /**
     * Same code as window close and Escape.
     */
    void cancelPressed() {
        closeWith(101);
    } // end of cancelPressed()


    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Creates every component before any is configured or laid out. The custom panels and the
        // two color buttons receive this dialog.
        backPanel = new BackgroundPanel();
        mainPanel = new JPanel();
        fontPanel = new JPanel();
        fontLabel = new JLabel();
        fontNameField = new JTextField();
        fontScroll = new JScrollPane();
        fontList = new JList();
        styleLabel = new JLabel();
        styleField = new JTextField();
        styleScroll = new JScrollPane();
        styleList = new JList();
        sizeLabel = new JLabel();
        sizeField = new JTextField();
        sizeScroll = new JScrollPane();
        sizeList = new JList();
        fontColorLabel = new JLabel();
        fontColorButton = new FontColorButton(this);
        bgColorLabel = new JLabel();
        bgColorButton = new BackgroundColorButton(this);
        effectPanel = new JPanel();
        superscriptCheck = new JCheckBox();
        subscriptCheck = new JCheckBox();
        strikeCheck = new JCheckBox();
        underlineCheck = new JCheckBox();
        previewPanel = new JPanel();
        previewBox = new PreviewPanel();
        previewLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
    
        // The window does nothing on close by itself. Closing is left to the window listener added
        // below, which is built with this dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Font");
        setName("Form"); // NOI18N
        // Fixed size. The layouts below use hard pixel sizes, and pack sets the final dimensions.
        setResizable(false);
        addWindowListener(new CloseListener(this));
    
        backPanel.setName("backPanel"); // NOI18N
    
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setOpaque(false);
    
        fontPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1,1,1,1), "Font:", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", 1, 11), new java.awt.Color(0, 0, 0))); // NOI18N
        fontPanel.setName("jPanel3"); // NOI18N
        fontPanel.setOpaque(false);
    
        fontLabel.setText("Font:"); // NOI18N
        fontLabel.setName("jLabel1"); // NOI18N
    
        fontNameField.setName("nameText"); // NOI18N
        // The name field gets a key listener built with this dialog.
        fontNameField.addKeyListener(new KeyTypedAdapter(this));
    
        fontScroll.setName("jScrollPane1"); // NOI18N
    
        fontList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fontList.setName("nameList"); // NOI18N
        fontScroll.setViewportView(fontList);
    
        styleLabel.setText("Font style:"); // NOI18N
        styleLabel.setName("jLabel2"); // NOI18N
    
        styleField.setBackground(new java.awt.Color(255, 255, 255));
        // The user cannot type a style. Its text is set only from code, and getFontStyle parses
        // it.
        styleField.setEditable(false);
        styleField.setName("styleText"); // NOI18N
        styleField.addKeyListener(new NoOpKeyAdapter(this));
    
        styleScroll.setName("jScrollPane2"); // NOI18N
    
        // The style model supplies the entries. updatePreview relies on their index order (1 bold,
        // 2 italic, 3 both), and populateControls selects them by label.
        styleList.setModel(new FontStyleListModel());
        styleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        styleList.setName("styleList"); // NOI18N
        styleScroll.setViewportView(styleList);
    
        sizeLabel.setText("Size:"); // NOI18N
        sizeLabel.setName("jLabel5"); // NOI18N
    
        sizeField.setName("sizeText"); // NOI18N
        // The size field gets its own key listener built with this dialog.
        sizeField.addKeyListener(new KeyTypedRelay(this));
    
        sizeScroll.setName("jScrollPane3"); // NOI18N
    
        sizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sizeList.setName("sizeList"); // NOI18N
        sizeScroll.setViewportView(sizeList);
    
        fontColorLabel.setText("Font Color:"); // NOI18N
        fontColorLabel.setName("jLabel3"); // NOI18N
    
        fontColorButton.setBorder(new javax.swing.border.SoftBevelBorder(SoftBevelBorder.RAISED));
        // Turns off the default button fill for the custom color button; the border is set on the
        // line above.
        fontColorButton.setContentAreaFilled(false);
        fontColorButton.setName("fColorButton"); // NOI18N
        // Font and background color buttons get separate action listeners, each built with this
        // dialog.
        fontColorButton.addActionListener(new ActionRelay(this));
    
        bgColorLabel.setText("Background Color:"); // NOI18N
        bgColorLabel.setName("bColorLabel"); // NOI18N
    
        bgColorButton.setBorder(javax.swing.BorderFactory.createBevelBorder(BevelBorder.RAISED));
        bgColorButton.setContentAreaFilled(false);
        bgColorButton.setName("bColorButton"); // NOI18N
        bgColorButton.addActionListener(new ActionRelayAlt(this));
    
        effectPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1,1,1,1), "Effects", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", 1, 11), new java.awt.Color(0, 0, 0))); // NOI18N
        effectPanel.setName("effectPanel"); // NOI18N
        effectPanel.setOpaque(false);
    
        superscriptCheck.setText("Superscript"); // NOI18N
        superscriptCheck.setName("superCheck"); // NOI18N
        superscriptCheck.setOpaque(false);
        // Each effect check box gets its own item listener built with this dialog.
        superscriptCheck.addItemListener(new SuperscriptItemListener(this));
    
        subscriptCheck.setText("Subscript"); // NOI18N
        subscriptCheck.setName("subCheck"); // NOI18N
        subscriptCheck.setOpaque(false);
        subscriptCheck.addItemListener(new SubscriptItemListener(this));
    
        strikeCheck.setText("Strikethrough"); // NOI18N
        strikeCheck.setName("strikeCheck"); // NOI18N
        strikeCheck.setOpaque(false);
        strikeCheck.addItemListener(new StrikeItemListener(this));
    
        underlineCheck.setText("Underline"); // NOI18N
        underlineCheck.setName("underCheck"); // NOI18N
        underlineCheck.setOpaque(false);
        underlineCheck.addItemListener(new UnderlineItemListener(this));
    
        // Two-by-two grid: superscript and subscript in the left column, underline and strike in
        // the right. The rows pair superscript with strike and subscript with underline.
        final GroupLayout effectPanelLayout = new GroupLayout(effectPanel);
        effectPanel.setLayout(effectPanelLayout);
        effectPanelLayout.setHorizontalGroup(
            effectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(effectPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(superscriptCheck)
                    .addComponent(subscriptCheck))
                .addGap(18, 18, 18)
                .addGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(underlineCheck)
                    .addComponent(strikeCheck))
                .addContainerGap(169, Short.MAX_VALUE))
        );
        effectPanelLayout.setVerticalGroup(
            effectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(effectPanelLayout.createSequentialGroup()
                .addGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(superscriptCheck)
                    .addComponent(strikeCheck))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(subscriptCheck)
                    .addComponent(underlineCheck))
                .addContainerGap(6, Short.MAX_VALUE))
        );
    
        previewPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1,1,1,1), "Preview", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", 1, 11), new java.awt.Color(0, 0, 0))); // NOI18N
        previewPanel.setName("previewPanel"); // NOI18N
        previewPanel.setOpaque(false);
    
        previewBox.setBackground(new java.awt.Color(255, 255, 255));
        previewBox.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        previewBox.setName("jPanel6"); // NOI18N
    
        previewLabel.setBackground(new java.awt.Color(255, 255, 255));
        previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
        previewLabel.setToolTipText("Preview");
        previewLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        previewLabel.setName("label"); // NOI18N
        // Opaque, so the white background set above is painted behind the HTML preview.
        previewLabel.setOpaque(true);
    
        // The preview label is fixed at 276 by 46 pixels after a 41-pixel left gap. Large sizes or
        // long text are not given more room.
        final GroupLayout previewBoxLayout = new GroupLayout(previewBox);
        previewBox.setLayout(previewBoxLayout);
        previewBoxLayout.setHorizontalGroup(
            previewBoxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(previewBoxLayout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addComponent(previewLabel, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(44, Short.MAX_VALUE))
        );
        previewBoxLayout.setVerticalGroup(
            previewBoxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(previewBoxLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(previewLabel, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    
        final GroupLayout previewPanelLayout = new GroupLayout(previewPanel);
        previewPanel.setLayout(previewPanelLayout);
        previewPanelLayout.setHorizontalGroup(
            previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(previewBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        previewPanelLayout.setVerticalGroup(
            previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(previewBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    
        // Three columns (name, style, size) share baselines for their labels and fields. The color
        // buttons, effects and preview stack below them.
        final GroupLayout fontPanelLayout = new GroupLayout(fontPanel);
        fontPanel.setLayout(fontPanelLayout);
        fontPanelLayout.setHorizontalGroup(
            fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, fontPanelLayout.createSequentialGroup()
                .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(effectPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, fontPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(fontLabel)
                                .addComponent(fontNameField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                            .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(fontColorLabel)
                                .addComponent(fontScroll, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                .addComponent(fontColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(fontPanelLayout.createSequentialGroup()
                                .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(fontPanelLayout.createSequentialGroup()
                                        .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(fontPanelLayout.createSequentialGroup()
                                                .addGap(7, 7, 7)
                                                .addComponent(styleScroll, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                                            .addComponent(styleField, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                                    .addGroup(fontPanelLayout.createSequentialGroup()
                                        .addComponent(styleLabel)
                                        .addGap(66, 66, 66)))
                                .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(sizeLabel)
                                    .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(sizeField, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(sizeScroll, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, GroupLayout.PREFERRED_SIZE))
                            .addGroup(fontPanelLayout.createSequentialGroup()
                                .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(bgColorButton, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(bgColorLabel, GroupLayout.Alignment.LEADING))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 112, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(previewPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(2, 2, 2))
        );
        fontPanelLayout.setVerticalGroup(
            fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(fontPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fontLabel)
                    .addComponent(styleLabel)
                    .addComponent(sizeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fontNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(styleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(styleScroll, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                        .addComponent(sizeScroll, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))
                    .addComponent(fontScroll, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(fontPanelLayout.createSequentialGroup()
                        .addComponent(fontColorLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(fontColorButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bgColorButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(bgColorLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(effectPanel, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previewPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    
        final GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(fontPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(fontPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    
        // Fixes the button strip at 34 pixels tall while letting it stretch horizontally.
        buttonPanel.setMaximumSize(new java.awt.Dimension(32767, 34));
        buttonPanel.setMinimumSize(new java.awt.Dimension(100, 34));
        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.setOpaque(false);
    
        okButton.setText("Ok"); // NOI18N
        okButton.setName("okButton"); // NOI18N
        okButton.addActionListener(new OkAction(this));
    
        cancelButton.setText("Cancel"); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new CancelAction(this));
    
        final GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // OK and Cancel are 73 pixels wide each, right-aligned with a 27-pixel trailing gap.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(226, Short.MAX_VALUE)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                .addGap(27, 27, 27))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap(20, Short.MAX_VALUE))
        );
    
        // Stacks the main panel over the button strip. The main panel has a 407-pixel preferred
        // height.
        final GroupLayout backPanelLayout = new GroupLayout(backPanel);
        backPanel.setLayout(backPanelLayout);
        backPanelLayout.setHorizontalGroup(
            backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        backPanelLayout.setVerticalGroup(
            backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, backPanelLayout.createSequentialGroup()
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    
        getContentPane().add(backPanel, java.awt.BorderLayout.CENTER);
    
        // Sizes the dialog from the layouts. This runs before the constructor positions the
        // dialog, so it is placed using its real size.
        pack();
    } // end of initComponents()

} // end of FontDialog
