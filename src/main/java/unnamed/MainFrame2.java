package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DropTarget;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;

public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener
{
	/*
	 * SECTION - GLOBAL DATA MEMBERS
	 */
	final GdMatApp app;

	final CanvasPanel canvas;

	final CanvasPane scroller;

	final ColorChooserDialog canvasColorDialog; // color chooser

	final JButton actionButton;

	/*
	 * SECTION - PROPERTY CHANGE FIELDS
	 */
	private PropertyChangeSupport changeSupport;

	private int nextX = 0;

	private int mode = 0x0;

	SelectionGroup boxes = null;

	private int selection = -1;

	private int scale = 1;

	private int step = 1;

	private int columnOffset = 0;

	private int rowOffset = 0;

	StoDocument story = null;

	StoryView aboutDialog = null;

	ApplicationPreferencesDialog applicationPreferencesDialog;

	private BoxPreferencesDialog boxPreferencesDialog;

	StoryDescriptionDialog descriptionDialog = null;

	private StoryPropertiesDialog statisticsDialog = null;

	CanvasPreferencesDialog preferencesDialog;

	FileDialog fileDialog = null;

	FindReplaceDialog findReplaceDialog;

	AutoSaver autoSaver = null;

	Timer autoScrollTimer = null;

	Timer timer = null;

	Timer dragTimer = null;

	Timer repaintTimer = null;

	int autoscrollInterval = 10;

	int scrollStep = 4;

	String pendingAction = null;

	Vector recentFiles = null;

	boolean linkOpening = false;

	static
	{
		new Object();
	}

	final static Object sharedLock = new Object();

	private final Object clipboardKey = new Object();

	private JMenuItem aboutItem;

	private JMenuItem activeZoomItem;

	private JMenuItem addBoxItem;

	private JButton addBoxButton;

	private JButton addImageButton;

	JButton backgroundResetButton;

	private JMenuItem blogExportItem;

	private JMenuItem exportMenuItem;

	private JMenu booksMenu;

	private JPanel bottomPanel;

	private JMenuItem boxExtentItem;

	private JCheckBoxMenuItem boxMidCheck;

	private JMenu editMenu;

	private JMenu publishCanvasImageMenu;

	JLayeredPane layeredPane;

	private JCheckBoxMenuItem gridMenuItem;

	private JMenuItem clipboardExportItem;

	private JMenuItem pasteMenuItem;

	private JMenuItem cloneItem;

	private JMenuItem saveMenuItem;

	private JMenuItem closeStoryItem;

	private JLabel companyLabel;

	private JMenuItem closeMenuItem;

	private JMenuItem cutItem;

	private JMenuItem descriptionItem;

	JButton bottomButton;

	private JMenu editMenu2;

	private JMenuItem exitItem;

	private JMenu exportMenu;

	private JMenu editMenu3;

	private JMenuItem exportMenuItem2;

	private JMenu groupsMenu;

	private JMenuItem printMenuItem;

	private JMenu helpMenu;

	private JMenu importMenu;

	private JMenuItem aboutMenuItem2;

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

	private JPopupMenu.Separator fileSeparator;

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

	private JMenuItem exportRtfItem;

	private JMenuItem alignTopItem;

	private JMenu newMenu;

	private JMenuItem alignBottomItem;

	private JMenuItem alignLeftItem;

	private JMenuItem alignRightItem;

	private JMenuItem cutItem2;

	private JMenuItem closeMenuItem2;

	private JMenuItem newMenuItem;

	private JMenuItem cloneMenuItem;

	private JMenuItem centerItem;

	private JMenuItem gridItem;

	private JMenuItem menuItem;

	private JMenu preferencesMenu;

	private JMenuItem previewItem;

	private JMenuItem aboutMenuItem;

	private JProgressBar progressBar;

	JPopupMenu contextMenu;

	JToggleButton gridToggle;

	private JMenu recentMenu;

	private JMenuItem redoItem;

	private JMenuItem replaceItem;

	private JButton resetButton;

	private JButton alignMenuButton;

	private JPanel rightPanel;

	JButton rightButton;

	private JMenuItem pageSetupMenuItem;

	private JMenuItem publishRtfItem;

	private JMenuItem saveAsItem;

	private JMenuItem boldMenuItem;

	private JMenuItem menuItemMTop;

	private JMenu shortcutMenu;

	private JMenu slideShowMenu;

	private JMenuItem menuItemNTop;

	private JMenu storyMenu;

	private JMenuItem templateItem;

	private JPanel toolBar;

	private JPanel toolBarPanel;

	private JPanel topPanel;

	private JMenuItem undoItem;

	JButton topButton;

	private JMenuItem upgradeItem;

	private JMenuItem webHelpItem;

	private JMenuItem alignMenuItem;

	private JMenuItem menuItemT;

	private JMenuItem groupMenuItem;

	private JMenuItem publishWebItem;

	private ButtonGroup buttonGroup;

	JMenu editToolsMenu;

	JToggleButton showRulersToggle;

	JComboBox zoomCombo;

	private JLabel zoomLabel;

	JSlider zoomSlider;

	String documentPath = null;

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

	SelectionGroup2 alignmentGroup;

	private JSeparator separator1;

	private JSeparator separator2;

	private JSeparator separator3;

	private JSeparator separator4;

	private JSeparator separator5;

	private JSeparator separator6;

	/*
	 * SECTION - CONSTRUCTOR
	 */
	public MainFrame2(GdMatApp paramApp)
	{
		super();
		new Color(0xf2, 0xf2, 0xf2);
		/*
		 * SECTION - INITIALIZE GLOBAL DATA MEMBERS
		 */
		this.app = paramApp;
		/*
		 * SECTION - INITIALIZE RTF VIEWER
		 */
		JEditorPane.registerEditorKitForContentType("text/rtf", "ih.soft.api.text.rtf.RtfEditorKit");
		/*
		 * SECTION - REGISTER LISTENER FOR PROPERTY CHANGE
		 */
		changeSupport = new PropertyChangeSupport(this);
		// The frame listens to its own change support, so notifyChange calls made later, such as
		// the "DONE" event below, come back into propertyChange on this frame.
		changeSupport.addPropertyChangeListener(this);
		setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion());
		setIconImage(GdMatApp.getIcon().getImage());
		/*
		 * SECTION - INITIALIZE COMPONENTS
		 */
		initComponents2();
		loadRecentFiles();
		loadShortcutHelp();
		final MainFrame2 frame = this;
		final ActionMap actions = getRootPane().getActionMap();
		final InputMap inputMap = frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		// On the Mac the frame's menu bar is removed. The shortcuts are therefore bound in the
		// root pane's WHEN_IN_FOCUSED_WINDOW input map, so they work from any focused child of
		// this window without a menu.
		if (GdMatApp.isMac())
		{
			frame.setJMenuBar(null);

			String name = "new-action";
			String key = "NEW_ACTION";
			actions.put(key, new EditorMenuAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "template-action";
			key = "TEMPLATE_ACTION";
			actions.put(key, new ViewAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_T, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "open-action";
			key = "OPEN_ACTION";
			actions.put(key, new StoryEditorNamedAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "add-action";
			key = "ADD_ACTION";
			actions.put(key, new StoryEditorUpdateAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "save-action";
			key = "SAVE_ACTION";
			actions.put(key, new ContextAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "close-story-action";
			key = "CLOSE_STORY_ACTION";
			actions.put(key, new ForwardingNamedAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "clone-action";
			key = "CLONE_ACTION";
			actions.put(key, new ForwardingNamedActionB(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "image-import-action";
			key = "IMAGE_IMPORT_ACTION";
			actions.put(key, new EditorCommandAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "export-web-action";
			key = "WEB_EX_ACTION";
			actions.put(key, new ForwardingAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "export-rtf-action";
			key = "RTF_EX_ACTION";
			actions.put(key, new ExportRtfAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "export-pdf-action";
			key = "PDF_EX_ACTION";
			actions.put(key, new ExportPdfAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "export-png-action";
			key = "PNG_EX_ACTION";
			actions.put(key, new ExportPngAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "export-clipboard-action";
			key = "CLIPBOARD_ACTION";
			actions.put(key, new ExportClipboardAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "properties-action";
			key = "PROPERTIES_ACTION";
			actions.put(key, new PropertiesAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK), key);

			name = "pref-all-action";
			key = "PREF_ALL_ACTION";
			actions.put(key, new PreferencesAllAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			// Cmd+Q stays on the exit item, but the item and its separator are taken out of the
			// menu. Quitting by keyboard then depends only on the EXIT_ACTION binding below.
			exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
			editMenu3.remove(fileSeparator7);
			editMenu3.remove(exitItem);
			name = "exit-action";
			key = "EXIT_ACTION";
			actions.put(key, new ExitAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "undo-menu-action";
			key = "UNDO_MENU_ACTION";
			actions.put(key, new UndoMenuAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "redo-menu-action";
			key = "REDO_MENU_ACTION";
			actions.put(key, new RedoMenuAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "cut-action";
			key = "CUT_ACTION";
			actions.put(key, new CutMenuAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "copy-action";
			key = "COPY_ACTION";
			actions.put(key, new CopyMenuAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "paste-action";
			key = "PASTE_ACTION";
			actions.put(key, new UndoAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "search-action";
			key = "SEARCH_ACTION";
			actions.put(key, new RedoAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "replace-action";
			key = "REPLACE_ACTION";
			actions.put(key, new CutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "select-all-action";
			key = "SELECT_ALL_ACTION";
			actions.put(key, new CopyAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			// The print item and HELP_ACTION share menu-shortcut+slash.
			printMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
			name = "help-action";
			key = "HELP_ACTION";
			actions.put(key, new PasteAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			// The upgrade item and UPGRADE_ACTION share menu-shortcut+Enter.
			upgradeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
			name = "upgrade-action";
			key = "UPGRADE_ACTION";
			actions.put(key, new DeleteAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);
		}
		// The zoom shortcuts are bound on every platform, unlike the Mac-only block above.
		String name = "zoom-1-action";
		String key = "ZOOM_1_ACTION";
		actions.put(key, new ZoomAt100Action(frame, name));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_1, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

		name = "zoom-2-action";
		key = "ZOOM_2_ACTION";
		actions.put(key, new ZoomAt200Action(frame, name));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_2, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

		name = "zoom-3-action";
		key = "ZOOM_3_ACTION";
		actions.put(key, new ZoomAt300Action(frame, name));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_3, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

		name = "zoom-4-action";
		key = "ZOOM_4_ACTION";
		actions.put(key, new ZoomAt400Action(frame, name));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_4, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

		name = "zoom-active-action";
		key = "ZOOM_ACTIVE_ACTION";
		actions.put(key, new ActiveStateAction(frame, name));
		// Menu-shortcut+Shift+A belongs to zoom-active. Menu-shortcut+A without Shift is
		// SELECT_ALL_ACTION on the Mac.
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK), key);

		name = "zoom-extent-action";
		key = "ZOOM_EXTENT_ACTION";
		actions.put(key, new ZoomExtentAction(frame, name));
		// Shift+0 zooms to extent, and plain 0 resets the zoom. The two differ only by the Shift
		// mask.
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_0, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK), key);

		name = "zoom-reset-action";
		key = "ZOOM_RESET_ACTION";
		actions.put(key, new ZoomResetAction(frame, name));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_0, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

		if (GdMatApp.isWindows())
		{
			final JPopupMenu popupMenu = editMenu3.getPopupMenu();
			Border border = popupMenu.getBorder();
			// A border supplied by the look and feel is replaced by the UIManager default. A
			// border set by the application is kept and only wrapped.
			if (border == null || border instanceof UIResource)
			{
				border = UIManager.getBorder("PopupMenu.border");
			}
			// A single CompoundBorder instance, with 2 px of padding on each side, is shared by
			// every popup below.
			final CompoundBorder compoundBorder = new CompoundBorder(border, new EmptyBorder(2, 2, 2, 2));
			popupMenu.setBorder(compoundBorder);

			exportMenu.getPopupMenu().setBorder(compoundBorder);
			editMenu.getPopupMenu().setBorder(compoundBorder);
			importMenu.getPopupMenu().setBorder(compoundBorder);
			preferencesMenu.getPopupMenu().setBorder(compoundBorder);
			groupsMenu.getPopupMenu().setBorder(compoundBorder);
			slideShowMenu.getPopupMenu().setBorder(compoundBorder);
			editMenu2.getPopupMenu().setBorder(compoundBorder);
			editToolsMenu.getPopupMenu().setBorder(compoundBorder);
			helpMenu.getPopupMenu().setBorder(compoundBorder);
			contextMenu.setBorder(compoundBorder);
			publishCanvasImageMenu.getPopupMenu().setBorder(compoundBorder);
		}
		if (!GdMatApp.isMac())
		{
			getRootPane().addMouseWheelListener(new ZoomWheelListener(this));
		} else
		{
			getRootPane().addMouseWheelListener(new AlternateZoomWheelListener(this));
		}
		String tip;
		// When the property is unset or empty, it defaults to "true" and is written back so later
		// readers see the same value. Boolean.parseBoolean treats anything other than "true" (in
		// any case) as false.
		if ((tip = System.getProperty("ih.soft.api.gdmat.app.tooltip.enabled")) == null || tip.equals(""))
		{
			tip = "true";
			System.setProperty("ih.soft.api.gdmat.app.tooltip.enabled", tip);
		}
		if (Boolean.parseBoolean(tip))
		{
			tip = "<html><body><div style=\"margin: 5px;\"><div style=\"background-image: url('" + getClass().getResource("/ih/soft/app/gui/resources/info.png").toString() + "'); background-repeat: no-repeat; padding-left: 16px; padding-top: 1px; padding-right: 0px; padding-bottom: 5px;\"><b>Click to expand</b></div><div>Alt+Click / Right click to shrink</div></div></body></html>";
			topButton.setToolTipText(tip);
			bottomButton.setToolTipText(tip);
			leftButton.setToolTipText(tip);
			rightButton.setToolTipText(tip);
		} else
		{
			// Clearing the text to null unregisters the buttons from the tooltip manager.
			topButton.setToolTipText(null);
			bottomButton.setToolTipText(null);
			leftButton.setToolTipText(null);
			rightButton.setToolTipText(null);
		}
		Image image = GdMatApp.getLogo().getImage();
		// The product logo is shrunk to 25x20 for use as a menu icon.
		image = image.getScaledInstance(25, 20, Image.SCALE_SMOOTH);
		printMenuItem.setIcon(new ImageIcon(image));
		final FileDropListener l1 = new FileDropListener(this);
		try
		{
			// If the drop target cannot be created, the exception is ignored. The frame then
			// simply does not accept dropped files.
			final DropTarget target = new DropTarget(this, l1);
			setDropTarget(target);
		} catch (final Exception ignored)
		{
		}

		editToolsMenu.getPopupMenu().addPopupMenuListener(new PopupMenuResetListener(this));
		contextMenu.addPopupMenuListener(new ToolPopupListener(this));

		/*
		 * SECTION - INITIALIZE COMPONENTS
		 */
		initComponents();

		fontNameBox.setSelectedItem("Times New Roman");
		fontNameBox.setToolTipText("Font Name: Times New Roman");
		fontSizeBox.setSelectedItem(Integer.valueOf(14));
		fontSizeBox.setToolTipText("Font Size: 14px");

		try
		{
			// The saved size is capped to the screen minus 100 px in width and 150 px in height.
			// On a 1280x800 screen, a width of 1400 becomes 1180 and a height of 900 becomes 650.
			// A missing or non-numeric property throws inside parseInt, so the whole size step is
			// skipped and the default size is kept.
			final Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
			int width = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.width"));
			if (width > dimension.width - 100)
			{
				width = dimension.width - 100;
			}
			int height = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.height"));
			if (height > dimension.height - 150)
			{
				height = dimension.height - 150;
			}
			setSize(new Dimension(width, height));
			validate();
		} catch (final Exception ignored)
		{
		}
		// Centering happens after sizing so the final size is what gets centered on screen.
		setLocationRelativeTo(null);
		canvasColorDialog = new ColorChooserDialog(this, "Select a color");
		canvas = new CanvasPanel(this);
		// The canvas is inset 1 px on every side of the layered pane, which is why 2 is taken off
		// the width and the height.
		canvas.setBounds(1, 1, layeredPane.getWidth() - 2, layeredPane.getHeight() - 2);
		layeredPane.add(canvas, JLayeredPane.DEFAULT_LAYER);
		scroller = new CanvasPane(this);
		Color background = canvas.getBackground().darker();
		// The scroller uses a darker canvas color at alpha 77 of 255, which is about 30% opaque,
		// so the canvas shows through it.
		scroller.setBackground(new Color(background.getRed(), background.getGreen(), background.getBlue(), 77));
		scroller.addComponentListener(new ComponentResizeListener(this));
		scroller.reset();
		// The scroller must know the canvas position and size, so it is updated only after the
		// canvas has its bounds.
		scroller.updateArea(new Rectangle(canvas.getX2(), canvas.getY2()), new Rectangle(canvas.getWidth(), canvas.getHeight()));
		scroller.setBounds(0, 0, 200, 150);
		// PALETTE_LAYER lies above DEFAULT_LAYER, so the scroller is painted over the canvas.
		layeredPane.add(scroller, JLayeredPane.PALETTE_LAYER);
		actionButton = new JButton(new ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/expand.png")));
		actionButton.addActionListener(new RefreshActionListener(this));
		actionButton.setBorderPainted(false);
		actionButton.setContentAreaFilled(false);
		actionButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		actionButton.setFocusable(false);
		actionButton.setPreferredSize(new Dimension(16, 16));
		leftPanel.add(actionButton);
		layeredPane.validate();
		leftPanel.validate();
		try
		{
			Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.scroll.type"));
		} catch (final Exception ignored)
		{
		}
		layeredPane.getWidth();
		layeredPane.getHeight();
		scrollStep = 10;
		autoscrollInterval = (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.interval");
		// The scroll step is published as a system property so that code reading
		// "canvas.scroll.amount" sees the value of 10.
		System.setProperty("canvas.scroll.amount", String.valueOf(scrollStep));
		boxes = new SelectionGroup();
		// The selection index moves from its -1 field default to 0 once the selection group
		// exists.
		selection = 0;
		// Editing and story controls start out disabled.
		setEditingEnabled(false);
		setStoryControlsEnabled(false);
		notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
		new TextBox(0, 0, this).setVisible(true);
		// -1 means no auto-save. A missing or non-numeric property leaves it at -1, so no
		// AutoSaver is created.
		int interval = -1;
		try
		{
			interval = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.story.save.after"));
		} catch (final Exception ignored)
		{
		}
		if (interval != -1)
		{
			autoSaver = new AutoSaver(this, interval, (byte) 0);
		}
		try
		{
			// Only zoom types 1, 5 and 6 preselect a menu check item; any other value, or a
			// missing property, selects nothing. The returns leave the constructor early, but this
			// switch is its last step, so nothing is skipped.
			final int kind = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type"));
			switch (kind)
			{
				case 1:
				{
					leftZoomCheck.setSelected(true);
					return;
				}
				case 5:
				{
					gridMenuItem.setSelected(true);
					return;
				}
				case 6:
				{
					// Case 6 has no return and simply leaves the switch.
					boxMidCheck.setSelected(true);
				}
			}
		} catch (final Exception ignored)
		{
		}
	}

	public static void initialize()
	{
	}

}
