package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;
import ih.soft.app.gui.component.Editor;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.beans.PropertyChangeListener;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Main editor window with the formatting toolbar. It is registered both as an MRJQuitHandler and
 * as a PropertyChangeListener. The toolbar widgets are package-visible where listener classes in
 * this package reach back into them.
 */
public class MainFrame2 extends JFrame implements MRJQuitHandler,PropertyChangeListener {

    final GdMatApp app;
    final CanvasPanel canvas;

    /**
     * Starts at 0 and is not otherwise touched in this code.
     */
    private int colorInToggle = 0;
    /**
     * Null until something assigns it; callers must check for null before stopping or restarting
     * it.
     */
    Timer timer=null;

    private JMenuItem menuItem;
    private JPanel toolBarPanel;
    private ToggleIconButton boldButton;
    private ToggleIconButton italicButton;
    private ToggleIconButton underlineButton;
    PanelControl fontNameBox;
    PanelControl fontSizeBox;
    ToggleIconButton leftAlignButton;
    private ToggleIconButton centerAlignButton;
    private ToggleIconButton rightAlignButton;
    ToggleIconButton justifyAlignButton;
    ToggleIconButton fontColorButton;
    ToggleIconButton highlightButton;
    ToggleIconButton backColorButton;
    private ToggleIconButton borderColorButton;
    private ToggleIconButton hyperlinkButton;
    ToggleIconButton undoButton;
    ToggleIconButton redoButton;
    ToggleIconButton cutButton;
    ToggleIconButton copyButton;
    ToggleIconButton pasteButton;
    private ToggleIconButton increaseIndentButton;
    private ToggleIconButton decreaseIndentButton;
    GridSpacingPanel gridButton;

    /**
     * Shared by the four alignment buttons, so they act as one group, while every other button
     * gets a private SelectionGroup2.
     */
    SelectionGroup2 alignmentGroup;
    private JSeparator separator1;
    private JSeparator separator2;
    private JSeparator separator3;
    private JSeparator separator4;
    private JSeparator separator5;
    private JSeparator separator6;


    /**
     * Builds every toolbar control, wires its listeners, then lays the controls out in
     * toolBarPanel. Fields must be assigned before the GroupLayout section, because the layout
     * references each of them.
     */
    private void initComponents() {


        // Icons are looked up in the resource map of Editor.class, not of this class. Every
        // "<name>.icon"-style key used below must exist in Editor's resources.
        ResourceMap resourceMap = Application.getInstance(GdMatApp.class).getContext().getResourceMap(Editor.class);

        // The constructor flag is true only for the bold, italic, underline and alignment buttons.
        // The colour, edit, indent and hyperlink buttons pass false.
        boldButton = new ToggleIconButton(true);
        boldButton.setSelectionModel(new SelectionModel());
        // A fresh SelectionGroup2 per button keeps bold, italic and underline independent, so any
        // combination can be on at once.
        boldButton.setSelectionGroup(new SelectionGroup2());
        boldButton.setToolTipText("Bold");
        boldButton.setIcon(resourceMap.getIcon("bold.icon"));
        boldButton.setContentAreaFilled(false);
        boldButton.setName("bold");
        boldButton.setPressedIcon(resourceMap.getIcon("bold.pressedIcon"));
        boldButton.setRolloverIcon(resourceMap.getIcon("bold.rolloverIcon"));
        boldButton.setRolloverSelectedIcon(resourceMap.getIcon("bold.rolloverSelectedIcon"));
        boldButton.setSelectedIcon(resourceMap.getIcon("bold.selectedIcon"));
        // All toolbar buttons use 26x26, which matches the 26-pixel height of the separators.
        // Change them together or the baseline row will look uneven.
        boldButton.setFixedSize(new Dimension(26,26));
        // Bold gets both an action listener for the click and an item listener for selection
        // changes. The same pattern is used for italic, underline and alignment.
        boldButton.addActionListener(new BoldToggleListener());
        boldButton.addItemListener(new BoldItemListener());

        italicButton = new ToggleIconButton(true);
        italicButton.setSelectionModel(new SelectionModel());
        italicButton.setSelectionGroup(new SelectionGroup2());
        italicButton.setToolTipText("Italic");
        italicButton.setIcon(resourceMap.getIcon("italic.icon"));
        italicButton.setContentAreaFilled(false);
        italicButton.setName("italic");
        italicButton.setPressedIcon(resourceMap.getIcon("italic.pressedIcon"));
        italicButton.setRolloverIcon(resourceMap.getIcon("italic.rolloverIcon"));
        italicButton.setRolloverSelectedIcon(resourceMap.getIcon("italic.rolloverSelectedIcon"));
        italicButton.setSelectedIcon(resourceMap.getIcon("italic.selectedIcon"));
        italicButton.setFixedSize(new Dimension(26,26));
        italicButton.addActionListener(new ItalicToggleListener());
        italicButton.addItemListener(new ItalicItemListener());

        underlineButton = new ToggleIconButton(true);
        underlineButton.setSelectionModel(new SelectionModel());
        underlineButton.setSelectionGroup(new SelectionGroup2());
        underlineButton.setToolTipText("Underline");
        underlineButton.setIcon(resourceMap.getIcon("underline.icon"));
        underlineButton.setContentAreaFilled(false);
        underlineButton.setName("underline");
        underlineButton.setPressedIcon(resourceMap.getIcon("underline.pressedIcon"));
        underlineButton.setRolloverIcon(resourceMap.getIcon("underline.rolloverIcon"));
        underlineButton.setRolloverSelectedIcon(resourceMap.getIcon("underline.rolloverSelectedIcon"));
        underlineButton.setSelectedIcon(resourceMap.getIcon("underline.selectedIcon"));
        underlineButton.setFixedSize(new Dimension(26,26));
        underlineButton.addActionListener(new UnderlineToggleListener());
        underlineButton.addItemListener(new UnderlineItemListener());

        // Vertical separators are pinned to 2x26 through min, preferred and max sizes, so the
        // layout can never stretch them.
        separator1 = new JSeparator(SwingConstants.VERTICAL);
        separator1.setBackground(new Color(140, 140, 140));
        separator1.setForeground(new Color(160, 160, 160));
        separator1.setName("separator1");
        separator1.setMinimumSize(new Dimension(2, 26));
        separator1.setPreferredSize(new Dimension(2, 26));
        separator1.setMaximumSize(new Dimension(2, 26));

        fontNameBox = new PanelControl();
        // The font list comes from the fonts installed on the running machine, so its contents and
        // length differ between hosts.
        GraphicsEnvironment ge = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment();
        fontNameBox.setModel(new DefaultComboBoxModel(ge.getAvailableFontFamilyNames()));
        // Editable, so a family name not in the installed list can be typed in. The item listener
        // must cope with such names.
        fontNameBox.setEditable(true);
        fontNameBox.setName("fontNameCombo");
        fontNameBox.setFixedSize(new Dimension(160, 22));
        fontNameBox.addItemListener(new FontNameItemListener(this));

        fontSizeBox = new PanelControl();
        // Preset sizes run from 8 to 72. Small sizes step by 1, mid sizes step by 2, and larger
        // sizes jump (36, 48, 72). Because the box is editable, values outside this list can still
        // arrive.
        Integer sizeArray[] = {new Integer(8), new Integer(9), new Integer(10), new Integer(11), new Integer(12), new Integer(14), new Integer(16), new Integer(18), new Integer(20), new Integer(22), new Integer(24), new Integer(26), new Integer(28), new Integer(36), new Integer(48), new Integer(72)};
        fontSizeBox.setModel(new DefaultComboBoxModel(sizeArray));
        fontSizeBox.setEditable(true);
        fontSizeBox.setName("fontSizeCombo");
        // 80 pixels wide, against 160 for the font name box. Both are 22 pixels high, 4 less than
        // the buttons.
        fontSizeBox.setFixedSize(new Dimension(80, 22));
        fontSizeBox.addItemListener(new FontSizeChangeListener(this));

        separator2 = new JSeparator(SwingConstants.VERTICAL);
        separator2.setBackground(new Color(140, 140, 140));
        separator2.setForeground(new Color(160, 160, 160));
        separator2.setName("separator2");
        separator2.setMinimumSize(new Dimension(2, 26));
        separator2.setPreferredSize(new Dimension(2, 26));
        separator2.setMaximumSize(new Dimension(2, 26));

        // The colour buttons pass false to the constructor and each keeps its own SelectionGroup2,
        // so they never deselect one another.
        fontColorButton = new ToggleIconButton(false);
        fontColorButton.setSelectionModel(new SelectionModel());
        fontColorButton.setSelectionGroup(new SelectionGroup2());
        fontColorButton.setToolTipText("Font Color");
        // Font colour starts at black and gets no default colour. Highlight and background below
        // get white as both the current and the default colour.
        fontColorButton.setColor(TextBox.BLACK);
        fontColorButton.setIcon(resourceMap.getIcon("fontColor.icon"));
        fontColorButton.setContentAreaFilled(false);
        fontColorButton.setName("fontColor");
        fontColorButton.setPressedIcon(resourceMap.getIcon("fontColor.pressedIcon"));
        fontColorButton.setRolloverIcon(resourceMap.getIcon("fontColor.rolloverIcon"));
        fontColorButton.setRolloverSelectedIcon(resourceMap.getIcon("fontColor.rolloverSelectedIcon"));
        fontColorButton.setSelectedIcon(resourceMap.getIcon("fontColor.selectedIcon"));
        fontColorButton.setFixedSize(new Dimension(26,26));
        fontColorButton.addActionListener(new FontColorListener(this));

        highlightButton = new ToggleIconButton(false);
        highlightButton.setSelectionModel(new SelectionModel());
        highlightButton.setSelectionGroup(new SelectionGroup2());
        highlightButton.setToolTipText("Highlight Color");
        highlightButton.setColor(TextBox.WHITE);
        // Setting the default colour as well as the current colour gives the button a value to
        // fall back to. The font colour button is not given one.
        highlightButton.setDefaultColor(TextBox.WHITE);
        highlightButton.setIcon(resourceMap.getIcon("highlightColor.icon"));
        highlightButton.setContentAreaFilled(false);
        highlightButton.setName("highlightColor");
        highlightButton.setPressedIcon(resourceMap.getIcon("highlightColor.pressedIcon"));
        highlightButton.setRolloverIcon(resourceMap.getIcon("highlightColor.rolloverIcon"));
        highlightButton.setRolloverSelectedIcon(resourceMap.getIcon("highlightColor.rolloverSelectedIcon"));
        highlightButton.setSelectedIcon(resourceMap.getIcon("highlightColor.selectedIcon"));
        highlightButton.setFixedSize(new Dimension(26,26));
        highlightButton.addActionListener(new HighlightColorListener(this));

        backColorButton = new ToggleIconButton(false);
        backColorButton.setSelectionModel(new SelectionModel());
        backColorButton.setSelectionGroup(new SelectionGroup2());
        backColorButton.setToolTipText("Background Color");
        backColorButton.setColor(TextBox.WHITE);
        backColorButton.setDefaultColor(TextBox.WHITE);
        backColorButton.setIcon(resourceMap.getIcon("backColor.icon"));
        backColorButton.setContentAreaFilled(false);
        backColorButton.setName("backColor");
        backColorButton.setPressedIcon(resourceMap.getIcon("backColor.pressedIcon"));
        backColorButton.setRolloverIcon(resourceMap.getIcon("backColor.rolloverIcon"));
        backColorButton.setRolloverSelectedIcon(resourceMap.getIcon("backColor.rolloverSelectedIcon"));
        backColorButton.setSelectedIcon(resourceMap.getIcon("backColor.selectedIcon"));
        backColorButton.setFixedSize(new Dimension(26,26));
        backColorButton.addActionListener(new BackgroundColorListener(this));

        borderColorButton = new ToggleIconButton(false);
        borderColorButton.setSelectionModel(new SelectionModel());
        borderColorButton.setSelectionGroup(new SelectionGroup2());
        // Border colour gets neither a starting nor a default colour here.
        borderColorButton.setToolTipText("Editor Border Color");
        borderColorButton.setIcon(resourceMap.getIcon("borderColor.icon"));
        borderColorButton.setContentAreaFilled(false);
        borderColorButton.setName("borderColor");
        borderColorButton.setPressedIcon(resourceMap.getIcon("borderColor.pressedIcon"));
        borderColorButton.setRolloverIcon(resourceMap.getIcon("borderColor.rolloverIcon"));
        borderColorButton.setRolloverSelectedIcon(resourceMap.getIcon("borderColor.rolloverSelectedIcon"));
        borderColorButton.setSelectedIcon(resourceMap.getIcon("borderColor.selectedIcon"));
        borderColorButton.setFixedSize(new Dimension(26,26));
        borderColorButton.addActionListener(new BorderColorListener(this));

        separator3 = new JSeparator(SwingConstants.VERTICAL);
        separator3.setBackground(new Color(140, 140, 140));
        separator3.setForeground(new Color(160, 160, 160));
        separator3.setName("separator3");
        separator3.setMinimumSize(new Dimension(2, 26));
        separator3.setPreferredSize(new Dimension(2, 26));
        separator3.setMaximumSize(new Dimension(2, 26));

        //---- leftAlignButton ----
        alignmentGroup = new SelectionGroup2();
        leftAlignButton = new ToggleIconButton(true);
        leftAlignButton.setSelectionModel(new SelectionModel());
        // Joining alignmentGroup is what ties the four alignment buttons together; give a new
        // alignment button this group, not a new one.
        leftAlignButton.setSelectionGroup(alignmentGroup);
        leftAlignButton.setSelected(true);
        leftAlignButton.setToolTipText("Align Left");
        leftAlignButton.setIcon(resourceMap.getIcon("leftAlign.icon"));
        leftAlignButton.setContentAreaFilled(false);
        leftAlignButton.setName("leftAlign");
        leftAlignButton.setPressedIcon(resourceMap.getIcon("leftAlign.pressedIcon"));
        leftAlignButton.setRolloverIcon(resourceMap.getIcon("leftAlign.rolloverIcon"));
        leftAlignButton.setRolloverSelectedIcon(resourceMap.getIcon("leftAlign.rolloverSelectedIcon"));
        leftAlignButton.setSelectedIcon(resourceMap.getIcon("leftAlign.selectedIcon"));
        leftAlignButton.setFixedSize(new Dimension(26,26));

        leftAlignButton.addActionListener(new AlignmentListener(this));
        // Left alignment uses a StyleToggleListener for item events, unlike the other three, which
        // each have their own item listener class.
        leftAlignButton.addItemListener(new StyleToggleListener());

        centerAlignButton = new ToggleIconButton(true);
        centerAlignButton.setSelectionModel(new SelectionModel());
        centerAlignButton.setSelectionGroup(alignmentGroup);
        // The tooltip marks center as display only. Right and justify carry the same tag, but left
        // does not.
        centerAlignButton.setToolTipText("Center [Display only]");
        centerAlignButton.setIcon(resourceMap.getIcon("centerAlign.icon"));
        centerAlignButton.setContentAreaFilled(false);
        centerAlignButton.setName("centerAlign");
        centerAlignButton.setPressedIcon(resourceMap.getIcon("centerAlign.pressedIcon"));
        centerAlignButton.setRolloverIcon(resourceMap.getIcon("centerAlign.rolloverIcon"));
        centerAlignButton.setRolloverSelectedIcon(resourceMap.getIcon("centerAlign.rolloverSelectedIcon"));
        centerAlignButton.setSelectedIcon(resourceMap.getIcon("centerAlign.selectedIcon"));
        centerAlignButton.setFixedSize(new Dimension(26,26));

        centerAlignButton.addActionListener(new CenterAlignActionListener(this));
        centerAlignButton.addItemListener(new CenterAlignItemListener());

        //---- rightAlignButton ----
        rightAlignButton = new ToggleIconButton(true);
        rightAlignButton.setSelectionModel(new SelectionModel());
        rightAlignButton.setSelectionGroup(alignmentGroup);
        rightAlignButton.setToolTipText("Align Right [Display only]");
        rightAlignButton.setIcon(resourceMap.getIcon("rightAlign.icon"));
        rightAlignButton.setContentAreaFilled(false);
        rightAlignButton.setName("rightAlign");
        rightAlignButton.setPressedIcon(resourceMap.getIcon("rightAlign.pressedIcon"));
        rightAlignButton.setRolloverIcon(resourceMap.getIcon("rightAlign.rolloverIcon"));
        rightAlignButton.setRolloverSelectedIcon(resourceMap.getIcon("rightAlign.rolloverSelectedIcon"));
        rightAlignButton.setSelectedIcon(resourceMap.getIcon("rightAlign.selectedIcon"));
        rightAlignButton.setFixedSize(new Dimension(26,26));

        rightAlignButton.addActionListener(new RightAlignActionListener(this));
        rightAlignButton.addItemListener(new RightAlignItemListener());

        //---- justifyAlignButton ----
        justifyAlignButton = new ToggleIconButton(true);
        justifyAlignButton.setSelectionModel(new SelectionModel());
        justifyAlignButton.setSelectionGroup(alignmentGroup);
        justifyAlignButton.setToolTipText("Justify [Display only]");
        justifyAlignButton.setIcon(resourceMap.getIcon("justifyAlign.icon"));
        justifyAlignButton.setContentAreaFilled(false);
        justifyAlignButton.setName("justifyAlign");
        justifyAlignButton.setPressedIcon(resourceMap.getIcon("justifyAlign.pressedIcon"));
        justifyAlignButton.setRolloverIcon(resourceMap.getIcon("justifyAlign.rolloverIcon"));
        justifyAlignButton.setRolloverSelectedIcon(resourceMap.getIcon("justifyAlign.rolloverSelectedIcon"));
        justifyAlignButton.setSelectedIcon(resourceMap.getIcon("justifyAlign.selectedIcon"));
        justifyAlignButton.setFixedSize(new Dimension(26,26));

        justifyAlignButton.addActionListener(new JustifyAlignActionListener(this));
        justifyAlignButton.addItemListener(new JustifyAlignItemListener());

        separator4 = new JSeparator(SwingConstants.VERTICAL);
        separator4.setBackground(new Color(140, 140, 140));
        separator4.setForeground(new Color(160, 160, 160));
        separator4.setName("separator4");
        separator4.setMinimumSize(new Dimension(2, 26));
        separator4.setPreferredSize(new Dimension(2, 26));
        separator4.setMaximumSize(new Dimension(2, 26));

        //---- undoButton ----
        undoButton = new ToggleIconButton(false);
        undoButton.setSelectionModel(new SelectionModel());
        undoButton.setSelectionGroup(new SelectionGroup2());
        undoButton.setToolTipText("Undo");
        // Undo and redo start disabled, and their disabled icons are set for that state. Something
        // else must enable them once there is history.
        undoButton.setEnabled(false);
        undoButton.setIcon(resourceMap.getIcon("undo.icon"));
        undoButton.setDisabledIcon(resourceMap.getIcon("undo.disabledIcon"));
        undoButton.setContentAreaFilled(false);
        undoButton.setName("undo");
        undoButton.setPressedIcon(resourceMap.getIcon("undo.pressedIcon"));
        undoButton.setRolloverIcon(resourceMap.getIcon("undo.rolloverIcon"));
        undoButton.setRolloverSelectedIcon(resourceMap.getIcon("undo.rolloverSelectedIcon"));
        undoButton.setSelectedIcon(resourceMap.getIcon("undo.selectedIcon"));
        undoButton.setFixedSize(new Dimension(26,26));

        undoButton.addActionListener(new UndoStateListener(this));
        // Only undo watches its own property changes, through EnabledPropertyListener. Redo has no
        // such listener.
        undoButton.addPropertyChangeListener(new EnabledPropertyListener());

        //---- redoButton ----
        redoButton = new ToggleIconButton(false);
        redoButton.setSelectionModel(new SelectionModel());
        redoButton.setSelectionGroup(new SelectionGroup2());
        redoButton.setToolTipText("Redo");
        redoButton.setEnabled(false);
        redoButton.setIcon(resourceMap.getIcon("redo.icon"));
        redoButton.setDisabledIcon(resourceMap.getIcon("redo.disabledIcon"));
        redoButton.setContentAreaFilled(false);
        redoButton.setName("redo");
        redoButton.setPressedIcon(resourceMap.getIcon("redo.pressedIcon"));
        redoButton.setRolloverIcon(resourceMap.getIcon("redo.rolloverIcon"));
        redoButton.setRolloverSelectedIcon(resourceMap.getIcon("redo.rolloverSelectedIcon"));
        redoButton.setSelectedIcon(resourceMap.getIcon("redo.selectedIcon"));
        redoButton.setFixedSize(new Dimension(26,26));

        redoButton.addActionListener(new RedoStateListener(this));

        separator5 = new JSeparator(SwingConstants.VERTICAL);
        separator5.setBackground(new Color(140, 140, 140));
        separator5.setForeground(new Color(160, 160, 160));
        separator5.setName("separator5");
        separator5.setMinimumSize(new Dimension(2, 26));
        separator5.setPreferredSize(new Dimension(2, 26));
        separator5.setMaximumSize(new Dimension(2, 26));

        //---- cutButton ----
        cutButton = new ToggleIconButton(false);
        cutButton.setSelectionModel(new SelectionModel());
        cutButton.setSelectionGroup(new SelectionGroup2());
        cutButton.setToolTipText("Cut");
        cutButton.setIcon(resourceMap.getIcon("cutButton.icon"));
        cutButton.setContentAreaFilled(false);
        cutButton.setName("cutButton");
        cutButton.setPressedIcon(resourceMap.getIcon("cutButton.pressedIcon"));
        cutButton.setRolloverIcon(resourceMap.getIcon("cutButton.rolloverIcon"));
        cutButton.setRolloverSelectedIcon(resourceMap.getIcon("cutButton.rolloverSelectedIcon"));
        cutButton.setSelectedIcon(resourceMap.getIcon("cutButton.selectedIcon"));
        cutButton.setFixedSize(new Dimension(26,26));

        cutButton.addActionListener(new CutActionListener());

        //---- copyButton ----
        copyButton = new ToggleIconButton(false);
        copyButton.setSelectionModel(new SelectionModel());
        copyButton.setSelectionGroup(new SelectionGroup2());
        copyButton.setToolTipText("Copy");
        copyButton.setIcon(resourceMap.getIcon("copyButton.icon"));
        copyButton.setContentAreaFilled(false);
        copyButton.setName("copyButton");
        copyButton.setPressedIcon(resourceMap.getIcon("copyButton.pressedIcon"));
        copyButton.setRolloverIcon(resourceMap.getIcon("copyButton.rolloverIcon"));
        copyButton.setRolloverSelectedIcon(resourceMap.getIcon("copyButton.rolloverSelectedIcon"));
        copyButton.setSelectedIcon(resourceMap.getIcon("copyButton.selectedIcon"));
        copyButton.setFixedSize(new Dimension(26,26));

        copyButton.addActionListener(new CopyActionListener());

        //---- pasteButton ----
        pasteButton = new ToggleIconButton(false);
        pasteButton.setSelectionModel(new SelectionModel());
        pasteButton.setSelectionGroup(new SelectionGroup2());
        pasteButton.setToolTipText("Paste");
        pasteButton.setIcon(resourceMap.getIcon("pasteButton.icon"));
        pasteButton.setContentAreaFilled(false);
        pasteButton.setName("pasteButton");
        pasteButton.setPressedIcon(resourceMap.getIcon("pasteButton.pressedIcon"));
        pasteButton.setRolloverIcon(resourceMap.getIcon("pasteButton.rolloverIcon"));
        pasteButton.setRolloverSelectedIcon(resourceMap.getIcon("pasteButton.rolloverSelectedIcon"));
        pasteButton.setSelectedIcon(resourceMap.getIcon("pasteButton.selectedIcon"));
        pasteButton.setFixedSize(new Dimension(26,26));

        pasteButton.addActionListener(new PasteActionListener());

        separator6 = new JSeparator(SwingConstants.VERTICAL);
        separator6.setBackground(new Color(140, 140, 140));
        separator6.setForeground(new Color(160, 160, 160));
        separator6.setName("separator6");
        separator6.setMinimumSize(new Dimension(2, 26));
        separator6.setPreferredSize(new Dimension(2, 26));
        separator6.setMaximumSize(new Dimension(2, 26));

        //---- increaseIndentButton ----
        increaseIndentButton = new ToggleIconButton(false);
        increaseIndentButton.setSelectionModel(new SelectionModel());
        increaseIndentButton.setSelectionGroup(new SelectionGroup2());
        increaseIndentButton.setToolTipText("Increase Indent");
        increaseIndentButton.setIcon(resourceMap.getIcon("increaseIndentButton.icon"));
        increaseIndentButton.setContentAreaFilled(false);
        increaseIndentButton.setName("increaseIndentButton");
        increaseIndentButton.setPressedIcon(resourceMap.getIcon("increaseIndentButton.pressedIcon"));
        increaseIndentButton.setRolloverIcon(resourceMap.getIcon("increaseIndentButton.rolloverIcon"));
        increaseIndentButton.setRolloverSelectedIcon(resourceMap.getIcon("increaseIndentButton.rolloverSelectedIcon"));
        increaseIndentButton.setSelectedIcon(resourceMap.getIcon("increaseIndentButton.selectedIcon"));
        increaseIndentButton.setFixedSize(new Dimension(26,26));

        increaseIndentButton.addActionListener(new IncreaseIndentListener());

        //---- decreaseIndentButton ----
        decreaseIndentButton = new ToggleIconButton(false);
        decreaseIndentButton.setSelectionModel(new SelectionModel());
        decreaseIndentButton.setSelectionGroup(new SelectionGroup2());
        decreaseIndentButton.setToolTipText("Decrease Indent");
        decreaseIndentButton.setIcon(resourceMap.getIcon("decreaseIndentButton.icon"));
        decreaseIndentButton.setContentAreaFilled(false);
        decreaseIndentButton.setName("decreaseIndentButton");
        decreaseIndentButton.setPressedIcon(resourceMap.getIcon("decreaseIndentButton.pressedIcon"));
        decreaseIndentButton.setRolloverIcon(resourceMap.getIcon("decreaseIndentButton.rolloverIcon"));
        decreaseIndentButton.setRolloverSelectedIcon(resourceMap.getIcon("decreaseIndentButton.rolloverSelectedIcon"));
        decreaseIndentButton.setSelectedIcon(resourceMap.getIcon("decreaseIndentButton.selectedIcon"));
        decreaseIndentButton.setFixedSize(new Dimension(26,26));

        decreaseIndentButton.addActionListener(new DecreaseIndentListener());

        // The hyperlink button is wired to HyperlinkNotAvailableListener, which receives this
        // frame.
        hyperlinkButton = new ToggleIconButton(false);
        hyperlinkButton.setSelectionModel(new SelectionModel());
        hyperlinkButton.setSelectionGroup(new SelectionGroup2());
        hyperlinkButton.setToolTipText("Hyperlink");
        hyperlinkButton.setIcon(resourceMap.getIcon("hyperButton.icon"));
        hyperlinkButton.setContentAreaFilled(false);
        hyperlinkButton.setName("hyperButton");
        hyperlinkButton.setPressedIcon(resourceMap.getIcon("hyperButton.pressedIcon"));
        hyperlinkButton.setRolloverIcon(resourceMap.getIcon("hyperButton.rolloverIcon"));
        hyperlinkButton.setRolloverSelectedIcon(resourceMap.getIcon("hyperButton.rolloverSelectedIcon"));
        hyperlinkButton.setSelectedIcon(resourceMap.getIcon("hyperButton.selectedIcon"));
        hyperlinkButton.setFixedSize(new Dimension(26,26));

        hyperlinkButton.addActionListener(new HyperlinkNotAvailableListener(this));

        // The grid control is a GridSpacingPanel rather than a ToggleIconButton. It still takes
        // the same selection model and group calls.
        gridButton = new GridSpacingPanel();
        gridButton.setSelectionModel(new SelectionModel());
        gridButton.setSelectionGroup(new SelectionGroup2());
        gridButton.setToolTipText("Grid Spacing");
        gridButton.setName("gridButton");
        // Starts disabled. Its GridPropertyListener, spacing listener and visibility listener all
        // receive this frame.
        gridButton.setEnabled(false);

        gridButton.addSpacingListener(new GridSpacingListener(this));
        gridButton.addVisibilityListener(new GridVisibilityListener(this));
        gridButton.addPropertyChangeListener(new GridPropertyListener(this));

        // The increase/decrease indent buttons are created but not placed in the toolbar.
        GroupLayout toolBarPanelLayout = new GroupLayout(toolBarPanel);
        toolBarPanel.setLayout(toolBarPanelLayout);
        // Left-to-right order differs from creation order. Separator5 sits after the font size
        // box, and separator2 after paste. Undo and redo come before alignment, and the colour
        // buttons, hyperlink and grid come last. Gaps are 2 pixels inside a group and 5 pixels on
        // each side of a separator.
        toolBarPanelLayout.setHorizontalGroup(
            toolBarPanelLayout.createParallelGroup()
                .addGroup(toolBarPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(boldButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(italicButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(underlineButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(separator1, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(fontNameBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(fontSizeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(separator5, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(cutButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(copyButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(pasteButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(separator2, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(undoButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(redoButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(separator3, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(leftAlignButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(centerAlignButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(rightAlignButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(justifyAlignButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(separator4, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(fontColorButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(highlightButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(hyperlinkButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(separator6, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5, 5, 5)
                    .addComponent(gridButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        // Every placed control sits in one BASELINE-aligned parallel group, so the toolbar is a
        // single row. Any control added to the horizontal group must also be added here, or
        // GroupLayout will have no vertical constraints for it.
        toolBarPanelLayout.setVerticalGroup(
            toolBarPanelLayout.createParallelGroup()
                .addGroup(toolBarPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(toolBarPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(boldButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(italicButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(underlineButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(separator1, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(fontNameBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(fontSizeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(separator2, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(fontColorButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(highlightButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(hyperlinkButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(separator3, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(leftAlignButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(centerAlignButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(rightAlignButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(justifyAlignButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(separator4, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(undoButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(redoButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(separator5, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cutButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(copyButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(pasteButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(separator6, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(gridButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .addContainerGap(30, Integer.MAX_VALUE))
        );


        // Forces the toolbar panel to lay out with the new GroupLayout now rather than waiting for
        // the next layout pass.
        toolBarPanel.validate();

    }

}
