package unnamed;

import com.apple.mrj.MRJQuitHandler;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Main window of the story editor.
 */
public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener {

    /**
     * Menu items, buttons and panels are built and wired once by initComponents2; most start
     * disabled and are enabled elsewhere.
     */
    private JMenuItem aboutItem;
    private JMenuItem activeZoomItem;
    private JMenuItem addBoxItem;
    private JButton addBoxButton;
    private JButton addImageButton;
    JButton canvasColorButton;
    private JMenuItem blogExportItem;
    private JMenuItem publishBlogItem;
    private JMenu booksMenu;
    private JPanel bottomPanel;
    private JMenuItem boxExtentItem;
    private JCheckBoxMenuItem boxMidCheck;
    private JMenu canvasImageMenu;
    private JMenu publishCanvasImageMenu;
    JLayeredPane layeredPane;
    private JCheckBoxMenuItem centerZoomCheck;
    private JMenuItem clipboardExportItem;
    private JMenuItem publishClipboardItem;
    private JMenuItem cloneItem;
    private JMenuItem closeBoxItem;
    private JMenuItem closeStoryItem;
    private JLabel companyLabel;
    private JMenuItem copyItem;
    private JMenuItem cutItem;
    private JMenuItem descriptionItem;
    JButton bottomButton;
    private JMenu editMenu;
    private JMenuItem exitItem;
    private JMenu exportMenu;
    private JMenu fileMenu;
    private JMenuItem findItem;
    private JMenu groupsMenu;
    private JMenuItem helpItem;
    private JMenu helpMenu;
    private JMenu importMenu;
    private JMenuItem imageImportItem;
    private JLabel canvasColorLabel;
    private JPanel zoomControlsPanel;
    private JPopupMenu.Separator fileSeparator1;
    private JPopupMenu.Separator editSeparator3;
    private JPopupMenu.Separator zoomTypeSeparator;
    private JPopupMenu.Separator fileSeparator5;
    private JPopupMenu.Separator fileSeparator6;
    private JPopupMenu.Separator exportSeparator;
    private JPopupMenu.Separator publishSeparator;
    private JPopupMenu.Separator fileSeparator2;
    private JPopupMenu.Separator fileSeparator3;
    private JPopupMenu.Separator fileSeparator4;
    private JPopupMenu.Separator helpSeparator1;
    private JPopupMenu.Separator helpSeparator2;
    private JPopupMenu.Separator fileSeparator7;
    private JPopupMenu.Separator editSeparator1;
    private JPopupMenu.Separator editSeparator2;
    private JLabel zoomCaptionLabel;
    private JPanel leftPanel;
    JButton leftButton;
    private JCheckBoxMenuItem leftZoomCheck;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    private JLabel messageLabel;
    private JMenuItem newBlogItem;
    private JMenuItem newBookItem;
    private JMenu newMenu;
    private JMenuItem newStoryItem;
    private JMenuItem openItem;
    private JMenuItem pageSetupItem;
    private JMenuItem pasteItem;
    private JMenuItem pdfExportItem;
    private JMenuItem pngExportItem;
    private JMenuItem publishPngItem;
    private JMenuItem prefAllItem;
    private JMenuItem prefBoxItem;
    private JMenuItem prefCanvasItem;
    private JMenu preferencesMenu;
    private JMenuItem previewItem;
    private JMenuItem printItem;
    private JProgressBar progressBar;
    JPopupMenu publishMenu;
    JToggleButton publishToggle;
    private JMenu recentMenu;
    private JMenuItem redoItem;
    private JMenuItem replaceItem;
    private JButton resetButton;
    private JButton resetZoomButton;
    private JPanel rightPanel;
    JButton rightButton;
    private JMenuItem rtfExportItem;
    private JMenuItem publishRtfItem;
    private JMenuItem saveAsItem;
    private JMenuItem saveItem;
    private JMenuItem selectAllItem;
    private JMenu shortcutMenu;
    private JMenu slideShowMenu;
    private JMenuItem propertiesItem;
    private JMenu storyMenu;
    private JMenuItem templateItem;
    private JPanel toolBar;
    private JPanel toolPanel;
    private JPanel topPanel;
    private JMenuItem undoItem;
    JButton topButton;
    private JMenuItem upgradeItem;
    private JMenuItem visibleCanvasItem;
    private JMenuItem publishVisibleCanvasItem;
    private JMenuItem visitItem;
    private JMenuItem webExportItem;
    private JMenuItem publishWebItem;
    private ButtonGroup buttonGroup;
    JMenu zoomTypeMenu;
    JToggleButton zoomTypeToggle;
    JComboBox<String> zoomCombo;
    private JLabel zoomLabel;
    JSlider zoomSlider;

    private void initComponents2() {

        pageSetupItem = new JMenuItem();
        previewItem = new JMenuItem();
        boxMidCheck = new JCheckBoxMenuItem();
        zoomTypeMenu = new JMenu();
        centerZoomCheck = new JCheckBoxMenuItem();
        leftZoomCheck = new JCheckBoxMenuItem();
        zoomTypeSeparator = new JPopupMenu.Separator();
        boxExtentItem = new JMenuItem();
        activeZoomItem = new JMenuItem();
        storyMenu = new JMenu();
        closeBoxItem = new JMenuItem();
        newMenu = new JMenu();
        newBookItem = new JMenuItem();
        newBlogItem = new JMenuItem();
        pdfExportItem = new JMenuItem();
        booksMenu = new JMenu();
        importMenu = new JMenu();
        // buttonGroup holds only the zoom-type check items.
        buttonGroup = new ButtonGroup();
        companyLabel = new JLabel();
        groupsMenu = new JMenu();
        slideShowMenu = new JMenu();
        // publishMenu is a free-standing popup whose items repeat the File > Export items. It has
        // its own listener instances and component names ending in "1". It is shown through
        // publishToggle rather than the menu bar.
        publishMenu = new JPopupMenu();
        publishWebItem = new JMenuItem();
        publishRtfItem = new JMenuItem();
        publishCanvasImageMenu = new JMenu();
        publishPngItem = new JMenuItem();
        publishClipboardItem = new JMenuItem();
        publishVisibleCanvasItem = new JMenuItem();
        publishSeparator = new JPopupMenu.Separator();
        publishBlogItem = new JMenuItem();
        // mainPanel uses BorderLayout. The tool bar goes in PAGE_START, the gutters in LINE_START
        // and LINE_END, the layered canvas in CENTER and the status bar in PAGE_END.
        mainPanel = new JPanel();
        toolBar = new JPanel();
        toolPanel = new ToolPanel();
        topPanel = new JPanel();
        addBoxButton = new JButton();
        addImageButton = new JButton();
        zoomCaptionLabel = new JLabel();
        zoomLabel = new JLabel();
        zoomSlider = new JSlider();
        zoomControlsPanel = new JPanel();
        zoomCombo = new JComboBox<>();
        // Like publishToggle, zoomTypeToggle is a toggle that drives a popup-style menu, here
        // zoomTypeMenu, through its item listener.
        zoomTypeToggle = new JToggleButton();
        canvasColorLabel = new JLabel();
        canvasColorButton = new ColorButton();
        resetButton = new JButton();
        resetZoomButton = new JButton();
        // publishToggle is a toggle button, not a plain button. Its ItemListener sees both the
        // selected and the deselected state, so it can open and close the popup menu.
        publishToggle = new JToggleButton();
        leftPanel = new JPanel();
        layeredPane = new JLayeredPane();
        topButton = new JButton();
        bottomButton = new JButton();
        rightButton = new JButton();
        leftButton = new JButton();
        rightPanel = new JPanel();
        bottomPanel = new JPanel();
        progressBar = new JProgressBar();
        messageLabel = new JLabel();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        newStoryItem = new JMenuItem();
        openItem = new JMenuItem();
        templateItem = new JMenuItem();
        saveItem = new JMenuItem();
        saveAsItem = new JMenuItem();
        fileSeparator1 = new JPopupMenu.Separator();
        addBoxItem = new JMenuItem();
        imageImportItem = new JMenuItem();
        fileSeparator2 = new JPopupMenu.Separator();
        cloneItem = new JMenuItem();
        fileSeparator3 = new JPopupMenu.Separator();
        closeStoryItem = new JMenuItem();
        fileSeparator4 = new JPopupMenu.Separator();
        exportMenu = new JMenu();
        webExportItem = new JMenuItem();
        rtfExportItem = new JMenuItem();
        canvasImageMenu = new JMenu();
        pngExportItem = new JMenuItem();
        clipboardExportItem = new JMenuItem();
        visibleCanvasItem = new JMenuItem();
        exportSeparator = new JPopupMenu.Separator();
        blogExportItem = new JMenuItem();
        printItem = new JMenuItem();
        fileSeparator7 = new JPopupMenu.Separator();
        propertiesItem = new JMenuItem();
        descriptionItem = new JMenuItem();
        preferencesMenu = new JMenu();
        prefAllItem = new JMenuItem();
        prefCanvasItem = new JMenuItem();
        prefBoxItem = new JMenuItem();
        fileSeparator5 = new JPopupMenu.Separator();
        recentMenu = new JMenu();
        fileSeparator6 = new JPopupMenu.Separator();
        exitItem = new JMenuItem();
        editMenu = new JMenu();
        undoItem = new JMenuItem();
        redoItem = new JMenuItem();
        editSeparator1 = new JPopupMenu.Separator();
        cutItem = new JMenuItem();
        copyItem = new JMenuItem();
        pasteItem = new JMenuItem();
        editSeparator2 = new JPopupMenu.Separator();
        findItem = new JMenuItem();
        replaceItem = new JMenuItem();
        editSeparator3 = new JPopupMenu.Separator();
        selectAllItem = new JMenuItem();
        helpMenu = new JMenu();
        helpItem = new JMenuItem();
        visitItem = new JMenuItem();
        shortcutMenu = new JMenu();
        helpSeparator1 = new JPopupMenu.Separator();
        upgradeItem = new JMenuItem();
        helpSeparator2 = new JPopupMenu.Separator();
        aboutItem = new JMenuItem();

        pageSetupItem.setMnemonic('G');
        pageSetupItem.setText("Page Setup");
        pageSetupItem.setToolTipText("Page Setup");
        pageSetupItem.setEnabled(false);
        pageSetupItem.setName("pageSetupItem"); // NOI18N

        // getMenuShortcutKeyMask picks the platform's menu modifier (Command on macOS, Ctrl
        // elsewhere), so shortcuts follow local convention. Here Shift is added on top to make
        // Print Preview.
        previewItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        previewItem.setMnemonic('V');
        previewItem.setText("Print Preview");
        previewItem.setToolTipText("Print Preview");
        previewItem.setEnabled(false);
        previewItem.setName("previewItem"); // NOI18N

        // All three zoom-type check items share one ButtonGroup, so checking one unchecks the
        // others. Box-mid is in the group but is never added to zoomTypeMenu here.
        buttonGroup.add(boxMidCheck);
        boxMidCheck.setText("Box-mid Zoom");
        boxMidCheck.setName("boxMidCheck"); // NOI18N
        boxMidCheck.addItemListener(new BoxMidZoomListener(this));

        zoomTypeMenu.setText("Zoom Type");
        zoomTypeMenu.setEnabled(false);
        zoomTypeMenu.setName("zTypeMenu"); // NOI18N

        // Each check item is added to the group before its listener. Later selection changes can
        // then notify the listener for both the newly checked item and the item unchecked by the
        // group.
        buttonGroup.add(centerZoomCheck);
        centerZoomCheck.setText("Center Zoom");
        centerZoomCheck.setName("centerZoomCheck"); // NOI18N
        centerZoomCheck.addItemListener(new CenterZoomListener(this));

        zoomTypeMenu.add(centerZoomCheck);

        buttonGroup.add(leftZoomCheck);
        leftZoomCheck.setText("Left-Top Zoom");
        leftZoomCheck.setName("leftZoomCheck"); // NOI18N
        leftZoomCheck.addItemListener(new LeftZoomListener(this));

        zoomTypeMenu.add(leftZoomCheck);

        // The separator divides the exclusive zoom-type choices above it from the one-shot zoom
        // commands below it.
        zoomTypeSeparator.setName("jSeparator11"); // NOI18N
        zoomTypeMenu.add(zoomTypeSeparator);

        boxExtentItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_0, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK));
        boxExtentItem.setText("Zoom box extents");
        boxExtentItem.setName("boxExtentItem"); // NOI18N
        boxExtentItem.addActionListener(new BoxExtentListener(this));

        zoomTypeMenu.add(boxExtentItem);

        activeZoomItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK));
        activeZoomItem.setText("Zoom to active box");
        activeZoomItem.setName("activeZoomItem"); // NOI18N
        activeZoomItem.addActionListener(new ActiveZoomListener(this));

        zoomTypeMenu.add(activeZoomItem);

        storyMenu.setMnemonic('S');
        storyMenu.setText("Story");
        storyMenu.setName("storyMenu"); // NOI18N

        closeBoxItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        closeBoxItem.setMnemonic('B');
        closeBoxItem.setText("Close Editor Box");
        closeBoxItem.setToolTipText("Close current editor box");
        closeBoxItem.setEnabled(false);
        closeBoxItem.setName("closeBoxItem"); // NOI18N
        closeBoxItem.addActionListener(new CloseBoxListener(this));

        newMenu.setMnemonic('N');
        newMenu.setText("New");
        newMenu.setToolTipText("Create a new document");
        newMenu.setName("newMenu"); // NOI18N

        newBookItem.setText("New Book");
        newBookItem.setName("newBookItem"); // NOI18N
        newBookItem.addActionListener(new NewBookListener(this));

        newMenu.add(newBookItem);

        newBlogItem.setText("New Blog");
        newBlogItem.setEnabled(false);
        newBlogItem.setName("newBlogItem"); // NOI18N
        newBlogItem.addActionListener(new NewBlogListener(this));

        newMenu.add(newBlogItem);

        pdfExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        pdfExportItem.setMnemonic('F');
        pdfExportItem.setText("Export PDF");
        pdfExportItem.setToolTipText("Export to pdf file");
        pdfExportItem.setEnabled(false);
        pdfExportItem.setName("pdfExItem"); // NOI18N
        pdfExportItem.addActionListener(new PdfExportListener(this));

        booksMenu.setMnemonic('B');
        booksMenu.setText("Books");
        booksMenu.setName("booksMenu"); // NOI18N

        importMenu.setText("Import");
        importMenu.setEnabled(false);
        importMenu.setName("importMenu"); // NOI18N

        companyLabel.setText("Supported by Northwind Labs.");
        companyLabel.setName("companyLabel"); // NOI18N

        groupsMenu.setMnemonic('G');
        groupsMenu.setText("Groups");
        groupsMenu.setEnabled(false);
        groupsMenu.setName("groupsMenu"); // NOI18N

        slideShowMenu.setMnemonic('S');
        slideShowMenu.setText("Slide Show");
        slideShowMenu.setEnabled(false);
        slideShowMenu.setName("slideShowMenu"); // NOI18N

        publishMenu.setName("publishMenu"); // NOI18N

        // This item uses the same keystroke as webExportItem. The same holds for the RTF, PNG and
        // clipboard pairs. Which item answers a shortcut depends on which of the two is attached
        // to the visible menu hierarchy.
        publishWebItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        publishWebItem.setMnemonic('W');
        publishWebItem.setText("Export for Web (HTML)");
        publishWebItem.setToolTipText("Export to web format(HTML)");
        publishWebItem.setEnabled(false);
        publishWebItem.setName("webExItem1"); // NOI18N
        publishWebItem.addActionListener(new PublishWebListener(this));

        publishMenu.add(publishWebItem);

        publishRtfItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        publishRtfItem.setMnemonic('R');
        publishRtfItem.setText("Export RTF");
        publishRtfItem.setToolTipText("Export to rtf file");
        publishRtfItem.setEnabled(false);
        publishRtfItem.setName("rtfExItem1"); // NOI18N
        publishRtfItem.addActionListener(new PublishRtfListener(this));

        publishMenu.add(publishRtfItem);

        publishCanvasImageMenu.setMnemonic('S');
        publishCanvasImageMenu.setText("Export all Story canvas to an image");
        publishCanvasImageMenu.setEnabled(false);
        publishCanvasImageMenu.setName("canvasImageMenu1"); // NOI18N

        publishPngItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        publishPngItem.setMnemonic('P');
        publishPngItem.setText("Export as PNG");
        publishPngItem.setToolTipText("Export as PNG image");
        publishPngItem.setEnabled(false);
        publishPngItem.setName("pngExItem1"); // NOI18N
        publishPngItem.addActionListener(new PublishPngListener(this));

        publishCanvasImageMenu.add(publishPngItem);

        publishClipboardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        publishClipboardItem.setMnemonic('C');
        publishClipboardItem.setText("To Clipboard");
        publishClipboardItem.setToolTipText("Export to Clipboard");
        publishClipboardItem.setEnabled(false);
        publishClipboardItem.setName("clipExItem1"); // NOI18N
        publishClipboardItem.addActionListener(new PublishClipboardListener(this));

        publishCanvasImageMenu.add(publishClipboardItem);

        publishMenu.add(publishCanvasImageMenu);

        publishVisibleCanvasItem.setMnemonic('V');
        publishVisibleCanvasItem.setText("Export visible window to an image");
        publishVisibleCanvasItem.setToolTipText("Export visible window area as PNG");
        publishVisibleCanvasItem.setEnabled(false);
        publishVisibleCanvasItem.setName("visibleCanvasItem1"); // NOI18N
        publishVisibleCanvasItem.addActionListener(new PublishVisibleCanvasListener(this));

        publishMenu.add(publishVisibleCanvasItem);

        publishSeparator.setName("jSeparator15"); // NOI18N
        publishMenu.add(publishSeparator);

        publishBlogItem.setText("Export to Blog/CMS");
        publishBlogItem.setToolTipText("Export to Blog/CMS");
        publishBlogItem.setEnabled(false);
        publishBlogItem.setName("blogExItem1"); // NOI18N
        publishBlogItem.addActionListener(new PublishBlogListener(this));

        publishMenu.add(publishBlogItem);

        // The window is not closed by the system. StoryWindowListener receives the close request,
        // so the story can be handled before the frame goes away.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setName("Form"); // NOI18N
        addWindowListener(new StoryWindowListener(this));

        mainPanel.setBackground(new Color(255, 255, 255));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setLayout(new BorderLayout());

        // The tool bar is fixed at 102 pixels tall, with a maximum of 32767, the usual "unbounded"
        // size. It stretches in width only.
        toolBar.setMaximumSize(new Dimension(32767, 102));
        toolBar.setMinimumSize(new Dimension(0, 102));
        toolBar.setName("toolBar"); // NOI18N

        toolPanel.setBackground(new Color(122, 122, 122));
        toolPanel.setFocusable(false);
        // toolPanel is fixed at 45 pixels tall, and its vertical layout gap matches that height.
        toolPanel.setMaximumSize(new Dimension(32767, 45));
        toolPanel.setMinimumSize(new Dimension(0, 45));
        toolPanel.setName("toolPanel"); // NOI18N
        toolPanel.setPreferredSize(new Dimension(774, 45));

        // toolPanel's GroupLayout contains only gaps, with no components, so the panel acts as a
        // 45-pixel spacer band unless ToolPanel paints content itself.
        GroupLayout toolPanelLayout = new GroupLayout(toolPanel);
        toolPanel.setLayout(toolPanelLayout);
        toolPanelLayout.setHorizontalGroup(
             toolPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGap(0, 0, Short.MAX_VALUE)
        );
        toolPanelLayout.setVerticalGroup(
             toolPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGap(0, 45, Short.MAX_VALUE)
        );

        topPanel.setBackground(new Color(255, 255, 255));
        // topPanel is fixed at 36 pixels tall. Together with toolPanel's 45 pixels that is 81 of
        // the tool bar's 102. The remainder is unused space below them, because the vertical group
        // stacks them with a zero gap.
        topPanel.setMaximumSize(new Dimension(32767, 36));
        topPanel.setMinimumSize(new Dimension(0, 36));
        topPanel.setName("top"); // NOI18N
        topPanel.setPreferredSize(new Dimension(642, 36));

        addBoxButton.setText("Add Box");
        addBoxButton.setToolTipText("Add an editor box");
        addBoxButton.setEnabled(false);
        addBoxButton.setName("add_box_button"); // NOI18N
        addBoxButton.addActionListener(new AddBoxButtonListener(this));
        addImageButton.setText("Image");
        addImageButton.setToolTipText("Add an image box");
        addImageButton.setEnabled(false);
        addImageButton.setName("add_image_button"); // NOI18N
        addImageButton.addActionListener(new AddImageButtonListener(this));
        // Font style 1 is Font.BOLD.
        zoomCaptionLabel.setFont(new Font("Tahoma", 1, 11));
        zoomCaptionLabel.setLabelFor(zoomSlider);
        zoomCaptionLabel.setText("Zoom:");
        zoomCaptionLabel.setName("label1"); // NOI18N

        zoomLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        zoomLabel.setLabelFor(zoomSlider);
        zoomLabel.setText("0%");
        zoomLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        zoomLabel.setIconTextGap(0);
        zoomLabel.setName("zoom_label"); // NOI18N

        // The slider spans 2 to 400, the same percent range as the zoom combo's 20%–400% entries
        // plus lower values. Maximum is set before minimum so the range is never inverted while it
        // changes.
        zoomSlider.setMaximum(400);
        zoomSlider.setMinimum(2);
        zoomSlider.setPaintTicks(true);
        // With the minimum already at 2, JSlider's model clamps this value into range, so the
        // slider holds 2 while zoomLabel still shows "0%" until a listener updates it.
        zoomSlider.setValue(0);
        zoomSlider.setEnabled(false);
        zoomSlider.setFocusable(false);
        zoomSlider.setName("zoom_slider"); // NOI18N
        zoomSlider.setOpaque(false);
        // SliderChangeListener is added after the range and value are set, so the setup calls
        // above cannot trigger it.
        zoomSlider.addChangeListener(new SliderChangeListener(this));

        zoomControlsPanel.setName("jPanel1"); // NOI18N
        zoomControlsPanel.setOpaque(false);

        zoomCombo.setEditable(true);
        zoomCombo.setMaximumRowCount(9);
        // The entries are display strings such as "125%", and the combo is editable, so
        // ZoomComboListener may receive typed text as well as these values. Nine rows are visible
        // out of 17 entries.
        zoomCombo.setModel(new DefaultComboBoxModel<>(new String[]{"400%", "300%", "250%", "200%", "175%", "150%", "125%", "110%", "100%", "90%", "80%", "70%", "60%", "50%", "40%", "30%", "20%"}));
        zoomCombo.setEnabled(false);
        zoomCombo.setFocusable(false);
        zoomCombo.setName("zoomCombo"); // NOI18N
        // The item listener is attached after the model is installed. Replacing the model earlier
        // therefore cannot fire a zoom change during construction.
        zoomCombo.addItemListener(new ZoomComboListener(this));

        // getResource returns null when the path is missing from the classpath, and ImageIcon then
        // fails. Every icon path used here must therefore be packaged with the class.
        zoomTypeToggle.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/down_array.png"))); // NOI18N
        zoomTypeToggle.setText("Zoom Type");
        zoomTypeToggle.setToolTipText("Select a zoom type");
        zoomTypeToggle.setEnabled(false);
        zoomTypeToggle.setFocusable(false);
        zoomTypeToggle.setHorizontalAlignment(SwingConstants.RIGHT);
        zoomTypeToggle.setHorizontalTextPosition(SwingConstants.LEADING);
        zoomTypeToggle.setIconTextGap(8);
        zoomTypeToggle.setMargin(new Insets(2, 14, 2, 6));
        zoomTypeToggle.setName("zTypeToggle"); // NOI18N
        zoomTypeToggle.addItemListener(new ZoomTypeToggleListener(this));

        canvasColorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        canvasColorLabel.setLabelFor(canvasColorButton);
        canvasColorLabel.setText("Canvas Color:");
        canvasColorLabel.setName("jLabel1"); // NOI18N

        canvasColorButton.setToolTipText("Select canvas color");
        canvasColorButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        canvasColorButton.setFocusable(false);
        canvasColorButton.setName("bColorButton"); // NOI18N
        canvasColorButton.addActionListener(new CanvasColorListener(this));

        resetButton.setText("Reset");
        resetButton.setToolTipText("Reset canvas color");
        resetButton.setFocusable(false);
        resetButton.setName("resetButton"); // NOI18N
        resetButton.addActionListener(new ResetColorListener(this));

        resetZoomButton.setText("Reset Zoom");
        resetZoomButton.setToolTipText("Reset current zoom");
        resetZoomButton.setEnabled(false);
        resetZoomButton.setFocusable(false);
        resetZoomButton.setName("resetZoomButton"); // NOI18N
        resetZoomButton.addActionListener(new ResetZoomListener(this));

        publishToggle.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/down_array.png"))); // NOI18N
        publishToggle.setText("Publish");
        publishToggle.setToolTipText("Publish your story");
        publishToggle.setEnabled(false);
        publishToggle.setFocusable(false);
        publishToggle.setHorizontalAlignment(SwingConstants.RIGHT);
        publishToggle.setHorizontalTextPosition(SwingConstants.LEADING);
        publishToggle.setIconTextGap(8);
        publishToggle.setMargin(new Insets(2, 14, 2, 6));
        publishToggle.setName("publish_button"); // NOI18N
        publishToggle.addItemListener(new PublishToggleListener(this));

        // The RELATED gap before publishToggle may grow up to Short.MAX_VALUE. This pushes
        // publishToggle to the right edge while the other controls stay packed to the left.
        GroupLayout zoomControlsPanelLayout = new GroupLayout(zoomControlsPanel);
        zoomControlsPanel.setLayout(zoomControlsPanelLayout);
        zoomControlsPanelLayout.setHorizontalGroup(
             zoomControlsPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGroup(zoomControlsPanelLayout.createSequentialGroup()
                     .addComponent(zoomCombo, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(zoomTypeToggle)
                     .addGap(4, 4, 4)
                     .addComponent(resetZoomButton)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(canvasColorLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(canvasColorButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(resetButton)
                     .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(publishToggle)
                     .addContainerGap())
        );
        // The 4- and 5-pixel leading gaps line up the buttons and the 21-pixel-high combo
        // vertically against the 30-pixel canvas-color label.
        zoomControlsPanelLayout.setVerticalGroup(
             zoomControlsPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGroup(zoomControlsPanelLayout.createSequentialGroup()
                     .addGroup(zoomControlsPanelLayout.createParallelGroup(Alignment.LEADING)
                         .addGroup(zoomControlsPanelLayout.createParallelGroup(Alignment.CENTER)
                             .addComponent(canvasColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                             .addComponent(canvasColorLabel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                         .addGroup(zoomControlsPanelLayout.createSequentialGroup()
                             .addGap(4, 4, 4)
                             .addComponent(resetZoomButton))
                         .addGroup(zoomControlsPanelLayout.createSequentialGroup()
                             .addGap(4, 4, 4)
                             .addComponent(zoomTypeToggle))
                         .addGroup(zoomControlsPanelLayout.createSequentialGroup()
                             .addGap(4, 4, 4)
                             .addGroup(zoomControlsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                 .addComponent(resetButton)
                                 .addComponent(publishToggle)))
                         .addGroup(zoomControlsPanelLayout.createSequentialGroup()
                             .addGap(5, 5, 5)
                             .addComponent(zoomCombo, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // zoomControlsPanel is the only component that can grow horizontally. Extra top-bar width
        // therefore goes to it, and so to the gap before publishToggle.
        GroupLayout topPanelLayout = new GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        topPanelLayout.setHorizontalGroup(
             topPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGroup(topPanelLayout.createSequentialGroup()
                     .addContainerGap()
                     .addComponent(addBoxButton, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(addImageButton)
                     .addPreferredGap(ComponentPlacement.UNRELATED)
                     .addComponent(zoomCaptionLabel)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(zoomLabel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(zoomSlider, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(zoomControlsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        topPanelLayout.setVerticalGroup(
             topPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGroup(topPanelLayout.createSequentialGroup()
                     .addGroup(topPanelLayout.createParallelGroup(Alignment.LEADING)
                         .addGroup(topPanelLayout.createParallelGroup(Alignment.BASELINE)
                             .addComponent(zoomLabel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                             .addComponent(addBoxButton)
                             .addComponent(addImageButton))
                         .addComponent(zoomCaptionLabel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                         .addComponent(zoomSlider, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                         .addComponent(zoomControlsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout toolBarLayout = new GroupLayout(toolBar);
        toolBar.setLayout(toolBarLayout);
        // Both bands take the full tool-bar width, with 780 as the preferred width.
        toolBarLayout.setHorizontalGroup(
             toolBarLayout.createParallelGroup(Alignment.LEADING)
                 .addComponent(toolPanel, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                 .addComponent(topPanel, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
        );
        toolBarLayout.setVerticalGroup(
             toolBarLayout.createParallelGroup(Alignment.LEADING)
                 .addGroup(toolBarLayout.createSequentialGroup()
                     .addComponent(toolPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addGap(0, 0, 0)
                     .addComponent(topPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        mainPanel.add(toolBar, BorderLayout.PAGE_START);

        leftPanel.setBackground(new Color(255, 255, 255));
        leftPanel.setName("left"); // NOI18N
        leftPanel.setPreferredSize(new Dimension(16, 250));
        // A left-aligned FlowLayout with zero gaps lets child components sit flush in this
        // 16-pixel gutter.
        leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        mainPanel.add(leftPanel, BorderLayout.LINE_START);

        layeredPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        layeredPane.setName("center"); // NOI18N
        // Resize events on the center pane are the hook for keeping the absolutely placed edge
        // buttons and canvas in step with the window size.
        layeredPane.addComponentListener(new ResizeListener(this));

        topButton.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/up.png"))); // NOI18N
        topButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        topButton.setEnabled(false);
        topButton.setFocusable(false);
        topButton.setMargin(new Insets(0, 0, 0, 0));
        topButton.setMaximumSize(new Dimension(73, 23));
        topButton.setMinimumSize(new Dimension(73, 23));
        topButton.setName("upButton"); // NOI18N
        topButton.setOpaque(false);
        topButton.setPreferredSize(new Dimension(73, 23));
        // Each edge button gets a mouse listener, for hover or press behavior, in addition to its
        // action listener for clicks.
        topButton.addMouseListener(new UpButtonMouseListener(this));
        topButton.addActionListener(new UpButtonListener(this));
        // A JLayeredPane has no layout manager, so these scroll buttons are placed with absolute
        // bounds. Their bounds are 14 pixels deep, thinner than their 23-pixel preferred size.
        // ResizeListener on the pane can reposition them when its size changes.
        topButton.setBounds(340, 0, 73, 14);
        // POPUP_LAYER sits above the default layer, so the buttons stay on top of any canvas
        // content added to the pane at lower layers.
        layeredPane.add(topButton, JLayeredPane.POPUP_LAYER);

        bottomButton.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/down.png"))); // NOI18N
        bottomButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        bottomButton.setEnabled(false);
        bottomButton.setFocusable(false);
        bottomButton.setMargin(new Insets(0, 0, 0, 0));
        bottomButton.setMaximumSize(new Dimension(73, 23));
        bottomButton.setMinimumSize(new Dimension(73, 23));
        bottomButton.setName("downButton"); // NOI18N
        bottomButton.setOpaque(false);
        bottomButton.setPreferredSize(new Dimension(73, 23));
        bottomButton.addMouseListener(new DownButtonMouseListener(this));
        bottomButton.addActionListener(new DownButtonListener(this));
        // Here y = 379 puts this 14-pixel-high button at the bottom edge of the initial 393-pixel
        // content height, since 379 + 14 = 393.
        bottomButton.setBounds(340, 379, 73, 14);
        layeredPane.add(bottomButton, JLayeredPane.POPUP_LAYER);

        rightButton.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/right.png"))); // NOI18N
        rightButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        rightButton.setEnabled(false);
        rightButton.setFocusable(false);
        rightButton.setMargin(new Insets(0, 0, 0, 0));
        rightButton.setMaximumSize(new Dimension(23, 73));
        rightButton.setMinimumSize(new Dimension(23, 73));
        rightButton.setName("rightButton"); // NOI18N
        rightButton.setOpaque(false);
        rightButton.setPreferredSize(new Dimension(23, 73));
        rightButton.addMouseListener(new RightButtonMouseListener(this));
        rightButton.addActionListener(new RightButtonListener(this));

        // Here x = 740 puts this 14-pixel-wide button at the right edge of the initial pane width,
        // since 740 + 14 = 754.
        rightButton.setBounds(740, 140, 14, 73);
        layeredPane.add(rightButton, JLayeredPane.POPUP_LAYER);

        leftButton.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/left.png"))); // NOI18N
        leftButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        leftButton.setEnabled(false);
        leftButton.setFocusable(false);
        leftButton.setMargin(new Insets(0, 0, 0, 0));
        leftButton.setMaximumSize(new Dimension(23, 73));
        leftButton.setMinimumSize(new Dimension(23, 73));
        leftButton.setName("leftButton"); // NOI18N
        leftButton.setOpaque(false);
        leftButton.setPreferredSize(new Dimension(23, 73));
        leftButton.addMouseListener(new LeftButtonMouseListener(this));
        leftButton.addActionListener(new LeftButtonListener(this));

        leftButton.setBounds(0, 140, 14, 73);
        layeredPane.add(leftButton, JLayeredPane.POPUP_LAYER);

        // CENTER gives the layered pane all space not claimed by the gutters, the tool bar and the
        // status bar.
        mainPanel.add(layeredPane, BorderLayout.CENTER);

        rightPanel.setBackground(new Color(255, 255, 255));
        rightPanel.setName("right"); // NOI18N
        // The right gutter is 10 pixels wide. Its vertical gap of 393 sets the preferred content
        // height that the edge-button bounds are based on.
        rightPanel.setPreferredSize(new Dimension(10, 250));

        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
             rightPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGap(0, 10, Short.MAX_VALUE)
        );
        rightPanelLayout.setVerticalGroup(
             rightPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGap(0, 393, Short.MAX_VALUE)
        );

        mainPanel.add(rightPanel, BorderLayout.LINE_END);

        bottomPanel.setBackground(new Color(255, 255, 255));
        bottomPanel.setMaximumSize(new Dimension(32767, 20));
        bottomPanel.setMinimumSize(new Dimension(0, 20));
        bottomPanel.setName("bottom"); // NOI18N
        bottomPanel.setPreferredSize(new Dimension(619, 20));

        progressBar.setName("progressBar"); // NOI18N

        // The message label is fixed at 226 pixels wide, which matches the width given to it in
        // the bottom layout.
        messageLabel.setMaximumSize(new Dimension(226, 20));
        messageLabel.setMinimumSize(new Dimension(226, 0));
        messageLabel.setName("messageLabel"); // NOI18N
        messageLabel.setPreferredSize(new Dimension(226, 14));

        GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        // The trailing container gap of 384 can grow without limit, so the progress bar and
        // message label stay anchored left as the window widens.
        bottomPanelLayout.setHorizontalGroup(
             bottomPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGroup(bottomPanelLayout.createSequentialGroup()
                     .addContainerGap()
                     .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                     .addContainerGap(384, Short.MAX_VALUE))
        );
        // The progress bar sits 3 pixels down at 11 pixels tall, inside the 20-pixel status bar.
        // The message label is aligned to the bottom edge.
        bottomPanelLayout.setVerticalGroup(
             bottomPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGroup(bottomPanelLayout.createSequentialGroup()
                     .addGap(3, 3, 3)
                     .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE))
                 .addComponent(messageLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        mainPanel.add(bottomPanel, BorderLayout.PAGE_END);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        menuBar.setName("menuBar"); // NOI18N
        menuBar.setPreferredSize(new Dimension(162, 24));

        fileMenu.setMnemonic('F');
        fileMenu.setText("File");
        fileMenu.setName("fileMenu"); // NOI18N

        newStoryItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        newStoryItem.setMnemonic('N');
        newStoryItem.setText("New Story");
        newStoryItem.setToolTipText("Create a new story document");
        newStoryItem.setName("newStoryItem"); // NOI18N
        newStoryItem.addActionListener(new NewStoryListener(this));

        fileMenu.add(newStoryItem);

        openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        openItem.setMnemonic('O');
        openItem.setText("Open Story");
        openItem.setToolTipText("Open a story document");
        openItem.setName("openItem"); // NOI18N
        openItem.addActionListener(new OpenStoryListener(this));

        fileMenu.add(openItem);

        templateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        templateItem.setMnemonic('T');
        templateItem.setText("Open Template");
        templateItem.setToolTipText("Open a story template");
        templateItem.setName("templateItem"); // NOI18N
        templateItem.addActionListener(new OpenTemplateListener(this));

        fileMenu.add(templateItem);

        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        saveItem.setMnemonic('S');
        saveItem.setText("Save Story");
        saveItem.setToolTipText("Save a story document");
        saveItem.setEnabled(false);
        saveItem.setName("saveItem"); // NOI18N
        saveItem.addActionListener(new SaveStoryListener(this));

        fileMenu.add(saveItem);

        saveAsItem.setMnemonic('V');
        saveAsItem.setText("Save Story As...");
        saveAsItem.setToolTipText("Save story document as");
        saveAsItem.setEnabled(false);
        saveAsItem.setName("saveAsItem"); // NOI18N
        saveAsItem.addActionListener(new SaveStoryAsListener(this));

        fileMenu.add(saveAsItem);

        fileSeparator1.setName("jSeparator1"); // NOI18N
        fileMenu.add(fileSeparator1);

        addBoxItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        addBoxItem.setMnemonic('D');
        addBoxItem.setText("Add Editor Box");
        addBoxItem.setToolTipText("Add a new editor box");
        addBoxItem.setEnabled(false);
        addBoxItem.setName("addBoxItem"); // NOI18N
        addBoxItem.addActionListener(new AddBoxItemListener(this));

        fileMenu.add(addBoxItem);

        imageImportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        imageImportItem.setMnemonic('m');
        imageImportItem.setText("Image Import");
        imageImportItem.setToolTipText("Import an image");
        imageImportItem.setEnabled(false);
        imageImportItem.setName("importPicItem"); // NOI18N
        imageImportItem.addActionListener(new ImageImportListener(this));

        fileMenu.add(imageImportItem);

        fileSeparator2.setName("jSeparator2"); // NOI18N
        fileMenu.add(fileSeparator2);

        cloneItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        cloneItem.setMnemonic('C');
        cloneItem.setText("Clone Editor Box");
        cloneItem.setToolTipText("Clone current editor box");
        cloneItem.setEnabled(false);
        cloneItem.setName("cloneItem"); // NOI18N
        cloneItem.addActionListener(new CloneBoxListener(this));

        fileMenu.add(cloneItem);

        fileSeparator3.setName("jSeparator3"); // NOI18N
        fileMenu.add(fileSeparator3);

        closeStoryItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        closeStoryItem.setMnemonic('e');
        closeStoryItem.setText("Close Story");
        closeStoryItem.setToolTipText("Close current story document");
        closeStoryItem.setEnabled(false);
        closeStoryItem.setName("closeItem"); // NOI18N
        closeStoryItem.addActionListener(new CloseStoryListener(this));

        fileMenu.add(closeStoryItem);

        fileSeparator4.setName("jSeparator4"); // NOI18N
        fileMenu.add(fileSeparator4);

        // Export and its items start disabled. Both the submenu and the items must be enabled
        // before any export can be reached from the File menu.
        exportMenu.setText("Export");
        exportMenu.setEnabled(false);
        exportMenu.setName("exportMenu"); // NOI18N

        webExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        webExportItem.setMnemonic('W');
        webExportItem.setText("Export for Web (HTML)");
        webExportItem.setToolTipText("Export to web format(HTML)");
        webExportItem.setEnabled(false);
        webExportItem.setName("webExItem"); // NOI18N
        webExportItem.addActionListener(new WebExportListener(this));

        exportMenu.add(webExportItem);

        rtfExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        rtfExportItem.setMnemonic('R');
        rtfExportItem.setText("Export RTF");
        rtfExportItem.setToolTipText("Export to rtf file");
        rtfExportItem.setEnabled(false);
        rtfExportItem.setName("rtfExItem"); // NOI18N
        rtfExportItem.addActionListener(new RtfExportListener(this));

        exportMenu.add(rtfExportItem);

        canvasImageMenu.setMnemonic('S');
        canvasImageMenu.setText("Export all Story canvas to an image");
        canvasImageMenu.setEnabled(false);
        canvasImageMenu.setName("canvasImageMenu"); // NOI18N

        pngExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        pngExportItem.setMnemonic('P');
        pngExportItem.setText("Export as PNG");
        pngExportItem.setToolTipText("Export as PNG image");
        pngExportItem.setEnabled(false);
        pngExportItem.setName("pngExItem"); // NOI18N
        pngExportItem.addActionListener(new PngExportListener(this));

        canvasImageMenu.add(pngExportItem);

        clipboardExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        clipboardExportItem.setMnemonic('C');
        clipboardExportItem.setText("To Clipboard");
        clipboardExportItem.setToolTipText("Export to Clipboard");
        clipboardExportItem.setEnabled(false);
        clipboardExportItem.setName("clipExItem"); // NOI18N
        clipboardExportItem.addActionListener(new ClipboardExportListener(this));

        canvasImageMenu.add(clipboardExportItem);

        exportMenu.add(canvasImageMenu);

        visibleCanvasItem.setMnemonic('V');
        visibleCanvasItem.setText("Export visible window to an image");
        visibleCanvasItem.setToolTipText("Export visible window area as PNG");
        visibleCanvasItem.setEnabled(false);
        visibleCanvasItem.setName("visibleCanvasItem"); // NOI18N
        visibleCanvasItem.addActionListener(new VisibleCanvasExportListener(this));

        exportMenu.add(visibleCanvasItem);

        exportSeparator.setName("jSeparator14"); // NOI18N
        exportMenu.add(exportSeparator);

        blogExportItem.setText("Export to Blog/CMS");
        blogExportItem.setToolTipText("Export to Blog/CMS");
        blogExportItem.setEnabled(false);
        blogExportItem.setName("blogExItem"); // NOI18N
        blogExportItem.addActionListener(new BlogExportListener(this));

        exportMenu.add(blogExportItem);

        fileMenu.add(exportMenu);

        printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        printItem.setMnemonic('P');
        printItem.setText("Print");
        printItem.setToolTipText("Print");
        printItem.setEnabled(false);
        printItem.setName("printItem"); // NOI18N
        printItem.addActionListener(new PrintListener(this));

        fileMenu.add(printItem);

        fileSeparator7.setName("jSeparator7"); // NOI18N
        fileMenu.add(fileSeparator7);

        // Properties and Exit use a fixed Alt modifier instead of the platform menu key, so these
        // two shortcuts are the same on every platform.
        propertiesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK));
        propertiesItem.setMnemonic('Y');
        propertiesItem.setText("Properties");
        propertiesItem.setToolTipText("Story Properties");
        propertiesItem.setEnabled(false);
        propertiesItem.setName("statItem"); // NOI18N
        propertiesItem.addActionListener(new PropertiesListener(this));

        fileMenu.add(propertiesItem);

        descriptionItem.setMnemonic('R');
        descriptionItem.setText("Description");
        descriptionItem.setToolTipText("Story Description");
        descriptionItem.setEnabled(false);
        descriptionItem.setName("descItem"); // NOI18N
        descriptionItem.addActionListener(new DescriptionListener(this));

        fileMenu.add(descriptionItem);

        preferencesMenu.setMnemonic('F');
        preferencesMenu.setText("Preferences");
        preferencesMenu.setName("prefMenu"); // NOI18N

        prefAllItem.setMnemonic('A');
        prefAllItem.setText("Prefs - All");
        prefAllItem.setToolTipText("All preferences");
        prefAllItem.setName("prefAllItem"); // NOI18N
        prefAllItem.addActionListener(new PrefAllListener(this));

        preferencesMenu.add(prefAllItem);

        prefCanvasItem.setMnemonic('n');
        prefCanvasItem.setText("Prefs - Canvas");
        prefCanvasItem.setToolTipText("Canvas preferences");
        prefCanvasItem.setName("prefCanvasItem"); // NOI18N
        prefCanvasItem.addActionListener(new PrefCanvasListener(this));

        preferencesMenu.add(prefCanvasItem);

        prefBoxItem.setMnemonic('B');
        prefBoxItem.setText("Prefs - Box");
        prefBoxItem.setToolTipText("Box preferences");
        prefBoxItem.setName("prefBoxItem"); // NOI18N
        prefBoxItem.addActionListener(new PrefBoxListener(this));

        preferencesMenu.add(prefBoxItem);

        fileMenu.add(preferencesMenu);

        fileSeparator5.setName("jSeparator12"); // NOI18N
        fileMenu.add(fileSeparator5);

        recentMenu.setMnemonic('L');
        recentMenu.setText("Recent File List");
        // The recent-files submenu starts empty and disabled. It is filled and enabled elsewhere.
        recentMenu.setEnabled(false);
        recentMenu.setName("recentMenu"); // NOI18N
        fileMenu.add(recentMenu);

        fileSeparator6.setName("jSeparator13"); // NOI18N
        fileMenu.add(fileSeparator6);

        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        exitItem.setMnemonic('X');
        exitItem.setText("Exit");
        exitItem.setToolTipText("Exit application");
        exitItem.setName("exitItem"); // NOI18N
        exitItem.addActionListener(new ExitListener(this));

        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        editMenu.setMnemonic('E');
        editMenu.setText("Edit");
        // The whole Edit menu starts disabled. Its items are individually enabled, so they become
        // usable as soon as the menu is enabled.
        editMenu.setEnabled(false);
        editMenu.setName("editMenu"); // NOI18N

        undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        undoItem.setMnemonic('N');
        undoItem.setText("Undo");
        undoItem.setToolTipText("Undo");
        undoItem.setName("undoItem"); // NOI18N
        undoItem.addActionListener(new UndoListener(this));

        editMenu.add(undoItem);

        redoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        redoItem.setMnemonic('D');
        redoItem.setText("Redo");
        redoItem.setToolTipText("Redo");
        redoItem.setName("redoItem"); // NOI18N
        redoItem.addActionListener(new RedoListener(this));

        editMenu.add(redoItem);

        editSeparator1.setName("jSeparator8"); // NOI18N
        editMenu.add(editSeparator1);

        cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        cutItem.setMnemonic('U');
        cutItem.setText("Cut");
        cutItem.setToolTipText("Cut");
        cutItem.setName("cutItem"); // NOI18N
        cutItem.addActionListener(new CutListener(this));

        editMenu.add(cutItem);

        copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        copyItem.setMnemonic('C');
        copyItem.setText("Copy");
        copyItem.setToolTipText("Copy");
        copyItem.setName("copyItem"); // NOI18N
        copyItem.addActionListener(new CopyListener(this));

        editMenu.add(copyItem);

        pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        pasteItem.setMnemonic('P');
        pasteItem.setText("Paste");
        pasteItem.setToolTipText("Paste");
        pasteItem.setName("pasteItem"); // NOI18N
        pasteItem.addActionListener(new PasteListener(this));

        editMenu.add(pasteItem);

        editSeparator2.setName("jSeparator9"); // NOI18N
        editMenu.add(editSeparator2);

        findItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        findItem.setMnemonic('F');
        findItem.setText("Find");
        findItem.setToolTipText("Find");
        findItem.setName("findItem"); // NOI18N
        findItem.addActionListener(new FindListener(this));

        editMenu.add(findItem);

        replaceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        replaceItem.setMnemonic('R');
        replaceItem.setText("Replace");
        replaceItem.setToolTipText("Replace");
        replaceItem.setName("replaceItem"); // NOI18N
        replaceItem.addActionListener(new ReplaceListener(this));

        editMenu.add(replaceItem);

        editSeparator3.setName("jSeparator10"); // NOI18N
        editMenu.add(editSeparator3);

        selectAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        selectAllItem.setMnemonic('S');
        selectAllItem.setText("Select All");
        selectAllItem.setToolTipText("Select All");
        selectAllItem.setName("selectAllItem"); // NOI18N
        selectAllItem.addActionListener(new SelectAllListener(this));

        editMenu.add(selectAllItem);

        menuBar.add(editMenu);

        helpMenu.setMnemonic('H');
        helpMenu.setText("Help");
        helpMenu.setName("helpMenu"); // NOI18N

        // F1 and F2 are bound with no modifier at all.
        helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpItem.setMnemonic('H');
        helpItem.setText("Help...");
        helpItem.setToolTipText("Help topics");
        helpItem.setName("helpItem"); // NOI18N
        helpItem.addActionListener(new HelpListener(this));

        helpMenu.add(helpItem);

        visitItem.setMnemonic('V');
        visitItem.setText("Visit Website");
        visitItem.setToolTipText("Visit website for more info");
        visitItem.setName("visitItem"); // NOI18N
        visitItem.addActionListener(new VisitWebsiteListener(this));

        helpMenu.add(visitItem);

        // The shortcut list submenu is created empty here.
        shortcutMenu.setMnemonic('S');
        shortcutMenu.setText("Shortcut List");
        shortcutMenu.setName("shortcutMenu"); // NOI18N
        helpMenu.add(shortcutMenu);

        helpSeparator1.setName("jSeparator5"); // NOI18N
        helpMenu.add(helpSeparator1);

        upgradeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        upgradeItem.setMnemonic('U');
        upgradeItem.setText("Upgrade");
        upgradeItem.setToolTipText("Upgrade your copy");
        upgradeItem.setName("upgradeItem"); // NOI18N
        upgradeItem.addActionListener(new UpgradeListener(this));

        helpMenu.add(upgradeItem);

        helpSeparator2.setName("jSeparator6"); // NOI18N
        helpMenu.add(helpSeparator2);

        aboutItem.setMnemonic('A');
        aboutItem.setText("About...");
        aboutItem.setToolTipText("About the software...");
        aboutItem.setName("aboutItem"); // NOI18N
        aboutItem.addActionListener(new AboutListener(this));

        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        // The menu bar is installed before pack, so its height is counted in the frame's packed
        // size.
        setJMenuBar(menuBar);

        // pack sizes the frame from the preferred sizes set above. It must run last, after every
        // component and the menu bar are in place.
        pack();
    }
}
