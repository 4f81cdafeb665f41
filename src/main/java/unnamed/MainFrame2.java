/*
 * Runs the main editor window: a Swing frame whose layered pane stacks a canvas of text and image
 * boxes, a small navigator pane and four edge buttons that shift every box, under a toolbar and
 * menus for formatting, zoom, file and export commands. Most state changes travel as named
 * property-change events that the frame fires at itself through notifyChange and handles in
 * propertyChange, which updates the canvas, the open StoDocument in story, the toolbar and the
 * progress bar. Long operations share pendingAction as a busy flag: each sets a label on entry,
 * beeps and returns while another label is set, and clears it when done. Static helpers take the
 * frame as a parameter so listener and task classes can call in, several of them on worker
 * threads. Settings live in system properties, which savePreferences writes to a zipped settings
 * file.
 */
package unnamed;

import com.apple.mrj.MRJQuitHandler;
import com.lowagie.text.pdf.PdfWriter;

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
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import javax.swing.ButtonModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import ih.soft.app.gui.component.Editor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JTextPane;
import javax.swing.event.ChangeListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.imageio.ImageIO;
import javax.swing.filechooser.FileSystemView;
import lombok.SneakyThrows;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.datatransfer.Clipboard;
import java.io.FileInputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;
import sun.awt.AppContext;
import sun.swing.SwingUtilities2;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import java.awt.GraphicsEnvironment;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Random;

/**
 * The class answers the Mac quit hook through handleQuit. As a PropertyChangeListener it hears its
 * own notifyChange events and also those of each StoDocument it creates, since every new document
 * gets this frame as its change listener. The unchecked warnings it suppresses come from the raw
 * Vector, Enumeration and List types used throughout.
 */
@SuppressWarnings("unchecked")
public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener, AppFrame
{
	/*
	 * SECTION - GLOBAL DATA MEMBERS
	 */
	final GdMatApp app;

	/** Canvas to display and organize text boxes */
	final CanvasPanel canvas;

	/**
	 * Navigator pane on the palette layer above the canvas. It is 200x150 when shown and 0x0 when
	 * hidden, and it is given setItems(null, null) after every bulk move of boxes.
	 */
	final CanvasPane scroller;

	/**
	 * Also returned by getNavigator; chooseCanvasColor seeds it with the saved canvas colour
	 * before each use.
	 */
	final ColorChooserDialog canvasColorDialog; // color chooser

	/**
	 * Small icon button placed in leftPanel that toggles the navigator through
	 * NavigatorToggleListener. It is built after initComponents2 because leftPanel must already
	 * exist.
	 */
	final JButton actionButton;

	/*
	 * SECTION - PROPERTY CHANGE FIELDS
	 */
	private PropertyChangeSupport changeSupport;

	/**
	 * X position for the next box that addEditorBox or addImageBox creates. It goes back to 0 when
	 * the group is empty and grows by 30 before each box, so the first box of a story lands at x =
	 * 30 unless the cascade wraps.
	 */
	private int nextX = 0;

	/**
	 * Y position for the next new box, paired with nextX: both grow by 30 per box and both are
	 * recomputed when the cascade wraps to a new column or row. closeStory resets it to 0.
	 */
	private int mode = 0x0;

	/** Selected text boxes */
	SelectionGroup boxes = null;

	/**
	 * Running counter behind new box names and editor ids: the next box is named with selection +
	 * 1. The constructor and closeStory set it to 0, the LOAD_INTO_CANVAS branch leaves it equal
	 * to the number of loaded boxes, and each successful add raises it by one.
	 */
	private int selection = -1;

	/**
	 * Column number of the box cascade within the current row, starting at 1. A column wrap raises
	 * it, a row wrap puts it back to 1, and the next x after a wrap is bounds.x + scale * 30 +
	 * columnOffset.
	 */
	private int scale = 1;

	/**
	 * Row number of the box cascade, starting at 1; the next y after a wrap is bounds.y + step *
	 * 30 + rowOffset.
	 */
	private int step = 1;

	/**
	 * Extra x shift that grows by 100 per column wrap. With the canvas at x = 1, the second column
	 * starts at 1 + 2 * 30 + 100 = 161.
	 */
	private int columnOffset = 0;

	/**
	 * Extra y shift that grows by 100 per row wrap. With the canvas at y = 1, the second row
	 * starts at 1 + 2 * 30 + 100 = 161.
	 */
	private int rowOffset = 0;

	/** Current story */
	StoDocument story = null;

	/**
	 * About dialog, created on the first showAbout call and reused afterwards.
	 */
	StoryView aboutDialog = null;

	/**
	 * Created on first use by showApplicationPreferences. The zoom-type item handlers push their
	 * choice into it only once it exists.
	 */
	ApplicationPreferencesDialog applicationPreferencesDialog;

	/**
	 * Built once by showBoxPreferences and reused, positioned relative to this frame.
	 */
	private BoxPreferencesDialog boxPreferencesDialog;

	/** Story description dialog */
	StoryDescriptionDialog descriptionDialog = null;

	/**
	 * Built once by showStatistics and refilled with fresh counts each time it is shown.
	 */
	private StoryPropertiesDialog statisticsDialog = null;

	/**
	 * Canvas preferences dialog, built once by showCanvasPreferences.
	 */
	CanvasPreferencesDialog preferencesDialog;

	/**
	 * One AWT file dialog shared by open, save, save-as, export, template and image import.
	 * Whoever creates it sets the starting folder; every user then resets title, mode, filter and
	 * file pattern before showing it, so only the folder carries over from one prompt to the next.
	 */
	FileDialog fileDialog = null;

	/** Find-replace dialog */
	FindReplaceDialog findReplaceDialog;

	/** AutoSaver */
	AutoSaver autoSaver = null;

	/**
	 * Repeating timer for the bottom edge button, driven by DownScrollTimerListener and built on
	 * the first press in startDownScroll. applyPreferences and layoutCanvas stop and drop it, so
	 * the next press rebuilds it with the current interval.
	 */
	Timer autoScrollTimer = null;

	/**
	 * Repeating timer for the top edge button, driven by UpScrollTimerListener and handled like
	 * autoScrollTimer.
	 */
	Timer timer = null;

	/**
	 * Repeating timer for the right edge button, driven by RightScrollTimerListener and handled
	 * like autoScrollTimer.
	 */
	Timer dragTimer = null;

	/**
	 * Repeating timer for the left edge button, driven by LeftScrollTimerListener and handled like
	 * autoScrollTimer.
	 */
	Timer repaintTimer = null;

	/**
	 * Milliseconds between scroll timer ticks. The constructor, applyPreferences and layoutCanvas
	 * replace it with the desktop's DnD.Autoscroll.interval property.
	 */
	int autoscrollInterval = 10;

	/** Scroll step */
	int scrollStep = 4;

	/**
	 * Название выполняемой сейчас операции; null, если окно свободно
	 */
	String pendingAction = null;

	/**
	 * Recently opened or saved files, newest first. Open and save paths move a file to index 0,
	 * drop any earlier copy and cut the list to 10 entries; exitApplication writes it to the
	 * recent.file properties and loadRecentFiles reads them back in the same order.
	 */
	Vector recentFiles = null;

	/** State of link task */
	boolean linkOpening = false;

	static
	{
		new Object();
	}

	final static Object sharedLock = new Object();

	/**
	 * Key for the fallback Clipboard that getClipboard keeps in the AppContext. Being an instance
	 * field, each frame gets its own entry.
	 */
	private final Object clipboardKey = new Object();

	private JMenuItem aboutItem;

	private JMenuItem activeZoomItem;

	private JMenuItem addBoxItem;

	private JButton addBoxButton;

	private JButton addImageButton;

	/**
	 * Swatch button showing the canvas colour; it is repainted whenever the background changes or
	 * is reset.
	 */
	JButton canvasColorButton;

	private JMenuItem blogExportItem;

	private JMenuItem publishBlogItem;

	private JMenu booksMenu;

	private JPanel bottomPanel;

	private JMenuItem boxExtentItem;

	private JCheckBoxMenuItem boxMidCheck;

	private JMenu canvasImageMenu;

	private JMenu publishCanvasImageMenu;

	/**
	 * Centre of mainPanel. The canvas sits on the default layer, the navigator on the palette
	 * layer and the four edge buttons on the popup layer, so the buttons draw above the navigator
	 * and the navigator above the boxes.
	 */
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

	/**
	 * Popup shown below publishToggle. Its items repeat the File > Export entries with the same
	 * listener classes and accelerators.
	 */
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

	/**
	 * Makes the zoom-type checks mutually exclusive. zoomToSelection and fitToWindow save its
	 * selected model, force Center Zoom for their own moves, then select the saved model again.
	 */
	private ButtonGroup buttonGroup;

	/**
	 * Menu whose popup is shown under zoomTypeToggle; it holds the zoom-type checks and the
	 * box-extent and active-box zoom items.
	 */
	JMenu zoomTypeMenu;

	JToggleButton zoomTypeToggle;

	/**
	 * Editable combo of percent strings such as "150%". Code that sets it from the slider detaches
	 * its item listeners first, so only user choices reach zoomComboChanged.
	 */
	JComboBox zoomCombo;

	private JLabel zoomLabel;

	/**
	 * Holds the current zoom percent, limited to 2..400. New boxes, exports, statistics and the
	 * zoom helpers all read the zoom from here.
	 */
	JSlider zoomSlider;

	/**
	 * Path of a document given as the first command-line argument, set by handleArguments only
	 * when that file exists.
	 */
	String documentPath = null;

	private ToggleIconButton boldButton;

	private ToggleIconButton italicButton;

	private ToggleIconButton underlineButton;

	/**
	 * Editable font-family combo filled with the fonts installed on this machine. FONT_NAME_UPDATE
	 * sets it with its item listeners detached.
	 */
	PanelControl fontNameBox;

	/**
	 * Editable size combo holding Integer values 8 to 72. INC_SIZE_PROPERTY and DEC_SIZE_PROPERTY
	 * move one index up or down; FONT_SIZE_UPDATE sets it with its item listeners detached.
	 */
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

	/**
	 * Bound to the focused box's undo action in EDITOR_SELECTION_CHANGED and newStory; the static
	 * undo helper runs that action directly.
	 */
	ToggleIconButton undoButton;

	ToggleIconButton redoButton;

	ToggleIconButton cutButton;

	ToggleIconButton copyButton;

	ToggleIconButton pasteButton;

	private ToggleIconButton increaseIndentButton;

	private ToggleIconButton decreaseIndentButton;

	/**
	 * Grid spacing control, disabled until a story loads and again when it closes. GRID_SPACE sets
	 * its value with change and item listeners detached.
	 */
	GridSpacingPanel gridButton;

    /**
     * Shared by the four alignment buttons, so they act as one group, while every other button
     * gets a private ToolbarButtonGroup.
     */
	ToolbarButtonGroup alignmentGroup;

    // Menu related members
    private JMenuItem openMenuItem;
    private JMenuItem undoMenuItem;
    private JMenuItem redoMenuItem;
    private JMenuItem selectAllMenuItem;

    private int colorInToggle = 0;
    private JMenuItem copyMenuItem;
	private JMenuItem closeItem;
	private JMenuItem importItem;
	private JMenuItem moveUpItem;
	private JMenuItem moveDownItem;
	private JMenuItem moveLeftItem;
	private JMenuItem moveRightItem;

	/**
	 * Vertical toolbar dividers, each fixed at 2x26 pixels by initComponents.
	 */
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
		// The frame listens to its own change support, so each notifyChange call runs
		// propertyChange synchronously on the calling thread, which may be a worker thread.
		changeSupport.addPropertyChangeListener(this);
		setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion());
		setIconImage(GdMatApp.getIcon().getImage());
		/*
		 * SECTION - INITIALIZE COMPONENTS
		 */
		initComponents2();
		// Must follow initComponents2, which creates recentMenu and shortcutMenu that these two
		// calls fill.
		loadRecentFiles();
		loadShortcutHelp();
		final MainFrame2 frame = this;
		// Key bindings go on the root pane with WHEN_IN_FOCUSED_WINDOW, so they fire whichever
		// child has focus.
		final ActionMap actions = getRootPane().getActionMap();
		final InputMap inputMap = frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		// On Mac the menu bar is taken off the frame and each menu command is rebound here as a
		// root-pane key binding with the platform menu key. getJMenuBar is overridden, so code
		// asking for the bar still gets menuBar.
		if (GdMatApp.isMac())
		{
			frame.setJMenuBar(null);

			String name = "new-action";
			String key = "NEW_ACTION";
			actions.put(key, new NewStoryShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "template-action";
			key = "TEMPLATE_ACTION";
			actions.put(key, new OpenTemplateShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_T, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "open-action";
			key = "OPEN_ACTION";
			actions.put(key, new OpenStoryShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "add-action";
			key = "ADD_ACTION";
			actions.put(key, new AddBoxShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "save-action";
			key = "SAVE_ACTION";
			actions.put(key, new SaveStoryShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "close-story-action";
			key = "CLOSE_STORY_ACTION";
			actions.put(key, new CloseStoryShortcutAction(frame, name));
			// Shift plus menu key plus F4 closes the story, matching closeStoryItem's accelerator.
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "clone-action";
			key = "CLONE_ACTION";
			actions.put(key, new CloneBoxShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "image-import-action";
			key = "IMAGE_IMPORT_ACTION";
			actions.put(key, new ImageImportShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "export-web-action";
			key = "WEB_EX_ACTION";
			actions.put(key, new ExportWebShortcutAction(frame, name));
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
			actions.put(key, new StoryPropertiesShortcutAction(frame, name));
			// Alt+Enter opens story properties, matching propertiesItem's accelerator.
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK), key);

			name = "pref-all-action";
			key = "PREF_ALL_ACTION";
			actions.put(key, new PreferencesAllAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			// Exit gets Command-Q, but the item and the separator above it are then removed from
			// the File menu; the EXIT_ACTION binding below keeps the key working.
			exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
			fileMenu.remove(fileSeparator7);
			fileMenu.remove(exitItem);
			name = "exit-action";
			key = "EXIT_ACTION";
			actions.put(key, new ExitShortcutAction(frame, name));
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
			actions.put(key, new PasteShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "search-action";
			key = "SEARCH_ACTION";
			actions.put(key, new FindShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "replace-action";
			key = "REPLACE_ACTION";
			actions.put(key, new ReplaceShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			name = "select-all-action";
			key = "SELECT_ALL_ACTION";
			actions.put(key, new SelectAllShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			// Help moves from F1 to menu key plus slash on Mac, both on the item and as a binding.
			helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
			name = "help-action";
			key = "HELP_ACTION";
			actions.put(key, new HelpShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

			// Upgrade moves from F2 to menu key plus Enter on Mac.
			upgradeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
			name = "upgrade-action";
			key = "UPGRADE_ACTION";
			actions.put(key, new UpgradeShortcutAction(frame, name));
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);
		}
		// These zoom bindings are installed on every platform, unlike the block above.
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
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK), key);

		name = "zoom-extent-action";
		key = "ZOOM_EXTENT_ACTION";
		actions.put(key, new ZoomExtentAction(frame, name));
		// Menu key plus Shift plus 0 matches boxExtentItem, while plain menu key plus 0 below
		// resets the zoom.
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_0, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK), key);

		name = "zoom-reset-action";
		key = "ZOOM_RESET_ACTION";
		actions.put(key, new ZoomResetAction(frame, name));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_0, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), key);

		// On Windows each popup keeps its look-and-feel border with 2 pixels of padding inside. A
		// border set by code rather than a UIResource is kept as the outer border of the File
		// popup, and the one compound border built from it is shared by all the listed popups.
		if (GdMatApp.isWindows())
		{
			final JPopupMenu popupMenu = fileMenu.getPopupMenu();
			Border border = popupMenu.getBorder();
			if (border == null || border instanceof UIResource)
			{
				border = UIManager.getBorder("PopupMenu.border");
			}
			final CompoundBorder compoundBorder = new CompoundBorder(border, new EmptyBorder(2, 2, 2, 2));
			popupMenu.setBorder(compoundBorder);

			exportMenu.getPopupMenu().setBorder(compoundBorder);
			canvasImageMenu.getPopupMenu().setBorder(compoundBorder);
			importMenu.getPopupMenu().setBorder(compoundBorder);
			preferencesMenu.getPopupMenu().setBorder(compoundBorder);
			groupsMenu.getPopupMenu().setBorder(compoundBorder);
			slideShowMenu.getPopupMenu().setBorder(compoundBorder);
			editMenu.getPopupMenu().setBorder(compoundBorder);
			zoomTypeMenu.getPopupMenu().setBorder(compoundBorder);
			helpMenu.getPopupMenu().setBorder(compoundBorder);
			publishMenu.setBorder(compoundBorder);
			publishCanvasImageMenu.getPopupMenu().setBorder(compoundBorder);
		}
		// The mouse wheel drives zoom, through ZoomWheelListener everywhere except Mac, which gets
		// AlternateZoomWheelListener.
		if (!GdMatApp.isMac())
		{
			getRootPane().addMouseWheelListener(new ZoomWheelListener(this));
		} else
		{
			getRootPane().addMouseWheelListener(new AlternateZoomWheelListener(this));
		}
		String tip;
		// A missing or empty tooltip setting becomes "true" and is written back, so
		// applyPreferences later finds a value.
		if ((tip = System.getProperty("ih.soft.api.gdmat.app.tooltip.enabled")) == null || tip.equals(""))
		{
			tip = "true";
			System.setProperty("ih.soft.api.gdmat.app.tooltip.enabled", tip);
		}
		if (Boolean.parseBoolean(tip))
		{
			// The same HTML tooltip is built again in applyPreferences when the setting changes.
			tip = "<html><body><div style=\"margin: 5px;\"><div style=\"background-image: url('" + getClass().getResource("/ih/soft/app/gui/resources/info.png").toString() + "'); background-repeat: no-repeat; padding-left: 16px; padding-top: 1px; padding-right: 0px; padding-bottom: 5px;\"><b>Click to expand</b></div><div>Alt+Click / Right click to shrink</div></div></body></html>";
			topButton.setToolTipText(tip);
			bottomButton.setToolTipText(tip);
			leftButton.setToolTipText(tip);
			rightButton.setToolTipText(tip);
		} else
		{
			topButton.setToolTipText(null);
			bottomButton.setToolTipText(null);
			leftButton.setToolTipText(null);
			rightButton.setToolTipText(null);
		}
		// The product logo is shrunk to 25x20 for the Help item's icon.
		Image image = GdMatApp.getLogo().getImage();
		image = image.getScaledInstance(25, 20, Image.SCALE_SMOOTH);
		helpItem.setIcon(new ImageIcon(image));
		// Dropped files go to FileDropListener; if the drop target cannot be installed, the frame
		// simply runs without drag and drop.
		final FileDropListener l1 = new FileDropListener(this);
		try
		{
			final DropTarget target = new DropTarget(this, l1);
			setDropTarget(target);
		} catch (final Exception ignored)
		{
		}

		zoomTypeMenu.getPopupMenu().addPopupMenuListener(new PopupMenuResetListener(this));
		publishMenu.addPopupMenuListener(new ToolPopupListener(this));

		/*
		 * SECTION - INITIALIZE COMPONENTS
		 */
		initComponents();

		// These run after initComponents, which creates fontNameBox and fontSizeBox; the size must
		// be an Integer to match the combo's Integer items.
		fontNameBox.setSelectedItem("Times New Roman");
		fontNameBox.setToolTipText("Font Name: Times New Roman");
		fontSizeBox.setSelectedItem(Integer.valueOf(14));
		fontSizeBox.setToolTipText("Font Size: 14px");

		// The saved window size is clamped to the screen minus 100 pixels wide and 150 high: a
		// 2000x1200 setting on a 1920x1080 screen becomes 1820x930. A missing or non-numeric value
		// skips sizing entirely.
		try
		{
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
		setLocationRelativeTo(null);
		// The canvas and navigator are created only now, after the frame has its size, since their
		// bounds come from layeredPane.
		canvasColorDialog = new ColorChooserDialog(this, "Select a color");
		canvas = new CanvasPanel(this);
		// One pixel in from each side, inside layeredPane's line border.
		canvas.setBounds(1, 1, layeredPane.getWidth() - 2, layeredPane.getHeight() - 2);
		layeredPane.add(canvas, JLayeredPane.DEFAULT_LAYER);
		scroller = new CanvasPane(this);
		Color background = canvas.getBackground().darker();
		// The navigator tint is a darker canvas colour at alpha 77 of 255, about 30 percent
		// opaque; CANVAS_BACKGROUND_CHANGED repeats this.
		scroller.setBackground(new Color(background.getRed(), background.getGreen(), background.getBlue(), 77));
		scroller.addComponentListener(new ComponentResizeListener(this));
		scroller.reset();
		// Gives the navigator both the canvas's logical size and its on-screen size.
		scroller.updateArea(new Rectangle(canvas.getCanvasWidth(), canvas.getCanvasHeight()), new Rectangle(canvas.getWidth(), canvas.getHeight()));
		scroller.setBounds(0, 0, 200, 150);
		layeredPane.add(scroller, JLayeredPane.PALETTE_LAYER);
		actionButton = new JButton(new ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/expand.png")));
		actionButton.addActionListener(new NavigatorToggleListener(this));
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
		// The scroll step is fixed at 10 pixels here, as in applyPreferences and layoutCanvas.
		scrollStep = 10;
		// Requires the toolkit to supply DnD.Autoscroll.interval; the Integer is unboxed into the
		// int field.
		autoscrollInterval = (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.interval");
		System.setProperty("canvas.scroll.amount", String.valueOf(scrollStep));
		// The frame starts with no story: an empty selection group, editing and formatting
		// controls off, and a DONE event to hide the progress bar.
		boxes = new SelectionGroup();
		selection = 0;
		setEditingEnabled(false);
		setStoryControlsEnabled(false);
		notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
		new TextBox(0, 0, this).setVisible(true);
		// Autosave exists only when save.after parses to a number other than -1; it is not started
		// until a story is opened or saved.
		int interval = -1;
		try
		{
			interval = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.story.save.after"));
		} catch (final Exception ignored)
		{
		}
		if (interval != -1)
		{
			autoSaver = new AutoSaver(this, interval);
		}
		try
		{
			// Zoom type codes 1, 5 and 6 select the left-top, centre and box-mid checks; other
			// values select none. The returns end the constructor, which has nothing left to run.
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
					centerZoomCheck.setSelected(true);
					return;
				}
				case 6:
				{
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



    /**
     * Loads recent files list.
     */
    private void loadRecentFiles() {
        int size, pos;
        String prop = System.getProperty("ih.soft.api.gdmat.recent.list.size");
        JMenuItem[] files = null;

        // A missing or non-numeric size leaves size at -1 and files null; a stored 0 also leaves
        // files null. Either way the loop below never runs.
        try {
            if ((size = Integer.parseInt(prop)) > 0)
                files = new JMenuItem[size];
        } catch (Throwable thr) {
            size = -1;
        }
        recentFiles = new Vector();
        // Reads recent.file{size} down to recent.file1. exitApplication stores the newest file
        // under the highest number, so with size 3 the order read is file3, file2, file1, newest
        // first.
        size--;
        pos = 0;

        while (size >= 0) {
            prop = System.getProperty("ih.soft.api.gdmat.recent.file" + (size + 1));
            // A missing entry is skipped but still uses up a slot in files, so the array may keep
            // null slots; only the menu uses the created items.
            if (prop != null) {
                try {
                    File file = new File(prop);
                    recentFiles.add(file);
                    files[pos] = new JMenuItem();
                    files[pos].setText(file.getName());
                    files[pos].setToolTipText(file.getAbsolutePath());
                    files[pos].addActionListener(new OpenRecentListener2(this));
                    recentMenu.add(files[pos]);
                } catch (Throwable thr) {
                    ErrorLogger.getInstance();
                    ErrorLogger.log(MainFrame2.class, thr);
                }
            }
            size--;
            pos++;
        }
        // The menu is enabled whenever a positive size was stored, even if every entry was
        // missing.
        if ((files != null) && (files.length > 0)) {
            recentMenu.setEnabled(true);
            if (GdMatApp.isWindows()) {
                JPopupMenu menu = recentMenu.getPopupMenu();
                Border border = menu.getBorder();
                if ((border == null) || (border instanceof UIResource))
                    border = UIManager.getBorder("PopupMenu.border");
                menu.setBorder(new CompoundBorder(border,
                        new EmptyBorder(2, 2, 2, 2)));
            }
        }
    }

    /**
     * Reloads recent files list.
     */
    final void refreshRecentFiles() {
        // Rebuilds recentMenu from recentFiles after any change to the list, one item per file
        // showing its name with the full path as tooltip.
        JMenuItem[] files = new JMenuItem[recentFiles.size()];
        Component[] comps = recentMenu.getComponents();

        recentMenu.removeAll();
        for (int i = 0; i < comps.length; comps[i] = null, i++);

        for (int i = 0; i < files.length; i++) {
            try {
                File file = (File) recentFiles.get(i);
                files[i] = new JMenuItem();
                files[i].setText(file.getName());
                files[i].setToolTipText(file.getAbsolutePath());
                files[i].addActionListener(new OpenRecentListener(this));
                recentMenu.add(files[i]);
            } catch (Throwable thr) {
                ErrorLogger.getInstance();
                ErrorLogger.log(MainFrame2.class, thr);
            }
        }
        // An empty list leaves the menu's enabled state as it was.
        if (files.length > 0) {
            recentMenu.setEnabled(true);
            // On Windows the padded popup border is always built from the look-and-feel border
            // here, not from the popup's current one.
            if (GdMatApp.isWindows()) {
                JPopupMenu menu = recentMenu.getPopupMenu();
                Border border = UIManager.getBorder("PopupMenu.border");
                menu.setBorder(new CompoundBorder(border,
                        new EmptyBorder(2, 2, 2, 2)));
            }
        }
    }

    /**
     * Loads application's shortcut help menu.
     */
    private void loadShortcutHelp() {
        try {
            // The resource path is relative to GdMatApp's package.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    GdMatApp.class.getResourceAsStream("resources/Application.scl")));

            String text, desc = "", shortcut = "";
            Vector contents = new Vector();
            JLabel label;

            // Lines are trimmed and blank ones dropped before parsing.
            while ((text = reader.readLine()) != null) {
                text = text.trim();
                if (!text.equals(""))
                    contents.add(text);
            }
            reader.close();
            shortcutMenu.setEnabled(contents.size() > 0);
            if (contents.size() > 0) {
                // Empty labels pad the top and bottom of a non-empty list.
                label = new JLabel("");
                label.setBorder(new EmptyBorder(2, 10, 2, 10));
                shortcutMenu.add(label);
            }
            for (int i = 0; i < contents.size(); i++) {
                // Each line splits at '=' into description and shortcut, and [CONTROL] becomes
                // Ctrl, or Meta on Mac: "Open=[CONTROL]+O" shows as "Open: Ctrl+O". A line with no
                // '=' has an empty shortcut and is drawn bold, as a heading.
                StringTokenizer tokr = new StringTokenizer((String) contents.elementAt(i), "=");
                desc = tokr.nextToken().trim();
                shortcut = (tokr.hasMoreTokens() ? tokr.nextToken().trim() : "");

                String ctrlKey = "Ctrl";

                if (GdMatApp.isMac()) {
                    ctrlKey = "Meta";
                }
                shortcut = shortcut.replaceAll("\\[CONTROL\\]", ctrlKey);

                label = new JLabel();
                label.setFont(label.getFont().deriveFont(shortcut.equals("") ? Font.BOLD : Font.PLAIN));
                label.setText(desc + ": " + shortcut);
                label.setBorder(new EmptyBorder(4, 10, 4, 10));

                shortcutMenu.add(label);
            }
            if (contents.size() > 0) {
                label = new JLabel("");
                label.setBorder(new EmptyBorder(2, 10, 2, 10));
                shortcutMenu.add(label);
            }

            shortcutMenu.getPopupMenu().getHeight();
            getToolkit().getScreenSize();
        } catch (Throwable thr) {
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, thr);
        }
    }

    /**
     * Applies required zoom to the active text box.
     */
    final void zoomToSelection() {
        // Works only on CanvasPanel.sharedBox, the selected box whose editor owns focus; without
        // one nothing happens.
        if (CanvasPanel.sharedBox == null)
            return;

        // The user's zoom type is saved, Center Zoom is forced while boxes move, and the saved
        // type is selected again at the end.
        ButtonModel zoomButton = buttonGroup.getSelection();
        centerZoomCheck.setSelected(true);

        Rectangle bounds = canvas.getBounds();

        TextBox selectedBox = CanvasPanel.sharedBox;
        // Every box is moved, not only the focused one.
        TextBox[] boxal = (TextBox[]) boxes.items.toArray(new TextBox[0]);
        // Corners use unzoomed coordinates, and minX and maxX already widen them by the button
        // sizes; adding or subtracting those sizes again here gives back the box's own extent.
        Point leftCorner = minCorner(new TextBox[]{selectedBox}),
                rightCorner = maxCorner(new TextBox[]{selectedBox});

        Rectangle target = boundsOf(new Point(leftCorner.x + leftButton.getWidth(),
                leftCorner.y + topButton.getHeight()),
                new Point(rightCorner.x - rightButton.getWidth(),
                rightCorner.y - bottomButton.getHeight()));

        // The area left for boxes once both side buttons and both top and bottom buttons are taken
        // off.
        Rectangle actual = new Rectangle(bounds.x + leftButton.getWidth(),
                bounds.y + topButton.getHeight(), bounds.width - (2 * leftButton.getWidth()),
                bounds.height - (2 * topButton.getHeight()));

        // Scale comes from widths only and is used for both axes: an 800-pixel area over a
        // 200-pixel-wide target gives 400 percent, over a 1600-pixel one 50 percent.
        int xscale = (int) ((actual.getWidth() / target.getWidth()) * 100),
                yscale = xscale;

        // Keep the zoom between 2% and 400%
        if (xscale > 400) {
            xscale = yscale = 400;
        } else if (xscale < 2) {
            xscale = yscale = 2;
        }
        // No change when the zoom is already at that value, so repeated calls do nothing.
        if (xscale == zoomSlider.getValue())
            return;

        int prevWidth = canvas.getWidth(), prevHeight = canvas.getHeight();

        // Centre of the canvas in its own coordinates.
        int centerX = 0 + prevWidth / 2, centerY = 0 + prevHeight / 2;

        // Calculate translation from old center to new center
        int dia = target.x - centerX, alt = centerY - target.y;
        // The offset from the centre to the box is scaled by the new zoom. With a 1000x600 canvas
        // the centre is (500, 300); a box at (700, 100) gives offsets 200 and 200, which at 200
        // percent become 400 and 400 and put the origin at (900, -100).
        int newdia = (int) (dia * (xscale / 100.0f)),
                newalt = (int) (alt * (yscale / 100.0f));

        // Calculate new zoom origin
        int zoomOriginX = centerX + newdia, zoomOriginY = centerY - newalt;

        // Calculate new top-left coordinates
        int defLeft = zoomOriginX - leftButton.getWidth(),
                defTop = zoomOriginY - topButton.getHeight();

        // The slider moves first, so the centred-zoom positions read in the loop come after the
        // zoom change.
        zoomSlider.setValue(xscale);
        for (int i = 0; i < boxal.length; i++) {
            // Each box is placed at its centred-zoom position minus the new origin, which was
            // pulled in by the left and top button sizes.
            int left = boxal[i].getCenteredZoomX() - defLeft,
                    top = boxal[i].getCenteredZoomY() - defTop;

            boxal[i].setLocation(left, top);
            boxal[i].refresh();
        }
        scroller.setItems((Vector) null, (Rectangle) null);
        if (zoomButton != null)
            zoomButton.setSelected(true);
    }

    /**
     * Action handler method for various zoom commands.
     *
     * @param command command identifier
     */
    public final void handleCommand(Object command) {
        // Three keywords map to reset, fit-all and zoom-to-box; any other value is handed to
        // zoomCombo as an item such as "150%", which fires its item listener. A null command
        // throws.
        if (command.equals("resetZoom")) {
            resetLayout();
        } else if (command.equals("extent")) {
            fitToWindow();
        } else if (command.equals("active")) {
            zoomToSelection();
        } else {
            zoomCombo.setSelectedItem(command);
        }
    }

    /**
     * Gets story object.
     *
     * @return SelectionGroup object
     */
    public final SelectionGroup getStory() {
        // Returns the selection group of boxes, not the StoDocument held in story.
        return boxes;
    }

    /**
     * Overrides JFrame.getJMenuBar().
     *
     * @return active JMenuBar instance
     */
    @Override
    public JMenuBar getJMenuBar() {
        // Returns the field even on Mac, where the constructor set the frame's own bar to null.
        return menuBar;
    }

    /**
     * Gets current canvas panel.
     *
     * @return CanvasPanel instance
     */
    public final CanvasPanel getCanvas() {
        return canvas;
    }

    /**
     * Gets color selection dialog.
     *
     * @return ColorChooserDialog
     */
    public final ColorChooserDialog getNavigator() {
        return canvasColorDialog;
    }

    /**
     * Method to handle drag and drop operation.
     *
     * @param transferable transferable object
     * @param type data flavor
     * @return true if the drop was handled, else false
     */
    boolean handleDrop(Transferable transferable, DataFlavor type) {
        // Another operation in progress refuses the drop with a beep and false.
        if (pendingAction != null) {
            ErrorLogger.log("Current operation: " + pendingAction);
            Toolkit.getDefaultToolkit().beep();
            return false;
        } else {
            pendingAction = "Handle Drop";
        }

        notifyChange("STARTED", false, true);
        notifyChange("MESSAGE", null, "Importing data...");
        try {
            // Is type of transferable a file list ?
            if (DataFlavor.javaFileListFlavor.equals(type)) {
                List files = (List) transferable.getTransferData(type);
                // Now, for each file in data, iterate
                for (Iterator files_iter = files.iterator(); files_iter.hasNext();) {
                    // Images become image boxes, .spf files are treated as preference files, and
                    // story files open on a worker thread; other files are skipped.
                    try {
                        // Get each file
                        File file = (File) files_iter.next();

                        // Try importing text or file
                        if (FileTypeDetector.isSupportedImage(file)) {
                            // Handle image import...
                            addImageBox(file);
                            // addImageBox takes pendingAction for itself and clears it, so the
                            // drop's label is set again for the remaining files. addImageBox runs
                            // only when the flag is clear or holds "Handle Drop".
                            pendingAction = "Handle Drop";
                        } else if (file.getName().toLowerCase().endsWith(".spf")) {
                            // Handle document open
                            openDocument(file);
                        } else if (StoDocument.isStoFile(file)) {
                            // Handle document import...
                            Thread delegate = new Thread(new DropTask(this, file), "Handle-Drop-Thread");

                            // Open failures on the worker thread go to
                            // StoryEditorOpenErrorHandler, as with the Open command.
                            delegate.setUncaughtExceptionHandler(new StoryEditorOpenErrorHandler(this));
                            delegate.setPriority(4);
                            delegate.start();
                            // The first story file ends the loop, so files listed after it are
                            // ignored.
                            break;
                        }
                    } catch (DocumentException docExp) {
                        // A DocumentException from one file clears the flag; the loop still goes
                        // on with the next file.
                        pendingAction = null;
                    }
                }
            }

        } catch (Exception exp) {
            pendingAction = null;
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, exp);
            // Clearing the ICONIFIED bit restores a minimised window before the message box; the
            // same step precedes every message box in this class.
            setExtendedState(MainFrame2.this.getExtendedState() & ~JFrame.ICONIFIED);
            JOptionPane.showMessageDialog(this, "Data import failed due to " + ": Unsupported drop action",
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            notifyChange("DONE", false, true);
            return false;
        } catch (Error err) {
            pendingAction = null;
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, err);
            setExtendedState(MainFrame2.this.getExtendedState() & ~JFrame.ICONIFIED);
            JOptionPane.showMessageDialog(this, "Data import failed due to " + ": Unsupported drop action",
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            notifyChange("DONE", false, true);
            return false;
        }
        notifyChange("DONE", false, true);
        pendingAction = null;
        return true;
    }

    /**
     * Enables/disables application's common controls.
     *
     * @param enable true/false
     */
    private void setEditingEnabled(boolean enable) {
        // Switches the story-level controls as one set: add buttons, zoom controls, edit and
        // export menus, save and close items, edge buttons, canvas and navigator.
        publishToggle.setEnabled(enable);
        addBoxButton.setEnabled(enable);
        addImageButton.setEnabled(enable);
        addBoxItem.setEnabled(enable);

        if (!enable) {
            // Disabling shows 0% and clears the combo; the slider's minimum of 2 means its value
            // actually becomes 2, which getValue then reports.
            zoomSlider.setValue(0);
            zoomLabel.setText("0%");
            zoomCombo.setSelectedIndex(-1);
        }

        zoomSlider.setEnabled(enable);
        zoomLabel.setEnabled(enable);
        zoomCombo.setEnabled(enable);
        zoomTypeToggle.setEnabled(enable);
        zoomTypeMenu.setEnabled(enable);
        resetZoomButton.setEnabled(enable);
        editMenu.setEnabled(enable);
        saveItem.setEnabled(enable);
        saveAsItem.setEnabled(enable);
        closeBoxItem.setEnabled(enable);
        closeStoryItem.setEnabled(enable);
        cloneItem.setEnabled(enable);
        exportMenu.setEnabled(enable);
        webExportItem.setEnabled(enable);
        rtfExportItem.setEnabled(enable);
        canvasImageMenu.setEnabled(enable);
        visibleCanvasItem.setEnabled(enable);
        blogExportItem.setEnabled(enable);
        pngExportItem.setEnabled(enable);
        clipboardExportItem.setEnabled(enable);
        importMenu.setEnabled(enable);
        imageImportItem.setEnabled(enable);
        descriptionItem.setEnabled(enable);
        propertiesItem.setEnabled(enable);
        printItem.setEnabled(enable);
        topButton.setEnabled(enable);
        bottomButton.setEnabled(enable);
        leftButton.setEnabled(enable);
        rightButton.setEnabled(enable);
        publishWebItem.setEnabled(enable);
        publishRtfItem.setEnabled(enable);
        publishCanvasImageMenu.setEnabled(enable);
        publishVisibleCanvasItem.setEnabled(enable);
        publishPngItem.setEnabled(enable);
        publishClipboardItem.setEnabled(enable);
        publishBlogItem.setEnabled(enable);
        // Each call, enabling or disabling, clears the canvas modified flag and resets the canvas
        // size.
        canvas.clearModified();
        canvas.resetCanvasSize();
        canvas.setEnabled(enable);
        scroller.setEnabled(enable);

        Rectangle bounds = scroller.getBounds();

        // The navigator collapses to 0x0 when disabled and returns to 200x150 when enabled,
        // keeping its position.
        if (!enable) {
            bounds.width = 0;
            bounds.height = 0;
            scroller.setBounds(bounds);
        } else {
            bounds.width = 200;
            bounds.height = 150;
            scroller.setBounds(bounds);
        }
    }

    /**
     * Enables/disables story based controls.
     *
     * @param enable true/false
     */
    private void setStoryControlsEnabled(boolean enable) {
        // Formatting controls follow the focused text box. Undo and redo are only ever switched
        // off here; turning them on is left to the box's undo manager in EDITOR_SELECTION_CHANGED
        // and newStory.
        boldButton.setEnabled(enable);
        italicButton.setEnabled(enable);
        underlineButton.setEnabled(enable);
        fontNameBox.setEnabled(enable);
        fontSizeBox.setEnabled(enable);
        leftAlignButton.setEnabled(enable);
        centerAlignButton.setEnabled(enable);
        rightAlignButton.setEnabled(enable);
        justifyAlignButton.setEnabled(enable);
        fontColorButton.setEnabled(enable);
        highlightButton.setEnabled(enable);
        backColorButton.setEnabled(enable);
        borderColorButton.setEnabled(enable);
        hyperlinkButton.setEnabled(enable);
        if (!enable) {
            undoButton.setEnabled(enable);
        }
        if (!enable) {
            redoButton.setEnabled(enable);
        }
        cutButton.setEnabled(enable);
        copyButton.setEnabled(enable);
        pasteButton.setEnabled(enable);
    }

    /**
     * Closes current document without closing the application.
     *
     * @return true if document closes else false
     */
    public final boolean closeStory() {
        if (pendingAction != null) {
            ErrorLogger.log("Current operation: " + pendingAction);
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
        pendingAction = "Close Story";

        boolean closeAllowed = false;

        // With no group there is nothing to close, which counts as success.
        if (boxes == null) {
            pendingAction = null;
            return true;
        }

        try {
            // The find dialog points at boxes about to be deleted, so it is closed first.
            if (findReplaceDialog != null) {
                findReplaceDialog.setVisible(false);
                findReplaceDialog.dispose();
            }

            Enumeration elements = boxes.items.elements();
            boolean isModified = false;

            // Stops scanning at the first modified box; the canvas's own flag counts too.
            while ((!isModified) && elements.hasMoreElements()) {
                isModified = ((TextBox) elements.nextElement()).isModified();
            }
            if ((!isModified) && (canvas != null)) {
                isModified = canvas.isModified();
            }

            // changeCount divides the progress percentages below. Both progress loops run only
            // while boxes remain, so a count of 0 is never divided by.
            int changeCount = (boxes.items == null ? 0 : boxes.items.size());
            if (isModified) {
                notifyChange("STARTED", false, true);

                setExtendedState(MainFrame2.this.getExtendedState() & ~JFrame.ICONIFIED);

                int x = JOptionPane.showConfirmDialog(MainFrame2.this,
                        "Do you want to save the changes in this document?", GdMatApp.getWindowTitle(),
                        JOptionPane.YES_NO_CANCEL_OPTION);

                if (x == JOptionPane.YES_OPTION) {
                    try {
                        // saveStory refuses while pendingAction is set, so the flag is released
                        // for the call and the close label taken back afterwards.
                        pendingAction = null;
                        saveStory();

                        pendingAction = "Close Story";
                        getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
                    } catch (SaveAbortedException aborted) {
                        pendingAction = null;
                        notifyChange("DONE", false, true);
                        return false;
                    } catch (SaveCancelledException cancelled) {
                        pendingAction = null;
                        setExtendedState(MainFrame2.this.getExtendedState() & ~JFrame.ICONIFIED);
                        JOptionPane.showMessageDialog(MainFrame2.this, "No Document to save.", GdMatApp.getWindowTitle(),
                                JOptionPane.ERROR_MESSAGE);
                        notifyChange("DONE", false, true);
                        return true;
                    } catch (OutOfMemoryError oome) {
                        // Running out of memory during the save keeps the story open.
                        pendingAction = null;
                        ErrorLogger.getInstance();
                        ErrorLogger.log(MainFrame2.class, oome);
                        setExtendedState(MainFrame2.this.getExtendedState() & ~JFrame.ICONIFIED);
                        JOptionPane.showMessageDialog(MainFrame2.this,
                                "Failed to save the current story due to OutOfMemoryError. Please\n" + "delete any " + "unused images to reduce memory usage and try saving again.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                } else if (x == JOptionPane.NO_OPTION) {
                    // No discards edits: each box drops its edit state and progress is reported
                    // per box, so with 4 boxes the bar shows 25, 50, 75 and 100.
                    int pos = 0;
                    notifyChange("MESSAGE", null, "Discarding changes...");

                    elements = boxes.items.elements();
                    while (elements.hasMoreElements()) {
                        ((TextBox) elements.nextElement()).resetEditState();
                        notifyChange("PROGRESS", -1, (++pos * 100) / changeCount);
                    }
                    canvas.clearModified();
                    getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
                } else {
                    // Cancel throws SaveAbortedException, which the catch below swallows without a
                    // message, so closeStory returns false.
                    pendingAction = null;
                    notifyChange("DONE", false, true);
                    throw new SaveAbortedException();
                }
                notifyChange("DONE", false, true);
            }

            int pos = 0;

            notifyChange("STARTED", false, true);
            notifyChange("MESSAGE", null, "Closing opened story...");
            // The enumeration is taken again after each deleteBox, so the loop ends only when the
            // group's items are empty. Progress still uses the count taken before deleting.
            elements = boxes.items.elements();

            while (elements.hasMoreElements()) {
                ((TextBox) elements.nextElement()).deleteBox();
                notifyChange("PROGRESS", -1, (++pos * 100) / changeCount);
                elements = boxes.items.elements();
            }
            notifyChange("DONE", false, true);
            closeAllowed = true;
        } catch (Exception exp) {
            // A failure here leaves closeAllowed false, so the story stays open;
            // SaveAbortedException is the silent Cancel case.
            notifyChange("DONE", false, true);
            if (!(exp instanceof SaveAbortedException)) {
                setExtendedState(MainFrame2.this.getExtendedState() & ~JFrame.ICONIFIED);
                JOptionPane.showMessageDialog(MainFrame2.this,
                        "Close operation failed due to " + exp.getClass().getSimpleName() + " :: " + exp.getMessage(),
                        GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
                ErrorLogger.log(exp);
            }
        }

        if (closeAllowed) {
            // On success the frame returns to its empty state: controls off, grid off, navigator
            // reset, cascade counters back at their start, autosave stopped, story cleared and the
            // plain title restored.
            setEditingEnabled(false);
            setStoryControlsEnabled(false);
            gridButton.setEnabled(false);

            scroller.reset();

            // Reset editing parameters
            selection = 0;
            scale = 1;
            step = 1;
            columnOffset = 0;
            rowOffset = 0;
            nextX = 0;
            mode = 0;
            // Stop a pending autosave
            if ((autoSaver != null) && (autoSaver.isActive())) {
                autoSaver.stop();
            }
            story = null;
            setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion());

            getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
        }
        System.gc();

        // The busy flag is cleared on every path that reaches here, failures included.
        pendingAction = null;

        return closeAllowed;
    }

    /**
     * Executes application.exit.
     */
    private synchronized void exitApplication() {
        // Try writing recent files...
        MainFrame2 parent = this;

        // Old recent-file properties are removed, then the list is rewritten in reverse: for [A,
        // B, C], newest first, file1 = C, file2 = B, file3 = A and list.size = 3, which is the
        // order loadRecentFiles reads back.
        Properties props = System.getProperties();
        Enumeration names = props.propertyNames();

        while (names.hasMoreElements()) {
            String name = names.nextElement().toString();

            if (name.startsWith("ih.soft.api.gdmat.recent.file")) {
                props.remove(name);
            }
        }
        props.setProperty("ih.soft.api.gdmat.recent.list.size", "" + parent.recentFiles.size());
        for (int i = parent.recentFiles.size() - 1, pos = 0; (i >= 0); i--, pos++) {
            props.setProperty("ih.soft.api.gdmat.recent.file" + (pos + 1),
                    ((File) parent.recentFiles.get(i)).getAbsolutePath());
        }
        // setProperties(null) resets to the default system properties, then the edited copy is
        // installed as the whole property set.
        System.setProperties(null);
        System.setProperties(props);

        // Remembers whether the window was maximised at exit, for setVisible and applyPreferences.
        System.setProperty("ih.soft.api.gdmat.app.start.maximized", (parent.getExtendedState() == MAXIMIZED_BOTH)
                + "");
        // A failed settings write does not stop the exit.
        try {
            MainFrame2.savePreferences();
        } catch (Exception exp) {
            // Unable to write property list
        }
        // Temporary story copies are removed, and the signup check may show its dialog before the
        // application exits.
        deleteTempFiles();
        checkSignup();

        GdMatApp.markReady();
        app.exit();
    }

	/**
	 * Property change event delegator
	 * @param pce property change event
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		String propertyName;
		// Events without a name are ignored.
		if ((propertyName=pce.getPropertyName())==null) {
			return;						// Ignore if unknown
		}
		// Names are compared in upper case, so "started" and "message" sent in lower case reach
		// the STARTED and MESSAGE branches.
		propertyName = propertyName.toUpperCase();
		if ("ZOOM".equals(propertyName)) {
			int zoom = (Integer) pce.getNewValue();
			zoomLabel.setText(zoom+"%");
		    // Slider listeners are removed while its value is set, so this does not loop back into
		    // another ZOOM event, and are added back in the same order.
		    final ChangeListener[] listeners = zoomSlider.getChangeListeners();
		    for (int i=0; i<listeners.length; i++) {
		        zoomSlider.removeChangeListener(listeners[i]);
		    }
		    zoomSlider.setValue(zoom);
		    for (int i=0; i<listeners.length; i++) {
		        zoomSlider.addChangeListener(listeners[i]);
		    }
		    // The zoom is recorded on the open story as well as applied to the canvas.
		    if (this.story!=null) {
			    this.story.setZoom(zoom);
		    }
		    if (boxes!=null && canvas!=null) {
		    	if (zoom<0) { zoom = 2; } // Negative zoom falls back to 2
		    	canvas.setZoomPercent(zoom);
		    }
		} else if ("ADD_BOX".equals(propertyName)) {
			// A DocumentException from the story is ignored, so the box stays in the group even
			// when the document refused it.
			TextBox textBox = (TextBox) pce.getNewValue();
			boxes.add(textBox);
			try {
				story.addBox(textBox);
			} catch (DocumentException e) {
				// ignore
			}
			scroller.setItems(null, null);
		} else if ("REMOVE_BOX".equals(propertyName)) {
			TextBox textBox = (TextBox) pce.getNewValue();
			// Take the box out of the selection group and detach it
			SelectionGroup group = boxes;
			Box box = textBox;
			if (box!=null) {
				// The box leaves both the item list and the selected list, then is detached from
				// this frame.
				group.items.removeElement(box);
				if (group.selected.contains(box)) {
					group.selected.remove(box);
				}
				box.setHost(null);
			}
			try {
				story.removeBox(textBox);
			} catch (DocumentException e) {
				// ignore
			}
			// The box's content is released only after it has left the group and the story.
			textBox.releaseContent();
			scroller.setItems(null, null);
		} else if ("CANVAS_BACKGROUND".equals(propertyName)) {
			// The colour is saved as hex in back.color, which applyPreferences, chooseCanvasColor
			// and new boxes read back.
			final Color backColor = (Color) pce.getNewValue();
			if (backColor!=null) {
				System.setProperty("ih.soft.api.gdmat.story.back.color", GdMatApp.toHexColor(backColor));
				canvas.setBackground(backColor);
				canvasColorButton.repaint();
			}
		} else if ("CANVAS_BACKGROUND_CHANGED".equals(propertyName)) {
			final Color backColor = (Color) pce.getNewValue();
			// The navigator tint follows the canvas colour: darker, at alpha 77.
			if (backColor!=null && scroller!=null) {
				final Color darker = backColor.darker();
				scroller.setBackground(new Color(darker.getRed(), darker.getGreen(), darker.getBlue(), 77));
				layeredPane.repaint();
			}
		} else if ("FOCUS_CHANGED".equals(propertyName)) {
		} else if ("SHOW_PREFERENCE".equals(propertyName)) {
			showApplicationPreferences();
		} else if ("PROGRESS".equals(propertyName)) {
			// The value is a percent; the first PROGRESS after a STARTED switches the bar from
			// indeterminate to determinate.
			int value = ((Integer) pce.getNewValue()).intValue();
			if (progressBar.isIndeterminate()) {
				progressBar.setIndeterminate(false);
			}
			progressBar.setValue(value);
			progressBar.setVisible(true);
		} else if ("STARTED".equals(propertyName)) {
			// STARTED shows an indeterminate bar with no percent.
			progressBar.setValue(0);
			progressBar.setVisible(false);
			progressBar.setIndeterminate(true);
			progressBar.setVisible(true);
		} else if ("DONE".equals(propertyName)) {
			// DONE hides the bar and clears the status text.
			progressBar.setIndeterminate(false);
			progressBar.setValue(0);
			progressBar.setVisible(false);
			messageLabel.setText("");
		} else if ("MESSAGE".equals(propertyName)) {
			Object message = pce.getNewValue();
			messageLabel.setText(message!=null? message.toString() : "");
		} else if ("FONT_DIALOG".equals(propertyName)) {
		} else if ("LOAD_INTO_CANVAS".equals(propertyName)) {
			// loadTemplate and openStoryTemplate use story right after reading, so they depend on
			// this branch setting it while the document is read.
			this.story = (StoDocument) pce.getNewValue();
			
			story.setPageLayout(canvas);
			story.setPrintSettings(this);
			
			// The canvas colour is built from the story's left, right and top margins as red,
			// green and blue; each must be 0 to 255 or the Color constructor throws.
			notifyChange("CANVAS_BACKGROUND", null, new Color(story.getLeftMargin(), story.getRightMargin(), story.getTopMargin()));
			
			// This local array shadows the boxes field; this.boxes below is the field.
			final Box[] boxes = story.getBoxes();
			
			this.scroller.setArea(new Rectangle(canvas.getWidth(), canvas.getHeight()));
			
			
			// The selection field is the loop index, so after loading it equals the number of
			// boxes (0 for an empty story). The group is cleared first and then taken from the
			// first box's selection group.
			for (selection=0, this.boxes=null; selection<boxes.length; selection++) {
				((TextBox) boxes[selection]).setHost(this);
				((TextBox) boxes[selection]).getEditorPane().setCaretPosition(0);
				// Each box's editor id is set to its position in the story: the first box gets
				// 0, the second 1, and so on.
				boxes[selection].setEditorId(selection);
				if (this.boxes==null) {
					this.boxes = boxes[selection].getSelectionGroup();
				}
				((TextBox) boxes[selection]).refreshZoom();
				canvas.add((TextBox) boxes[selection]);
				if (boxes[selection].isSelected()) {
					// Selected boxes go on the drag layer, which stays above all others. Unselected
					// boxes are layered by their z-index.
					canvas.setLayer((TextBox) boxes[selection], JLayeredPane.DRAG_LAYER.intValue());
				} else {
					canvas.setLayer((TextBox) boxes[selection], ((TextBox) boxes[selection]).getZIndex());
				}
				boxes[selection].refresh();
			}
			// An empty story, or one whose first box has no selection group, still ends up with a non-null
			// selection group.
			if (this.boxes==null) {
				this.boxes = new SelectionGroup();
			}
			
			canvas.validate();
			
			gridButton.setEnabled(true);
			
			// With nothing selected focus goes to the canvas; otherwise the selection is announced
			// and each selected editor requests focus in turn.
			if (this.boxes.getSelected().length==0) {
				canvas.requestFocus();
			} else {
				notifyChange("EDITOR_SELECTION_CHANGED", null, this.boxes.getSelected());
				Box[] all = this.boxes.getSelected();
				for (int i=0; i<all.length; i++) {
					((TextBox) all[i]).getEditorPane().requestFocus();
				}
			}
			
			// Also resets the canvas size and clears its modified flag, as every setEditingEnabled
			// call does.
			setEditingEnabled(true);
			
			// The navigator area covers every box and at least the visible pane, and is never
			// smaller than the canvas. If the box corners are (-50, -20) and (900, 700) in an
			// 800x600 pane, the rectangle starts at (-50, -20) and is 951x721 unless the canvas is
			// larger.
			int x2 = canvas.getCanvasWidth(), y2=canvas.getCanvasHeight();
			Point topleft, bottomright;
			if ((topleft=scroller.topLeft(boxes)).x>0) {
				topleft.x = 0;
			}
			if (topleft.y>0) {
				topleft.y = 0;
			}
			if ((bottomright=scroller.bottomRight(boxes)).x<layeredPane.getWidth()-1) {
				bottomright.x = layeredPane.getWidth()-1;
			}
			if (bottomright.y<layeredPane.getHeight()-1) {
				bottomright.y = layeredPane.getHeight()-1;
			}
			Rectangle rect = MainFrame2.boundsOf(topleft, bottomright);
			if (x2<rect.width) {
				x2 = rect.width;
			}
			if (y2<rect.height) {
				y2 = rect.height;
			}
			
			scroller.setItems(this.boxes.items, new Rectangle(topleft, new Dimension(x2, y2)));
			canvasColorButton.repaint();
		} else if ("ZOOM_ELEMENT".equals(propertyName)) {
			// Disables the controls if they are on, then shows the slider's current value in the
			// combo with its listeners detached, and only then sets the slider to the new zoom.
			int zoom = (Integer) pce.getNewValue();
			if (zoomSlider.isEnabled()) {
				setEditingEnabled(false);
				setStoryControlsEnabled(false);
			}
			
		    final ItemListener[] listeners = zoomCombo.getItemListeners();
		    for (int i=0; i<listeners.length; i++) {
		        zoomCombo.removeItemListener(listeners[i]);
		    }
			zoomCombo.setSelectedItem(zoomSlider.getValue()+"%");
		    for (int i=0; i<listeners.length; i++) {
		        zoomCombo.addItemListener(listeners[i]);
		    }
			zoomSlider.setValue(zoom);
		} else if ("ZOOM_TYPE".equals(propertyName)) {
			((Integer) pce.getNewValue()).intValue();
		} else if ("PREV_ZOOM_ELEMENT".equals(propertyName)) {
		} else if ("X_CENTER_ELEMENT".equals(propertyName)) {
			int value = (Integer) pce.getNewValue();
			if (canvas!=null) {
				canvas.setCenterX(value);
			}
		} else if ("Y_CENTER_ELEMENT".equals(propertyName)) {
			int value = (Integer) pce.getNewValue();
			if (canvas!=null) {
				canvas.setCenterY(value);
			}
		} else if ("VISIBLE_HEIGHT_ELEMENT".equals(propertyName) || "VISIBLE_WIDTH_ELEMENT".equals(propertyName)) {
		} else if ("WIDTH_ELEMENT".equals(propertyName)) {
			// Canvas and navigator widths are set together; HEIGHT_ELEMENT below does the same for
			// heights.
			int value = (Integer) pce.getNewValue();
			if (canvas!=null) {
				canvas.setCanvasWidth(value);
				scroller.setCanvasWidth(value);
			}
		} else if ("HEIGHT_ELEMENT".equals(propertyName)) {
			int value = (Integer) pce.getNewValue();
			if (canvas!=null) {
				canvas.setCanvasHeight(value);
				scroller.setCanvasHeight(value);
			}
		} else if ("WINDOW_WIDTH_ELEMENT".equals(propertyName) || "WINDOW_HEIGHT_ELEMENT".equals(propertyName)) {
		} else if ("TOP_ELEMENT".equals(propertyName)) {
			((Integer) pce.getNewValue()).intValue();
		} else if ("LEFT_ELEMENT".equals(propertyName)) {
			((Integer) pce.getNewValue()).intValue();
		} else if ("EDITOR_SELECTION_CHANGED".equals(propertyName)) {
			// sharedBox becomes the selected box whose editor owns focus, or null. All toolbar
			// formatting and zoomToSelection act on this static box.
			CanvasPanel.sharedBox = MainFrame2.focusedBox((Box[])pce.getNewValue());
			// Formatting stays off for image boxes.
			setStoryControlsEnabled(CanvasPanel.sharedBox!=null && !(CanvasPanel.sharedBox instanceof ImageBox));
			if (findReplaceDialog!=null) {
				// The find dialog follows text boxes only.
				findReplaceDialog.selectEditor(!(CanvasPanel.sharedBox instanceof ImageBox)? CanvasPanel.sharedBox : null);
			}
			if (CanvasPanel.sharedBox!=null) {
				if (!(CanvasPanel.sharedBox instanceof ImageBox)) {
					// The style toggles copy the box's bold, italic and underline flags.
					boldButton.setSelected(CanvasPanel.sharedBox.isBold());
					italicButton.setSelected(CanvasPanel.sharedBox.isItalic());
					underlineButton.setSelected(CanvasPanel.sharedBox.isUnderline());
					// The four alignment buttons reflect the box's alignment flags here: left,
					// center, right and justified.
					leftAlignButton.setSelected(CanvasPanel.sharedBox.isLeftAligned());
					centerAlignButton.setSelected(CanvasPanel.sharedBox.isCenterAligned());
					rightAlignButton.setSelected(CanvasPanel.sharedBox.isRightAligned());
					justifyAlignButton.setSelected(CanvasPanel.sharedBox.isJustified());
					// Font name and size are sent as separate events, so their branches below
					// update the combos with listeners detached instead of echoing back.
					notifyChange("FONT_NAME_UPDATE", null, CanvasPanel.sharedBox.getFontFamily());
					notifyChange("FONT_SIZE_UPDATE", null, Integer.valueOf(CanvasPanel.sharedBox.getFontSize()));
					fontColorButton.setUnderlineColor(CanvasPanel.sharedBox.getFontColor());fontColorButton.repaint();
					highlightButton.setUnderlineColor(CanvasPanel.sharedBox.getHighlightColor());
					highlightButton.setCheckColor(CanvasPanel.sharedBox.getHighlightColor());
					highlightButton.repaint();
				} else if (CanvasPanel.sharedBox instanceof ImageBox) {
					// Image boxes get only the background and border colour buttons.
					setStoryControlsEnabled(false);
					backColorButton.setEnabled(true);
					borderColorButton.setEnabled(true);
				}
				// Set undo and redo actions
				final ResourceMap map = Application.getInstance(GdMatApp.class).getContext().getResourceMap(Editor.class);
				// Undo and redo are rebound to the focused box's undo manager. setAction
				// reconfigures each button from the action, so the icon is set again afterwards,
				// and the enabled state comes from canUndo and canRedo.
				undoButton.setAction(CanvasPanel.sharedBox.getUndoManager().getUndoAction());
				undoButton.setIcon(map.getImageIcon("undo.icon"));
				undoButton.setEnabled(CanvasPanel.sharedBox.getUndoManager().canUndo());
				redoButton.setAction(CanvasPanel.sharedBox.getUndoManager().getRedoAction());
				redoButton.setIcon(map.getImageIcon("redo.icon"));
				redoButton.setEnabled(CanvasPanel.sharedBox.getUndoManager().canRedo());
			}
			scroller.getParent().repaint();
		} else if ("RESTART_AUTO_SAVER".equals(propertyName)) {
			// Restarts the autosave timer from zero, if autosave exists.
			if (autoSaver!=null) {
				if (autoSaver.isActive()) {
					autoSaver.stop();
				}
				autoSaver.start();
			}
		} else if ("BOLD_PROPERTY".equals(propertyName)) {
			// Runs the bold button's first action listener with a new event whose source is the
			// button, then sets the toggle to the event's old value, so the button keeps showing
			// the state from before the change.
			boolean old = ((Boolean) pce.getOldValue()).booleanValue();
			ActionEvent action = (ActionEvent) pce.getNewValue();
			boldButton.getActionListeners()[0].actionPerformed(
					new ActionEvent(boldButton, action.getID(), action.getActionCommand(), 
					System.currentTimeMillis(), action.getModifiers()));
			boldButton.setSelected(old);
		} else if ("ITALIC_PROPERTY".equals(propertyName)) {
			boolean old = ((Boolean) pce.getOldValue()).booleanValue();
			ActionEvent action = (ActionEvent) pce.getNewValue();
			italicButton.getActionListeners()[0].actionPerformed(
					new ActionEvent(italicButton, action.getID(), action.getActionCommand(), 
					System.currentTimeMillis(), action.getModifiers()));
			italicButton.setSelected(old);
		} else if ("UNDERLINE_PROPERTY".equals(propertyName)) {
			boolean old = ((Boolean) pce.getOldValue()).booleanValue();
			ActionEvent action = (ActionEvent) pce.getNewValue();
			underlineButton.getActionListeners()[0].actionPerformed(
					new ActionEvent(underlineButton, action.getID(), action.getActionCommand(), 
					System.currentTimeMillis(), action.getModifiers()));
			underlineButton.setSelected(old);
		} else if ("LEFT_ALIGN_PROPERTY".equals(propertyName)) {
			boolean old = ((Boolean) pce.getOldValue()).booleanValue();
			ActionEvent action = (ActionEvent) pce.getNewValue();
			leftAlignButton.getActionListeners()[0].actionPerformed(
					new ActionEvent(underlineButton, action.getID(), action.getActionCommand(), 
					System.currentTimeMillis(), action.getModifiers()));
			leftAlignButton.setSelected(old);
		} else if ("INC_SIZE_PROPERTY".equals(propertyName)) {
			// Steps one size up; at 72 nothing happens, and with no selection the index -1 becomes
			// 0 and picks 8. For example 14 becomes 16.
			int index = fontSizeBox.getSelectedIndex();
			index++;
			if (index<fontSizeBox.getItemCount()) {
				fontSizeBox.setSelectedIndex(index);
			}
		} else if ("DEC_SIZE_PROPERTY".equals(propertyName)) {
			// Steps one size down; at 8 nothing happens.
			int index = fontSizeBox.getSelectedIndex();
			index--;
			if (index>=0) {
				fontSizeBox.setSelectedIndex(index);
			}
		} else if ("FONT_NAME_PROPERTY".equals(propertyName)) {
			fontNameBox.setSelectedItem((String) pce.getNewValue());
		} else if ("FONT_SIZE_PROPERTY".equals(propertyName)) {
			fontSizeBox.setSelectedItem((Integer) pce.getNewValue());
		} else if ("FONT_COLOR_PROPERTY".equals(propertyName)) {
			if (CanvasPanel.sharedBox!=null) {
				// setCharacterAttributes with replace false merges the colour into the selected
				// text only; the box also keeps it as its font colour and the button's underline
				// shows it.
				final Color color = (Color) pce.getNewValue();
				// Set font color of selected text range
				SimpleAttributeSet attr = new SimpleAttributeSet();
				StyleConstants.setForeground(attr, color);
				((JTextPane) CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(attr, false);
				CanvasPanel.sharedBox.setFontColor(color);
				
				// Update font color input
				fontColorButton.setUnderlineColor(color);fontColorButton.repaint();
			}
		} else if ("HIGHLIGHT_PROPERTY".equals(propertyName)) {
			if (CanvasPanel.sharedBox!=null) {
				// Same as FONT_COLOR_PROPERTY but for the text background; the highlight button
				// shows it as both underline and check colour.
				final Color color = (Color) pce.getNewValue();
				// Set highlight color of selected text range
				SimpleAttributeSet attr = new SimpleAttributeSet();
				StyleConstants.setBackground(attr, color);
				((JTextPane) CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(attr, false);
				CanvasPanel.sharedBox.setHighlightColor(color);
				
				// Update highlight color input
				highlightButton.setUnderlineColor(color);
				highlightButton.setCheckColor(color);
				highlightButton.repaint();
			}
			scroller.getParent().repaint();
		} else if ("CUT_OPERATION".equals(propertyName)) {
			final ActionEvent event = (ActionEvent) pce.getNewValue();
			// Forwards to the cut button's first listener with the button as source and the
			// original timestamp; COPY and PASTE below do the same.
			cutButton.getActionListeners()[0].actionPerformed(
					new ActionEvent(cutButton, event.getID(), event.getActionCommand(), event.getWhen(), event.getModifiers()));
		} else if ("COPY_OPERATION".equals(propertyName)) {
			final ActionEvent event = (ActionEvent) pce.getNewValue();
			copyButton.getActionListeners()[0].actionPerformed(
					new ActionEvent(copyButton, event.getID(), event.getActionCommand(), event.getWhen(), event.getModifiers()));
		} else if ("PASTE_OPERATION".equals(propertyName)) {
			final ActionEvent event = (ActionEvent) pce.getNewValue();
			pasteButton.getActionListeners()[0].actionPerformed(
					new ActionEvent(pasteButton, event.getID(), event.getActionCommand(), event.getWhen(), event.getModifiers()));
		} else if ("BOLD_UPDATE".equals(propertyName)) {
			boldButton.setSelected(((Boolean) pce.getNewValue()).booleanValue());
		} else if ("ITALIC_UPDATE".equals(propertyName)) {
			italicButton.setSelected(((Boolean) pce.getNewValue()).booleanValue());
		} else if ("UNDERLINE_UPDATE".equals(propertyName)) {
			underlineButton.setSelected(((Boolean) pce.getNewValue()).booleanValue());
		} else if ("LEFT_ALIGN_UPDATE".equals(propertyName)) {
			leftAlignButton.setSelected(((Boolean) pce.getNewValue()).booleanValue());
		} else if ("CENTER_ALIGN_UPDATE".equals(propertyName)) {
			centerAlignButton.setSelected(((Boolean) pce.getNewValue()).booleanValue());
		} else if ("RIGHT_ALIGN_UPDATE".equals(propertyName)) {
			rightAlignButton.setSelected(((Boolean) pce.getNewValue()).booleanValue());
		} else if ("JUSTIFY_ALIGN_UPDATE".equals(propertyName)) {
			justifyAlignButton.setSelected(((Boolean) pce.getNewValue()).booleanValue());
		} else if ("FONT_NAME_UPDATE".equals(propertyName)) {
			if (CanvasPanel.sharedBox!=null) {
				// A name equal to the current one returns straight away, which ends
				// propertyChange.
				final String newFontName =(String) pce.getNewValue();
				// Update if different to current selection
				if (newFontName.equals(fontNameBox.getSelectedItem().toString())) {
					return;
				}
			    // Item listeners are detached so the change is not sent back as a user edit, and
			    // the family is set on the box directly.
			    final ItemListener[] listeners = fontNameBox.getItemListeners();
			    for (int i=0; listeners!=null && i<listeners.length; i++) {
			        fontNameBox.removeItemListener(listeners[i]);
			    }
				fontNameBox.setSelectedItem(newFontName);
				CanvasPanel.sharedBox.setFontFamily(newFontName);
				fontNameBox.setToolTipText("Font Name: "+newFontName);
			    for (int i=0; listeners!=null && i<listeners.length; i++) {
			        fontNameBox.addItemListener(listeners[i]);
			    }
			}
		} else if ("FONT_SIZE_UPDATE".equals(propertyName)) {
			if (CanvasPanel.sharedBox!=null) {
				// Same pattern as FONT_NAME_UPDATE; a new Integer is selected so it matches the
				// combo's Integer items by equals.
				int newFontSize = ((Integer) pce.getNewValue()).intValue();
				if (newFontSize!=((Integer)fontSizeBox.getSelectedItem()).intValue()) {
				    final ItemListener[] listeners = fontSizeBox.getItemListeners();
				    for (int i=0; listeners!=null && i<listeners.length; i++) {
				        fontSizeBox.removeItemListener(listeners[i]);
				    }
					fontSizeBox.setSelectedItem(new Integer(newFontSize));
					CanvasPanel.sharedBox.setFontSize(newFontSize);
					fontSizeBox.setToolTipText("Font Size: "+newFontSize+"px"); 
				    for (int i=0; listeners!=null && i<listeners.length; i++) {
				        fontSizeBox.addItemListener(listeners[i]);
				    }
				}
			}
		} else if ("FOCUS_CLEAR".equals(propertyName)) {
			canvas.requestFocus();
		} else if ("UPDATE_MAP".equals(propertyName)) {
			scroller.setItems(null, null);
		} else if ("REUPDATE_MAP".equals(propertyName)) {
			scroller.updateSelector();
		} else if ("REFRESH_MAP".equals(propertyName)) {
			scroller.getParent().repaint();
		} else if ("UPDATE_CANVAS_AREA".equals(propertyName)) {
			final Dimension areaSize = (Dimension) pce.getNewValue();
			canvas.setCanvasSize(areaSize);
		} else if ("SAVE_SIGNUP_DATA".equals(propertyName)) {
			// The old value carries the signup name and the new value the email; the alert setting
			// is cleared.
			System.setProperty("ih.soft.api.gdmat.signup.name", pce.getOldValue().toString());
			System.setProperty("ih.soft.api.gdmat.signup.email", pce.getNewValue().toString());
			System.setProperty("ih.soft.api.gdmat.signup.alert", "");
			try {
				Properties settings = new Properties();
				FileOutputStream output = null;
				ZipOutputStream zip = null;
				try {
					// Save properties into the settings file
					output = new FileOutputStream(GdMatApp.getSettingsFile());
					zip = new ZipOutputStream(output);
					zip.putNextEntry(new ZipEntry("pref/user.properties"));
					PreferenceWriter.write(zip, false);
					zip.flush();
					zip.finish();
					// Each stream is nulled after a clean close, so the finally block only closes
					// what an exception left open.
					zip.close();zip = null;
					output.flush();
					output.close();output = null;
				} finally {
					if (zip!=null) {try { zip.flush(); zip.finish(); } catch (Exception e) {} try { zip.close(); } catch (Exception e) {}}
					if (output!=null) {try { output.flush(); output.close(); } catch (Exception e) {}}
				}
			} catch (Exception e) {
				// Could not save properties
			}
		} else if ("IMAGE_PREFERENCE".equals(propertyName)) {
			ImageSettings result = (ImageSettings) pce.getNewValue();
			// The chosen settings are written back into the ImageSettings object the sender
			// passed, so the sender reads background and rescaleWidth from it after firing.
			ImageImportDialog dlg = new ImageImportDialog(this);
			dlg.setWidth(result.size.width);
			dlg.setHeight(result.size.height);
			int max = result.size.width<=800? result.size.width : result.size.height;
			dlg.setBackground(result.background);
			dlg.setImageType(result.imageType);
			dlg.setVisible(true);
			if (dlg.getResult()==1) {
				result.background = dlg.getBackground();
				result.rescaleWidth= dlg.getRescaleWidth();
			} else {
				// Any result other than 1 throws; PropertyChangeSupport does not catch it, so it
				// reaches the code that fired the event.
				throw new RuntimeException("Image loading aborted.");
			}
		} else if ("GRID_SPACE".equals(propertyName)) {
			final int newGridSize = ((Integer) pce.getNewValue()).intValue();
			if (canvas!=null) {
				canvas.setGridSize(newGridSize);
			}
			// Change and item listeners are removed while the value is set, so the control does
			// not report a change it was just told about.
			final ChangeListener[] listeners = gridButton.getChangeListeners();
			final ItemListener[] itemListeners = gridButton.getItemListeners();
		    for (int i=0; listeners!=null && i<listeners.length; i++) {
		        gridButton.removeChangeListener(listeners[i]);
		    }
		    for (int i=0; itemListeners!=null && i<itemListeners.length; i++) {
		        gridButton.removeItemListener(itemListeners[i]);
		    }
			gridButton.setGridValue(Integer.valueOf(newGridSize));
		    for (int i=0; listeners!=null && i<listeners.length; i++) {
		        gridButton.addChangeListener(listeners[i]);
		    }
		    for (int i=0; itemListeners!=null && i<itemListeners.length; i++) {
		        gridButton.addItemListener(itemListeners[i]);
		    }
		} else if ("EDIT_LINK".equals(propertyName)) {
			TextBox textBox = (TextBox) pce.getNewValue();
			notifyChange("started", Boolean.valueOf(false), Boolean.valueOf(true));
			notifyChange("message", null, "Editing link...");
			// Get starting and ending positions for the link selection
			Map.Entry link = textBox.findLinkAt(textBox.getEditorPane().getCaretPosition());
			// Without a link at the caret only the status events happen.
			if (link!=null) {
				final JEditorPane editor = textBox.getEditorPane();
				// The link's GridCell key holds the start offset in row and the end offset in
				// column: a link over "docs" at 10..14 has row 10 and column 14.
				final int fromPos = ((GridCell)link.getKey()).row, toPos   = ((GridCell)link.getKey()).column;
				final String uri = (String) link.getValue();
				String temp = null; 
				// If the span cannot be read, the dialog opens with null display text.
				try { temp = textBox.getEditorPane().getDocument().getText(fromPos, toPos-fromPos); } catch (Throwable ex) { }
				// Show dialog to edit link
				HyperlinkEditDialog hyperEditor = new HyperlinkEditDialog(this);
				hyperEditor.setDisplayText(temp);
				hyperEditor.setLinkText(uri);
				hyperEditor.setVisible(true);
				// Only result 0 applies the edit; any other result closes without change.
				if (hyperEditor.getResult()==0) {
					try {
						TextUndoManager undo;
						// The replacement is bracketed with endCurrentEdit and coalescing on the
						// box's undo manager, when it has one.
						if ((undo=textBox.getUndoManager())!=null) {
							undo.endCurrentEdit();
							undo.setCoalescing(true);
						}
						// Get current style attributes and insert the link text
						SimpleAttributeSet attr = new SimpleAttributeSet();
						// Attributes are layered logical style, paragraph, then character at the
						// link start; each later layer overrides the same keys, and blue
						// foreground goes on last.
						attr.addAttributes(((StyledDocument)editor.getDocument()).getLogicalStyle(fromPos));
						attr.addAttributes(((StyledDocument)editor.getDocument()).getParagraphElement(fromPos).getAttributes());
						attr.addAttributes(((StyledDocument)editor.getDocument()).getCharacterElement(fromPos).getAttributes());
						attr.addAttribute(StyleConstants.Foreground, Color.BLUE);
						// The new display text replaces the old span, and the link covers it with
						// the new address.
						editor.getDocument().remove(fromPos, toPos - fromPos);
						editor.getDocument().insertString(fromPos, hyperEditor.getDisplayText(), attr);
						// The old key is removed and the link re-keyed to the new span, start plus
						// the new display text's length, so "manual" inserted at 10 gives 10..16.
						textBox.getLinks().remove(link.getKey());
						textBox.getLinks().put(new GridCell(fromPos, fromPos + hyperEditor.getDisplayText().length()), hyperEditor.getLinkText());
						if (undo!=null) {
							undo.setCoalescing(false);
							undo.endCurrentEdit();
						}
					} catch (Throwable t) {
						// A failed edit is logged and answered with a beep.
						ErrorLogger.getInstance();
						ErrorLogger.log(MainFrame2.class, t);
						Toolkit.getDefaultToolkit().beep();
					}
				}
			}
			notifyChange("DONE", false, true);
		} else if ("OPEN_LINK".equals(propertyName)) {
			// While linkOpening is true, further open requests are ignored.
			if (linkOpening) {
				return;
			}
			TextBox textBox = (TextBox) pce.getNewValue();
			notifyChange("started", Boolean.valueOf(false), Boolean.valueOf(true));
			notifyChange("message", null, "Opening link in a browser...");
			// Open the link in a browser on a separate thread
			Runnable task = new LinkOpenTask(this, textBox);
			Thread linkOpener = new Thread(task);
			// The opener thread runs at priority 2, below normal.
			linkOpener.setPriority(2);
			linkOpener.start();
		}
	}

  /**
   * Before showing, the saved size is applied again with the constructor's clamps, the window is
   * centred, and it is maximised if that was saved. On Mac a missing settings file marks a first
   * run: the licence dialog appears first, and any result other than 1 exits the application.
   */
  @Override
  public void setVisible(boolean visible)
  {
    boolean isFirstTime = false;
    if (visible)
    {
      try
      {
        Dimension maxDim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.width"));
        if (width > maxDim.width - 100)
        {
          width = maxDim.width - 100;
        }
        int height = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.height"));
        if (height > maxDim.height - 150)
        {
          height = maxDim.height - 150;
        }
        setSize( new Dimension(width,height) );
        validate();
      }
      catch(Exception ex1)
      {
      }
      setLocationRelativeTo(null);
      boolean maximized = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.start.maximized"));
      if (maximized)
      {
        setExtendedState(Frame.MAXIMIZED_BOTH);
      }
      if (!GdMatApp.getSettingsFile().exists() && GdMatApp.isMac())
      {
        isFirstTime = true;
      }
    }
    if (isFirstTime)
    {
      LicenseDialog ld = new LicenseDialog(this);
      ld.setVisible(true);
      if (ld.getResult() != 1)
      {
        GdMatApp.markReady();
        app.exit();
      }
      else
      {
        int state = getExtendedState();
        // Accepting clears a minimised state before the frame is shown.
        state = state&~Frame.ICONIFIED;
        setExtendedState(state);
      }
    }
    super.setVisible(visible);
  }





  /**
   * Creates an untitled story of the given document type from a template; callers pass 100, 101 or
   * 102. An open story is closed first, and a cancelled close creates nothing.
   */
  private void newStory(int documentType)
  {
    if (story != null)
    {
      if (!closeStory())
        return;
    }
    // Checked after the close, because closeStory clears the flag when it finishes.
    if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "New Story";
    try
    {
      notifyChange("started", Boolean.valueOf(false), Boolean.valueOf(true));
      notifyChange("message", null, "Creating a new story...");
      // This document holds only the type and listener. The story shown is the one read inside
      // loadTemplate or openStoryTemplate, which is why the type is set on story again below.
      StoDocument document = new StoDocument();
      document.addChangeListener((PropertyChangeListener)this);
      document.setDocumentTypeStrict(documentType);
      boolean result;
      String lastTemplate;
      // With the last-template option on and a template path saved, that template is used;
      // otherwise the bundled template1.sto resource.
      if (Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.new.last.template")) &&
          (lastTemplate = System.getProperty("ih.soft.api.gdmat.app.box.new.template.path")) != null)
      {
        result = openStoryTemplate(new File(lastTemplate));
      }
      else
      {
        result = loadTemplate(StoDocument.class.getResourceAsStream("/ih/soft/api/text/sto/templates/template1.sto"));
      }
      if (result)
      {
        story.setDocumentTypeStrict(documentType);
        // A new story starts unmodified: box edit states and the canvas flag are reset.
        Enumeration enu = boxes.items.elements();
        while(enu.hasMoreElements())
        {
          TextBox item = (TextBox)enu.nextElement();
          item.resetEditState();
        }
        canvas.clearModified();
        getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
        if (canvas != null)
        {
          document.setPageLayout(canvas);
          document.setPrintSettings(this);
        }
        setEditingEnabled(true);
        // Autosave stays off for an untitled story until a save gives it a file.
        if ((autoSaver != null) && (autoSaver.isActive()))
        {
          autoSaver.stop();
        }
      }
    }
    catch (Exception ex)
    {
      // Failures, including a DocumentException from loading, end in a message box.
      setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
      JOptionPane.showMessageDialog(this, "Failed to create a new document. " + ex.getMessage(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
    // Runs after the finally, so undo and redo are rebound to the focused box even when creation
    // failed.
    CanvasPanel.sharedBox = focusedBox((Box[]) boxes.getSelected());
    ResourceMap resourceMap = ((GdMatApp) Application.getInstance(GdMatApp.class)).getContext()
        .getResourceMap(Editor.class);
    if( CanvasPanel.sharedBox != null )
    {
      undoButton.setAction(CanvasPanel.sharedBox.getUndoManager().getUndoAction());
      undoButton.setIcon(resourceMap.getImageIcon("undo.icon"));
      undoButton.setEnabled(CanvasPanel.sharedBox.getUndoManager().canUndo());
      redoButton.setAction(CanvasPanel.sharedBox.getUndoManager().getRedoAction());
      redoButton.setIcon(resourceMap.getImageIcon("redo.icon"));
      redoButton.setEnabled(CanvasPanel.sharedBox.getUndoManager().canRedo());
    }
  }


  /**
   * Reads a template stream into a new document; the LOAD_INTO_CANVAS event sets story during
   * reading. It is then made untitled with zoom at 100 percent. Any Exception or Error is logged
   * and rethrown as DocumentException with the same message.
   */
  private boolean loadTemplate(InputStream inputStream) throws DocumentException
  {
    try
    {
      StoDocument document = new StoDocument();
      document.addChangeListener((PropertyChangeListener)this);
      StoDocument.readFromStream(inputStream, document);
      // Puts zoom at 100 percent and moves the boxes toward the top-left.
      resetLayout();
      // With no file and no description, the next save prompts for a name.
      story.setFile((File)null);
      story.setDescription((String)null);
      setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion() + " - Untitled");
      if ((autoSaver != null) && (autoSaver.isActive()))
      {
        autoSaver.stop();
      }
      return true;
    }
    catch (Exception ex)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, ex);
      throw new DocumentException(ex.getMessage());
    }
    catch (Error err)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, err);
      throw new DocumentException(err.getMessage());
    }
  }

  @SneakyThrows
  final boolean openStoryTemplate(File file)
  {
    if (story != null)
    {
      // closeStory refuses while pendingAction is set, so the caller's label is set aside for the
      // call and restored after a successful close.
      String oldAction = pendingAction;
      pendingAction = null;
      if (!closeStory())
        return false;
      pendingAction = oldAction;
    }
    try
    {
      notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
      notifyChange("MESSAGE", null, "Opening: " + file.getName());
      // A missing file or a wrong format becomes a DocumentException through the catch below.
      if ((file == null) || (!file.exists()))
      {
        throw new FileNotFoundException("File does not exists.");
      }
      else if (!StoDocument.isStoFile(file))
      {
        throw new DocumentException("Invalid story template format.");
      }
      StoDocument document = new StoDocument();
      document.addChangeListener((PropertyChangeListener)this);
      StoDocument.readFromFile(file, document);
      resetLayout();
      story.setFile((File)null);
      story.setDescription((String)null);
      setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion() + " - Untitled");
      if ((autoSaver != null) && (autoSaver.isActive()))
      {
        autoSaver.stop();
      }
    }
    catch (Exception ex)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, ex);
      throw new DocumentException(ex.getMessage());
    }
    catch (Error err)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, err);
      throw new DocumentException(err.getMessage());
    }
    return true;
  }


  /**
   * Opens a story file, titles the window after it, restarts autosave and puts the file first in
   * the recent list; any failure becomes a DocumentException thrown without a throws clause.
   */
  @SneakyThrows
  boolean openStory(File file)
  {
    if (story != null)
    {
      String lastAction = pendingAction;
      pendingAction = null;
      if (!closeStory())
      {
        return false;
      }
      else
      {
        pendingAction = lastAction;
      }
    }
    try
    {
      notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
      notifyChange("MESSAGE", null, "Opening: " + file.getName());
      if ((file == null) || (!file.exists()))
      {
        throw new FileNotFoundException("File does not exists.");
      }
      else if (!StoDocument.isStoFile(file))
      {
        throw new DocumentException("Invalid story format.");
      }
      StoDocument document = new StoDocument();
      document.addChangeListener((PropertyChangeListener)this);
      // Page layout and print settings are applied before reading here, and after reading in
      // newStory.
      document.setPageLayout(canvas);
      document.setPrintSettings(this);
      StoDocument.readFromFile(file, document);
      document.setFile(file.getAbsoluteFile());
      String name = file.getName();
      // The title is the name without .sto, found case-insensitively: "Trip.STO" becomes "Trip".
      name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
      document.setDescription(name);
      setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion() + " - " + name);
      // story is also assigned here directly, after reading.
      story = document;
      // An opened file restarts autosave from zero.
      if (autoSaver != null)
      {
        if (autoSaver.isActive())
        {
          autoSaver.stop();
        }
        autoSaver.start();
      }
      // Keep at most ten recently used files, newest first
      recentFiles.remove(file);
      recentFiles.add(0, file);
      if (recentFiles.size() > 10)
      {
        recentFiles.remove(10);
      }
      refreshRecentFiles();
    }
    catch (Exception ex)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, ex);
      throw new DocumentException(ex.getMessage());
    }
    catch (Error err)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, err);
      throw new DocumentException(err.getMessage());
    }
    return true;
  }

  /**
   * Saves the story to its file, asking for one only when it has none. No story throws
   * SaveCancelledException; another operation in progress makes it beep and return without saving
   * and without an exception.
   */
  @SneakyThrows
  final void saveStory() throws SaveAbortedException, SaveCancelledException
  {
    if (story == null)
    {
      throw new SaveCancelledException();
    }
    else if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "Save Story";
    File destFile = story.getFile();
    notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
    notifyChange("MESSAGE", null, "Saving current story...");
    try
    {
      if (destFile == null)
      {
        // Starting folder and suggested name are set only when the shared dialog is first created;
        // the name is then replaced by the *.sto pattern anyway.
        if (fileDialog == null)
        {
          fileDialog = new FileDialog(this, "Save story");
          fileDialog.setLocationByPlatform(true);
          String lastDir;
          if ((lastDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir")) == null || lastDir.equals(""))
          {
            lastDir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
            System.setProperty("ih.soft.api.gdmat.app.document.save.dir", lastDir);
          }
          File lastDirFile = new File(lastDir);
          fileDialog.setDirectory(lastDirFile.getAbsolutePath());
          File file;
          if ((file = story.getFile()) == null)
          {
            file = new File(lastDirFile, "Untitled");
          }
          else
          {
            String name = file.getName();
            name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
            file = new File(file.getParentFile(), name);
          }
          fileDialog.setFile(file.getName());
        }
        fileDialog.setTitle("Save story");
        fileDialog.setMode(FileDialog.SAVE);
        fileDialog.setFilenameFilter(new StoFilter());
        fileDialog.setFile("*.sto");
        setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
        fileDialog.setVisible(true);
        // A null file means the user cancelled.
        if (fileDialog.getFile() == null)
        {
          throw new SaveAbortedException();
        }
        destFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
        String name = destFile.getName();
        // .sto is added when missing: "Trip" becomes "Trip.sto".
        if (!name.toLowerCase().endsWith(".sto"))
        {
          name += ".sto";
          destFile = new File(destFile.getParentFile(), name);
        }
        story.setFile(destFile.getAbsoluteFile());
        name = destFile.getName();
        name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
        story.setDescription(name);
        fileDialog.setFile(name);
        // The chosen folder becomes the default folder for later dialogs.
        System.setProperty("ih.soft.api.gdmat.app.document.save.dir", destFile
            .getParentFile().getAbsolutePath());
      }
      story.loadFile(destFile);
      // The saved file moves to the head of the recent list, with any earlier copy removed and an
      // 11th entry dropped.
      recentFiles.remove(destFile);
      recentFiles.add(0, destFile);
      if (recentFiles.size() > 10)
      {
        recentFiles.remove(10);
      }
      refreshRecentFiles();
      Enumeration enu = boxes.items.elements();
      while(enu.hasMoreElements())
      {
        TextBox box = (TextBox)enu.nextElement();
        // A failure finishing one box is logged and the other boxes still finish.
        try
        {
          box.finishEditing();
        }
        catch(Throwable ex)
        {
          ErrorLogger.getInstance();
          ErrorLogger.log(getClass(),ex);
        }
      }
      canvas.clearModified();
      getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
      setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion() + " - " + story.getDescription());
      // Restarts autosave from zero after the save.
      if (autoSaver != null)
      {
        if (autoSaver.isActive())
        {
          autoSaver.stop();
        }
        autoSaver.start();
      }
    }
    finally
    {
      // The finally clears the busy flag and the progress bar on every exit, a cancel included.
      System.gc();
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
  }

  /**
   * Deletes each existing attachment file and removes it from the story; returns false only when
   * there is no story. Called at exit for the copies saveTempCopy records.
   */
  private boolean deleteTempFiles()
  {
    if (story == null)
      return false;
    File file;
    Vector attaches = story.getAttachments();
    for(int i=0;i<attaches.size();i++)
    {
      if( (file = (File)attaches.get(i)) != null && file.exists() )
      {
        if( file.delete() )
        {
          story.removeAttachment(file);
        }
      }
    }
    return true;
  }

  /**
   * Opens a file with the system's default application: the Desktop API first, then an "open"
   * command, then a message box. On Windows the path is quoted for the command form only.
   */
  final void openFileExternally(File file)
  {
    String file_name = file.getAbsolutePath();
    if (GdMatApp.isWindows())
    {
      file_name = "\"" + file_name + "\"";
    }
    try
    {
      if( Desktop.isDesktopSupported() )
      {
        Desktop.getDesktop().open(file);
      }
      else
      {
        // Throwing sends a missing Desktop to the same fallback as a failed open.
        throw new RuntimeException();
      }
    }
    catch(Throwable tt)
    {
      // Fall back to the system "open" command
      try
      {
        Runtime.getRuntime().exec("open " + file_name);
      }
      catch(Throwable t)
      {
        setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
        JOptionPane.showMessageDialog(this, "We are unable to open the file.\nFile: " + file.getAbsolutePath(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Exports the story as HTML through story.saveFile and opens the result. Same guards as
   * saveStory: no story throws SaveCancelledException, a busy frame beeps, and a cancelled dialog
   * throws SaveAbortedException.
   */
  @SneakyThrows
  final void exportWeb() throws SaveAbortedException, SaveCancelledException
  {
    if (story == null)
    {
      throw new SaveCancelledException();
    }
    else if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "Export to Web";
    File destFile;
    notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
    notifyChange("MESSAGE", null, "Exporting...");
    try
    {
      if (fileDialog == null)
      {
        fileDialog = new FileDialog(this, "Export for web...");
        fileDialog.setLocationByPlatform(true);
        String lastDir;
        if ((lastDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir")) == null || lastDir.equals(""))
        {
          lastDir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
          System.setProperty("ih.soft.api.gdmat.app.document.save.dir", lastDir);
        }
        File lastDirFile = new File(lastDir);
        fileDialog.setDirectory(lastDirFile.getAbsolutePath());
        File file;
        // On first creation the suggested name is the story name with .html: "Trip.sto" gives
        // "Trip.html", an untitled story "Untitled.html".
        if ((file = story.getFile()) == null)
        {
          file = new File(lastDirFile, "Untitled.html");
        }
        else
        {
          String name = file.getName();
          name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
          file = new File(file.getParentFile(), name + ".html");
        }
        fileDialog.setFile(file.getName());
      }
      fileDialog.setTitle("Export for web...");
      fileDialog.setMode(FileDialog.SAVE);
      fileDialog.setFilenameFilter(new HtmlFilter());
      fileDialog.setFile("*.html");
      setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
      fileDialog.setVisible(true);
      if (fileDialog.getFile() == null)
      {
        throw new SaveAbortedException();
      }
      destFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
      String name = destFile.getName();
      // .html is added when missing.
      if (!name.toLowerCase().endsWith(".html"))
      {
        name += ".html";
        destFile = new File(destFile.getParentFile(), name);
      }
      // The shared dialog's file is cleared after use.
      fileDialog.setFile(null);
      story.saveFile(destFile);
      openFileExternally(destFile);
    }
    finally
    {
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
  }

  /**
   * Same flow as exportWeb with the RTF filter and extension, writing through story.exportFile.
   */
  @SneakyThrows
  final void exportRtf() throws SaveAbortedException, SaveCancelledException
  {
    if (story == null)
    {
      throw new SaveCancelledException();
    }
    else if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "Export to RTF";
    File destFile;
    notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
    notifyChange("MESSAGE", null, "Exporting...");
    try
    {
      if (fileDialog == null)
      {
        fileDialog = new FileDialog(this, "Export to RTF...");
        fileDialog.setLocationByPlatform(true);
        String lastDir;
        if ((lastDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir")) == null || lastDir.equals(""))
        {
          lastDir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
          System.setProperty("ih.soft.api.gdmat.app.document.save.dir", lastDir);
        }
        File lastDirFile = new File(lastDir);
        fileDialog.setDirectory(lastDirFile.getAbsolutePath());
        File file;
        if ((file = story.getFile()) == null)
        {
          file = new File(lastDirFile, "Untitled");
        }
        else
        {
          String name = file.getName();
          name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
          file = new File(file.getParentFile(), name);
        }
        fileDialog.setFile(file.getAbsolutePath());
      }
      fileDialog.setTitle("Export to RTF...");
      fileDialog.setMode(FileDialog.SAVE);
      fileDialog.setFilenameFilter(new RtfFilter());
      fileDialog.setFile("*.rtf");
      setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
      fileDialog.setVisible(true);
      if (fileDialog.getFile() == null)
      {
        throw new SaveAbortedException();
      }
      destFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
      String name = destFile.getName();
      if (!name.toLowerCase().endsWith(".rtf"))
      {
        name += ".rtf";
        destFile = new File(destFile.getParentFile(), name);
      }
      fileDialog.setFile(null);
      story.exportFile(destFile);
      openFileExternally(destFile);
    }
    finally
    {
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
  }

  /**
   * PNG export of the whole story canvas, through exportImage.
   */
  final void exportPng() throws SaveAbortedException, SaveCancelledException
  {
    exportImage("PNG", new PngFilter());
  }

  /**
   * PDF export of the same rendered image, as a single page.
   */
  final void exportPdf() throws SaveAbortedException, SaveCancelledException
  {
    exportImage("PDF", new PdfFilter());
  }

  /**
   * Renders the canvas to an image and writes it as PNG, or as the one page of a PDF file, then
   * opens it. It follows the same guard and cancel handling as the other exports.
   */
  @SneakyThrows
  private void exportImage(String format, FilenameFilter filter) throws SaveAbortedException, SaveCancelledException
  {
    if (story == null)
    {
      throw new SaveCancelledException();
    }
    else if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    // The busy label includes the format, such as "Export to PNG".
    pendingAction = "Export to " + format;
    File destFile;
    notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
    notifyChange("MESSAGE", null, "Exporting...");
    try
    {
      if (fileDialog == null)
      {
        fileDialog = new FileDialog(this, "Export to " + format + "...");
        fileDialog.setLocationByPlatform(true);
        String lastDir;
        if ((lastDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir")) == null || lastDir.equals(""))
        {
          lastDir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
          System.setProperty("ih.soft.api.gdmat.app.document.save.dir", lastDir);
        }
        File lastDirFile = new File(lastDir);
        fileDialog.setDirectory(lastDirFile.getAbsolutePath());
        File file;
        if ((file = story.getFile()) == null)
        {
          file = new File(lastDirFile, "Untitled");
        }
        else
        {
          String name = file.getName();
          name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
          file = new File(file.getParentFile(), name);
        }
        fileDialog.setFile(file.getAbsolutePath());
      }
      fileDialog.setTitle("Export to " + format + "...");
      fileDialog.setMode(FileDialog.SAVE);
      fileDialog.setFilenameFilter(filter);
      fileDialog.setFile("*." + format.toLowerCase());
      setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
      fileDialog.setVisible(true);
      if (fileDialog.getFile() == null)
      {
        throw new SaveAbortedException();
      }
      destFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
      String name = destFile.getName();
      // The extension follows the format: "chart" becomes "chart.png" or "chart.pdf".
      if (!name.toLowerCase().endsWith("." + format.toLowerCase()))
      {
        name += "." + format.toLowerCase();
        destFile = new File(destFile.getParentFile(), name);
      }
      fileDialog.setFile(null);
      // Rendering happens before the file is opened, so a rendering failure leaves no empty file
      // behind.
      BufferedImage image = renderImage();
      OutputStream o = null;
      try
      {
        o = new FileOutputStream(destFile);
        if (format.equals("PNG"))
        {
          ImageIO.write(image, "PNG", o);
        }
        else
        {
          writePdfPage(image, o);
        }
        o.flush();
        o.close();
        openFileExternally(destFile);
      }
      finally
      {
        // The stream is closed again even after a clean close; a second close on a
        // FileOutputStream has no effect.
        if (o != null)
        {
          try
          {
            o.flush();
            o.close();
          }
          catch (Exception ex)
          {
          }
        }
      }
    }
    finally
    {
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
  }

  // Writes the image as the one page of a PDF document of the image's size.
  private static void writePdfPage(BufferedImage image, OutputStream o) throws IOException
  {
    // The page size equals the image size in points with zero margins, so an 800x600 image gives
    // an 800x600-point page with the image at the origin.
    com.lowagie.text.Document document = new com.lowagie.text.Document(
        new com.lowagie.text.Rectangle(image.getWidth(), image.getHeight()), 0, 0, 0, 0);
    PdfWriter.getInstance(document, o);
    document.open();
    com.lowagie.text.Image page = com.lowagie.text.Image.getInstance(image, null);
    page.setAbsolutePosition(0, 0);
    document.add(page);
    document.close();
  }

    // Renders the visible boxes at 100% zoom, lower layers first and dragged boxes on top.
    private BufferedImage renderImage() {
        // Zoom is forced to 100 percent for rendering and restored in the finally, even when
        // rendering fails.
        int oldZoom = zoomSlider.getValue();
        zoomSlider.setValue(100);
        try {
            final Component[] comps = canvas.getComponents();
            // Image bounds span every canvas child widened by the edge buttons: children from x =
            // 40 to a right edge of 640 with 14-pixel side buttons give x 26 to 654, width 629.
            // With no children the edges start from -1, giving an image only a few pixels across.
            final Rectangle rect = boundsOf(new Point(leftEdge(comps), topEdge(comps)), new Point(rightEdge(comps), bottomEdge(comps)));
            final BufferedImage bi = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = bi.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            // The background is filled first, then the canvas draws its border.
            g.setColor(canvas.getBackground());
            g.fillRect(0, 0, bi.getWidth(), bi.getHeight());
            canvas.printBorder(g);
            int dX = rect.x;
            int dY = rect.y;
            // dX and dY are clamped to at most 0, so content left of or above the origin is
            // shifted into the image, while content starting right of the origin keeps its canvas
            // x and y.
            if (dX > 0) {
                dX = 0;
            }
            if (dY > 0) {
                dY = 0;
            }
            if (comps != null && comps.length > 0) {
                // Distinct z-index values of the visible text boxes, sorted ascending below.
                Vector<Integer> lx = new Vector<Integer>();
                for (int i = 0; i < comps.length; ++i) {
                    if (comps[i] instanceof TextBox && comps[i].isVisible()) {
                        Integer I = ((TextBox) comps[i]).getZIndex();
                        if (!lx.contains(I)) {
                            lx.add(I);
                        }
                    }
                }
                int[] zx = sortInts(lx.toArray(new Integer[0]));
                for (int i = 0; i < zx.length; ++i) {
                    // The inner scan over all components runs once per distinct getZIndex value, so
                    // boxes sharing a value paint in component order and lower values paint first;
                    // cost grows with distinct values times component count.
                    for (int z = 0; z < comps.length; ++z) {
                        if (comps[z] instanceof TextBox && comps[z].isVisible() && ((TextBox) comps[z]).getZIndex() == zx[i] && JLayeredPane.getLayer((TextBox) comps[z]) != JLayeredPane.DRAG_LAYER) {
                            final int x = ((TextBox) comps[z]).getX();
                            final int y = ((TextBox) comps[z]).getY();
                            final int cX = x - dX;
                            final int cY = y - dY;
                            final BufferedImage zi = ((TextBox) comps[z]).renderToImage();
                            g.drawImage(zi, cX, cY, null);
                        }
                    }
                }
                // Drag-layer boxes, which are the selected ones after a load, are drawn last so
                // they sit on top as on screen.
                for (int i = 0; i < comps.length; ++i) {
                    if (comps[i] instanceof TextBox && comps[i].isVisible() && JLayeredPane.getLayer((TextBox) comps[i]) == JLayeredPane.DRAG_LAYER) {
                        final int x = ((TextBox) comps[i]).getX();
                        final int y = ((TextBox) comps[i]).getY();
                        final int cX = x - dX;
                        final int cY = y - dY;
                        final BufferedImage zi = ((TextBox) comps[i]).renderToImage();
                        g.drawImage(zi, cX, cY, null);
                    }
                }
            }
            g.dispose();
            return bi;
        } finally {
            zoomSlider.setValue(oldZoom);
        }
    }

    /**
     * Unboxes and bubble-sorts ascending; each pass carries the largest remaining value to the
     * end, so in the first pass [3, 1, 2] goes through [1, 3, 2] to [1, 2, 3].
     */
    private static int[] sortInts(Integer[] ix) {
        final int s = ix.length;
        final int[] ia = new int[s];
        for (int i = 0, ub = s; i < ub; ++i) {
            ia[i] = ix[i];
        }
        for (int i = 0, ub = s; i < ub; ++i) {
            for (int z = 1, uz = s - i; z < uz; ++z) {
                if (ia[z - 1] > ia[z]) {
                    final int t = ia[z - 1];
                    ia[z - 1] = ia[z];
                    ia[z] = t;
                }
            }
        }
        return ia;
    }

    /**
     * Leftmost x among the components minus the left button width; with no components the start
     * value -1 is used.
     */
    private int leftEdge(Component[] comps) {
        int min = -1;
        if (comps.length > 0) {
            min = comps[0].getX();
        }
        for (int i = 1, ub = comps.length; i < ub; ++i) {
            final int X = comps[i].getX();
            if (X < min) {
                min = X;
            }
        }
        return min - leftButton.getWidth();
    }

    /**
     * Topmost y minus the top button height, on the same pattern as leftEdge.
     */
    private int topEdge(Component[] comps) {
        int min = -1;
        if (comps.length > 0) {
            min = comps[0].getY();
        }
        for (int i = 1, ub = comps.length; i < ub; ++i) {
            final int X = comps[i].getY();
            if (X < min) {
                min = X;
            }
        }
        return min - topButton.getHeight();
    }

    /**
     * Furthest x plus width, plus the right button width: a child at x 100, 300 wide, with a
     * 14-pixel button gives 414.
     */
    private int rightEdge(Component[] comps) {
        int max = -1;
        if (comps.length > 0) {
            max = comps[0].getX() + comps[0].getWidth();
        }
        for (int i = 1, ub = comps.length; i < ub; ++i) {
            final int X = comps[i].getX() + comps[i].getWidth();
            if (X > max) {
                max = X;
            }
        }
        return max + rightButton.getWidth();
    }

    /**
     * Lowest y plus height, plus the bottom button height.
     */
    private int bottomEdge(Component[] comps) {
        int max = -1;
        if (comps.length > 0) {
            max = comps[0].getY() + comps[0].getHeight();
        }
        for (int i = 1, ub = comps.length; i < ub; ++i) {
            final int X = comps[i].getY() + comps[i].getHeight();
            if (X > max) {
                max = X;
            }
        }
        return max + bottomButton.getHeight();
    }

    /**
     * Renders the canvas as exportImage does and puts the image on the clipboard, with the usual
     * story and busy guards.
     */
    final void exportToClipboard() throws SaveAbortedException, SaveCancelledException {
        try {
            if (story == null) {
                // Exporting with no open story reports a cancellation through sneakyThrow instead of
                // returning silently.
                throw new SaveCancelledException();
            }
            if (pendingAction != null) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            pendingAction = "Export to Clipboard";
            notifyChange("STARTED", false, true);
            notifyChange("MESSAGE", null, "Exporting...");
            try {
                final BufferedImage bi = renderImage();
                // The owner argument is null, so no callback runs when another program takes the
                // clipboard.
                getClipboard().setContents(new ImageTransferable(this, bi), null);
                ErrorLogger.getInstance().log(MainFrame2.class, "Image exported.");
            } finally {
                notifyChange("DONE", false, true);
                pendingAction = null;
            }
        } catch (Throwable thrown) {
            // Every failure is rethrown through sneakyThrow, so checked exceptions reach the
            // caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Uses a private per-context clipboard when the system clipboard cannot be accessed.
    private Clipboard getClipboard() {
        try {
            // The check itself is wrapped, so an exception from it also leads to the private
            // clipboard.
            if(SwingUtilities2.canAccessSystemClipboard())
                return getToolkit().getSystemClipboard();
        } catch(Exception e) {
        }
        // Created once per AppContext under clipboardKey and reused afterwards.
        Clipboard clipboard = (Clipboard)AppContext.getAppContext().get(clipboardKey);
        if(clipboard == null) {
            clipboard = new Clipboard("Sandboxed Component Clipboard");
            AppContext.getAppContext().put(clipboardKey, clipboard);
        }
        return clipboard;
    }

    /**
     * Shows canvas size, zoom, box counts and total words; on OK the canvas is resized to the
     * requested size, but never below the extent of the boxes. Does nothing without a story and
     * beeps when busy.
     */
    final void showStatistics() {
        if (story == null) {
            return;
        }
        if (pendingAction != null) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        pendingAction = "Statistics";
        if (statisticsDialog == null) {
            statisticsDialog = new StoryPropertiesDialog(this);
        }
        Vector items = boxes.items;
        // types[0] counts text boxes, types[1] image boxes.
        int[] types = new int[2];
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i) instanceof ImageBox) {
                ++types[1];
            } else {
                ++types[0];
            }
        }
        int total = 0;
        for (int i = 0; i < items.size(); ++i) {
            total += ((Box) items.get(i)).getWordCount();
        }
        statisticsDialog.setStoryValues(canvas.getCanvasWidth(), canvas.getCanvasHeight(), zoomSlider.getValue(), types[0], types[1], total);
        statisticsDialog.setVisible(true);
        if (statisticsDialog.getResult() == 1) {
            int width = statisticsDialog.getStoryWidth();
            int height = statisticsDialog.getStoryHeight();
            Box[] _boxes = (Box[]) boxes.items.toArray(new Box[0]);
            // A request for 500x400 with boxes spanning 700x300, button margins included, becomes
            // 700x400.
            Rectangle bounds = boundsOf(new Point(minX(_boxes), minY(_boxes)), new Point(maxX(_boxes), maxY(_boxes)));
            if (width < bounds.width) {
                width = bounds.width;
            }
            if (height < bounds.height) {
                height = bounds.height;
            }
            scroller.setCanvasSize(new Rectangle(0, 0, width, height));
            repaint();
            validate();
        }
        // The busy flag is cleared whether or not OK was pressed.
        pendingAction = null;
    }
    
    /**
     * Shows the box preferences dialog, built once; on result 1 settings are written to disk, then
     * applied to this frame. A failure is logged and reported.
     */
    public final void showBoxPreferences() {
        if (boxPreferencesDialog == null) {
            boxPreferencesDialog = new BoxPreferencesDialog(this);
            boxPreferencesDialog.setLocationRelativeTo(this);
        }
        boxPreferencesDialog.setVisible(true);
        if (boxPreferencesDialog.getResult() == 1) {
            try {
                savePreferences();
                applyPreferences();
            } catch (Exception x) {
                ErrorLogger.getInstance().log(MainFrame2.class, x);
                setExtendedState(getExtendedState() & ~ICONIFIED);
                JOptionPane.showMessageDialog(this, "Failed to save Box preferences.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Treats the file as a zipped preferences file. Its first entry is loaded into the properties
     * and the preferences dialog shown; on OK the same file is overwritten with the current
     * properties, which are then saved to the settings file and applied. On cancel the settings
     * file is reloaded to drop the values read from the given file.
     */
    void openDocument(File f) {
        FileInputStream fi = null;
        ZipInputStream zi = null;
        try {
            fi = new FileInputStream(f);
            zi = new ZipInputStream(fi);
            // Only the first entry is read, whatever its name.
            zi.getNextEntry();
            PluginLoader.loadProperties(zi);
            final ApplicationPreferencesDialog dialog = new ApplicationPreferencesDialog(this);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
            if (dialog.getResult() == 1) {
                try {
                    final Properties p = new Properties();
                    FileOutputStream fo = null;
                    ZipOutputStream zo = null;
                    try {
                        fo = new FileOutputStream(f);
                        zo = new ZipOutputStream(fo);
                        zo.setComment(new StringBuilder(GdMatApp.getAppName()).append("\r\nVersion: ").append(GdMatApp.getShortVersion().substring(1)).append("\r\nCopyright ").append('\u00a9').append("2010-2012 Alex Example\r\nSupported by Example Works Inc.").toString());
                        zo.putNextEntry(new ZipEntry("pref/user.properties"));
                        PluginLoader.storeProperties(zo);
                        zo.flush();
                        zo.finish();
                        zo.close();
                        zo = null;
                        fo.flush();
                        fo.close();
                        fo = null;
                    } finally {
                        if (zo != null) {
                            try {
                                zo.flush();
                                zo.finish();
                            } catch (Exception ign) {
                            }
                            try {
                                zo.close();
                            } catch (Exception ign) {
                            }
                        }
                        if (fo != null) {
                            try {
                                fo.flush();
                                fo.close();
                            } catch (Exception ign) {
                            }
                        }
                    }
                    savePreferences();
                    applyPreferences();
                } catch (Exception x) {
                    ErrorLogger.getInstance().log(MainFrame2.class, x);
                    setExtendedState(getExtendedState() & ~ICONIFIED);
                    JOptionPane.showMessageDialog(this, "Failed to save Application preferences.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } else {
                try {
                    zi.closeEntry();
                } catch (Exception ign) {
                }
                try {
                    zi.close();
                } catch (Exception ign) {
                }
                try {
                    fi.close();
                } catch (Exception ign) {
                }
                fi = new FileInputStream(GdMatApp.getSettingsFile());
                zi = new ZipInputStream(fi);
                zi.getNextEntry();
                PluginLoader.loadProperties(zi);
            }
        } catch (Exception pffft) {
        } finally {
            if (zi != null) {
                try {
                    zi.closeEntry();
                } catch (Exception ign) {
                }
                try {
                    zi.close();
                } catch (Exception ign) {
                }
            }
            if (fi != null) {
                try {
                    fi.close();
                } catch (Exception ign) {
                }
            }
        }
    }
    
    /**
     * Same flow as showBoxPreferences with the application dialog; a SHOW_PREFERENCE event also
     * opens it.
     */
    final void showApplicationPreferences() {
        if (applicationPreferencesDialog == null) {
            applicationPreferencesDialog = new ApplicationPreferencesDialog(this);
            applicationPreferencesDialog.setLocationRelativeTo(this);
        }
        applicationPreferencesDialog.setVisible(true);
        if (applicationPreferencesDialog.getResult() == 1) {
            try {
                savePreferences();
                applyPreferences();
            } catch (Exception x) {
                ErrorLogger.getInstance().log(MainFrame2.class, x);
                setExtendedState(getExtendedState() & ~ICONIFIED);
                JOptionPane.showMessageDialog(this, "Failed to save Application preferences.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Writes all properties into a single zip entry, pref/user.properties, in the settings file.
     * Any failure is passed to sneakyThrow.
     */
    static void savePreferences() {
        try {
            final Properties p = new Properties();
            FileOutputStream fo = null;
            ZipOutputStream zo = null;
            try {
                // The settings file is overwritten as a whole each time.
                fo = new FileOutputStream(GdMatApp.getSettingsFile());
                zo = new ZipOutputStream(fo);
                zo.setComment(new StringBuilder(GdMatApp.getAppName()).append("\r\nVersion: ").append(GdMatApp.getShortVersion().substring(1)).append("\r\nCopyright ").append('\u00a9').append("2010-2012 Alex Example\r\nSupported by Example Works Inc.").toString());
                zo.putNextEntry(new ZipEntry("pref/user.properties"));
                PluginLoader.storeProperties(zo);
                zo.flush();
                zo.finish();
                zo.close();
                zo = null;
                fo.flush();
                fo.close();
                fo = null;
            } finally {
                if (zo != null) {
                    try {
                        zo.flush();
                        zo.finish();
                    } catch (Exception ign) {
                    }
                    try {
                        zo.close();
                    } catch (Exception ign) {
                    }
                }
                if (fo != null) {
                    try {
                        fo.flush();
                        fo.close();
                    } catch (Exception ign) {
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pushes the current system properties into the live window: canvas colour, autosave,
     * maximised state, default box size, zoom type and tooltips, then drops the scroll timers.
     * Each part is read on its own, so a bad value skips only its own part.
     */
    final void applyPreferences() {
        Color clr;
        try {
            // A missing or malformed colour falls back to (242, 242, 242), the grey
            // resetCanvasColor also uses.
            clr = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        } catch (Exception ign) {
            clr = new Color(242, 242, 242);
        }
        notifyChange("CANVAS_BACKGROUND", null, clr);
        try {
            int i;
            // -1 stops autosave; any other number restarts it with that interval, creating the
            // AutoSaver if needed; a non-number leaves it as it was.
            boolean b = (i = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.story.save.after"))) != -1;
            if (b) {
                if (autoSaver != null) {
                    if (autoSaver.isActive()) {
                        autoSaver.stop();
                    }
                    autoSaver.intervalSeconds = i;
                    autoSaver.start();
                } else {
                    autoSaver = new AutoSaver(this, i);
                    autoSaver.start();
                }
            } else {
                if (autoSaver != null) {
                    autoSaver.stop();
                }
            }
        } catch (Exception ign) {
        }
        try {
            // Maximising happens only when width and height both parse as numbers.
            final int width = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.width"));
            final int height = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.height"));
            final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            final int w = dim.width;
            final int h = dim.height;
            boolean b = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.start.maximized"));
            if (b) {
                setExtendedState(MAXIMIZED_BOTH);
            }
        } catch (Exception ign) {
        }
        try {
            // The default size for new boxes is set only when both values parse.
            final int w = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.width"));
            final int h = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.height"));
            TextBox.defaultWidth = w;
            TextBox.defaultHeight = h;
        } catch (Exception ign) {
        }
        try {
            // Selecting a check fires its item listener, and the button group deselects the
            // others.
            final int zo = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type"));
            switch (zo) {
                case 1: {
                    leftZoomCheck.setSelected(true);
                    break;
                }
                case 5: {
                    centerZoomCheck.setSelected(true);
                    break;
                }
                case 6: {
                    boxMidCheck.setSelected(true);
                    break;
                }
            }
        } catch (Exception ign) {
        }
        try {
            Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.scroll.type"));
        } catch (Exception ign) {
        }
        layeredPane.getWidth();
        layeredPane.getHeight();
        scrollStep = 10;
        autoscrollInterval = ((Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.interval")).intValue();
        // An existing shared dialog is pointed at the saved folder.
        if (fileDialog != null) {
            String dir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
            if (dir == null || dir.equals("")) {
                dir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
                System.setProperty("ih.soft.api.gdmat.app.document.save.dir", dir);
            }
            fileDialog.setDirectory(new File(dir).getAbsolutePath());
        }
        // Tooltips on the edge buttons are rebuilt or removed to match the setting.
        if (Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.tooltip.enabled"))) {
            final String ttt = new StringBuilder("<html><body><div style=\"margin: 5px;\"><div style=\"background-image: url('").append(getClass().getResource("/ih/soft/app/gui/resources/info.png").toString()).append("'); background-repeat: no-repeat; padding-left: 16px; padding-top: 1px; padding-right: 0px; padding-bottom: 5px;\"><b>Click to expand</b></div><div>Alt+Click / Right click to shrink</div></div></body></html>").toString();
            topButton.setToolTipText(ttt);
            bottomButton.setToolTipText(ttt);
            leftButton.setToolTipText(ttt);
            rightButton.setToolTipText(ttt);
        } else {
            topButton.setToolTipText(null);
            bottomButton.setToolTipText(null);
            leftButton.setToolTipText(null);
            rightButton.setToolTipText(null);
        }
        // Timers are stopped and dropped, so the next edge press builds them with the new
        // interval.
        if (autoScrollTimer != null) {
            autoScrollTimer.stop();
        }
        if (timer != null) {
            timer.stop();
        }
        if (dragTimer != null) {
            dragTimer.stop();
        }
        if (repaintTimer != null) {
            repaintTimer.stop();
        }
        autoScrollTimer = null;
        timer = null;
        dragTimer = null;
        repaintTimer = null;
    }

    /**
     * Smallest x among the boxes in screen pixels; 1000000 is returned for an empty group. Every
     * item is cast to TextBox.
     */
    public final int getMinX() {
        int min = 1000000;
        Vector items = boxes.items;
        for (int i = 0; i < items.size(); ++i) {
            final int X = ((TextBox) items.get(i)).getX();
            if (X < min) {
                min = X;
            }
        }
        return min;
    }

    /**
     * Smallest y among the boxes, under the same rules as getMinX.
     */
    public final int getMinY() {
        int min = 1000000;
        Vector items = boxes.items;
        for (int i = 0; i < items.size(); ++i) {
            final int Y = ((TextBox) items.get(i)).getY();
            if (Y < min) {
                min = Y;
            }
        }
        return min;
    }
    
    /**
     * Opens a web address: the Desktop browser first, then the "open" command with the address as
     * its own argument, then a message showing the address. Null does nothing; a malformed address
     * goes to the fallback.
     */
    void openLink(String url) {
        if (url == null) {
            return;
        }
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(new URL(url).toURI());
            } else {
                throw new RuntimeException();
            }
        } catch (Throwable x) {
            try {
                Runtime.getRuntime().exec(new String[] {"open", url});
            } catch (Throwable xx) {
                setExtendedState(getExtendedState() & ~ICONIFIED);
                JOptionPane.showMessageDialog(this, new StringBuilder("We are unable to take you to the requested site right now.\nPlease visit: ").append(url).append(" -manually.").toString(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Builds the menus, popups, top bar, edge buttons, layered pane and status bar, then packs the
     * frame. The constructor's later code needs every field made here, so this runs first.
     */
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
        buttonGroup = new ButtonGroup();
        companyLabel = new JLabel();
        groupsMenu = new JMenu();
        slideShowMenu = new JMenu();
        publishMenu = new JPopupMenu();
        publishWebItem = new JMenuItem();
        publishRtfItem = new JMenuItem();
        publishCanvasImageMenu = new JMenu();
        publishPngItem = new JMenuItem();
        publishClipboardItem = new JMenuItem();
        publishVisibleCanvasItem = new JMenuItem();
        publishSeparator = new JPopupMenu.Separator();
        publishBlogItem = new JMenuItem();
        mainPanel = new JPanel();
        toolBar = new JPanel();
        toolPanel = new JPanel();
        topPanel = new JPanel();
        addBoxButton = new JButton();
        addImageButton = new JButton();
        zoomCaptionLabel = new JLabel();
        zoomLabel = new JLabel();
        zoomSlider = new JSlider();
        zoomControlsPanel = new JPanel();
        zoomCombo = new JComboBox<>();
        zoomTypeToggle = new JToggleButton();
        canvasColorLabel = new JLabel();
        canvasColorButton = new CanvasColorButton(this);
        resetButton = new JButton();
        resetZoomButton = new JButton();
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

        previewItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        previewItem.setMnemonic('V');
        previewItem.setText("Print Preview");
        previewItem.setToolTipText("Print Preview");
        previewItem.setEnabled(false);
        previewItem.setName("previewItem"); // NOI18N

        // The zoom-type checks share buttonGroup so only one stays selected; each has its own item
        // listener.
        buttonGroup.add(boxMidCheck);
        boxMidCheck.setText("Box-mid Zoom");
        boxMidCheck.setName("boxMidCheck"); // NOI18N
        boxMidCheck.addItemListener(new BoxMidZoomListener(this));

        zoomTypeMenu.setText("Zoom Type");
        zoomTypeMenu.setEnabled(false);
        zoomTypeMenu.setName("zTypeMenu"); // NOI18N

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

        zoomTypeSeparator.setName("jSeparator11"); // NOI18N
        zoomTypeMenu.add(zoomTypeSeparator);

        // Same keys as the ZOOM_EXTENT and ZOOM_ACTIVE bindings in the constructor.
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

        // Menu key plus F4 closes one box; adding Shift closes the whole story.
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

        // Publish items repeat the File > Export items with the same listener classes and
        // accelerators.
        publishWebItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        publishWebItem.setMnemonic('W');
        publishWebItem.setText("Export for Web (HTML)");
        publishWebItem.setToolTipText("Export to web format(HTML)");
        publishWebItem.setEnabled(false);
        publishWebItem.setName("webExItem1"); // NOI18N
        publishWebItem.addActionListener(new WebExportMenuListener(this));

        publishMenu.add(publishWebItem);

        publishRtfItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        publishRtfItem.setMnemonic('R');
        publishRtfItem.setText("Export RTF");
        publishRtfItem.setToolTipText("Export to rtf file");
        publishRtfItem.setEnabled(false);
        publishRtfItem.setName("rtfExItem1"); // NOI18N
        publishRtfItem.addActionListener(new RtfExportMenuListener(this));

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
        publishPngItem.addActionListener(new PngExportMenuListener(this));

        publishCanvasImageMenu.add(publishPngItem);

        publishClipboardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        publishClipboardItem.setMnemonic('C');
        publishClipboardItem.setText("To Clipboard");
        publishClipboardItem.setToolTipText("Export to Clipboard");
        publishClipboardItem.setEnabled(false);
        publishClipboardItem.setName("clipExItem1"); // NOI18N
        publishClipboardItem.addActionListener(new ClipboardExportListener(this));

        publishCanvasImageMenu.add(publishClipboardItem);

        publishMenu.add(publishCanvasImageMenu);

        publishVisibleCanvasItem.setMnemonic('V');
        publishVisibleCanvasItem.setText("Export visible window to an image");
        publishVisibleCanvasItem.setToolTipText("Export visible window area as PNG");
        publishVisibleCanvasItem.setEnabled(false);
        publishVisibleCanvasItem.setName("visibleCanvasItem1"); // NOI18N
        publishVisibleCanvasItem.addActionListener(new VisiblePngExportListener(this));

        publishMenu.add(publishVisibleCanvasItem);

        publishSeparator.setName("jSeparator15"); // NOI18N
        publishMenu.add(publishSeparator);

        publishBlogItem.setText("Export to Blog/CMS");
        publishBlogItem.setToolTipText("Export to Blog/CMS");
        publishBlogItem.setEnabled(false);
        publishBlogItem.setName("blogExItem1"); // NOI18N
        publishBlogItem.addActionListener(new BlogExportListener(this));

        publishMenu.add(publishBlogItem);

        // Closing is left to StoryWindowListener, so the window stays open unless that listener
        // closes it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setName("Form"); // NOI18N
        addWindowListener(new StoryWindowListener(this));

        mainPanel.setBackground(new Color(255, 255, 255));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setLayout(new BorderLayout());

        toolBar.setMaximumSize(new Dimension(32767, 102));
        toolBar.setMinimumSize(new Dimension(0, 102));
        toolBar.setName("toolBar"); // NOI18N

        // The GroupLayout here is only a starting layout; initComponents replaces it with the
        // formatting toolbar.
        toolPanel.setBackground(new Color(122, 122, 122));
        toolPanel.setFocusable(false);
        toolPanel.setMaximumSize(new Dimension(32767, 45));
        toolPanel.setMinimumSize(new Dimension(0, 45));
        toolPanel.setName("toolPanel"); // NOI18N
        toolPanel.setPreferredSize(new Dimension(774, 45));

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
        topPanel.setMaximumSize(new Dimension(32767, 36));
        topPanel.setMinimumSize(new Dimension(0, 36));
        topPanel.setName("top"); // NOI18N
        topPanel.setPreferredSize(new Dimension(642, 36));

        addBoxButton.setText("Add Box");
        addBoxButton.setToolTipText("Add an editor box");
        addBoxButton.setEnabled(false);
        addBoxButton.setName("add_box_button"); // NOI18N
        addBoxButton.addActionListener(new AddBoxListener(this));
        addImageButton.setText("Image");
        addImageButton.setToolTipText("Add an image box");
        addImageButton.setEnabled(false);
        addImageButton.setName("add_image_button"); // NOI18N
        addImageButton.addActionListener(new ImageImportListener(this));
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

        // Zoom is limited to 2..400 percent, so setValue(0) below is raised to the minimum of 2.
        zoomSlider.setMaximum(400);
        zoomSlider.setMinimum(2);
        zoomSlider.setPaintTicks(true);
        zoomSlider.setValue(0);
        zoomSlider.setEnabled(false);
        zoomSlider.setFocusable(false);
        zoomSlider.setName("zoom_slider"); // NOI18N
        zoomSlider.setOpaque(false);
        zoomSlider.addChangeListener(new SliderChangeListener(this));

        zoomControlsPanel.setName("jPanel1"); // NOI18N
        zoomControlsPanel.setOpaque(false);

        // Editable, so typed values such as "135%" also reach the item listener.
        zoomCombo.setEditable(true);
        zoomCombo.setMaximumRowCount(9);
        zoomCombo.setModel(new DefaultComboBoxModel<>(new String[]{"400%", "300%", "250%", "200%", "175%", "150%", "125%", "110%", "100%", "90%", "80%", "70%", "60%", "50%", "40%", "30%", "20%"}));
        zoomCombo.setEnabled(false);
        zoomCombo.setFocusable(false);
        zoomCombo.setName("zoomCombo"); // NOI18N
        zoomCombo.addItemListener(new ZoomChangeListener(this));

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
        resetButton.addActionListener(new ResetActionListener(this));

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
        leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        mainPanel.add(leftPanel, BorderLayout.LINE_START);

        layeredPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        layeredPane.setName("center"); // NOI18N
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
        // Mouse listeners handle press-and-hold scrolling and action listeners single moves, for
        // each of the four edge buttons.
        topButton.addMouseListener(new UpButtonMouseListener(this));
        topButton.addActionListener(new UpButtonListener(this));
        // Starting bounds only; layoutCanvas re-centres each edge button from the pane size.
        topButton.setBounds(340, 0, 73, 14);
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

        mainPanel.add(layeredPane, BorderLayout.CENTER);

        rightPanel.setBackground(new Color(255, 255, 255));
        rightPanel.setName("right"); // NOI18N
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

        messageLabel.setMaximumSize(new Dimension(226, 20));
        messageLabel.setMinimumSize(new Dimension(226, 0));
        messageLabel.setName("messageLabel"); // NOI18N
        messageLabel.setPreferredSize(new Dimension(226, 14));

        GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
             bottomPanelLayout.createParallelGroup(Alignment.LEADING)
                 .addGroup(bottomPanelLayout.createSequentialGroup()
                     .addContainerGap()
                     .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                     .addContainerGap(384, Short.MAX_VALUE))
        );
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
        openItem.addActionListener(new LoadActionListener(this));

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
        saveItem.addActionListener(new SaveActionListener(this));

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
        addBoxItem.addActionListener(new AddBoxListener(this));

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

        exportMenu.setText("Export");
        exportMenu.setEnabled(false);
        exportMenu.setName("exportMenu"); // NOI18N

        webExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        webExportItem.setMnemonic('W');
        webExportItem.setText("Export for Web (HTML)");
        webExportItem.setToolTipText("Export to web format(HTML)");
        webExportItem.setEnabled(false);
        webExportItem.setName("webExItem"); // NOI18N
        webExportItem.addActionListener(new WebExportMenuListener(this));

        exportMenu.add(webExportItem);

        rtfExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        rtfExportItem.setMnemonic('R');
        rtfExportItem.setText("Export RTF");
        rtfExportItem.setToolTipText("Export to rtf file");
        rtfExportItem.setEnabled(false);
        rtfExportItem.setName("rtfExItem"); // NOI18N
        rtfExportItem.addActionListener(new RtfExportMenuListener(this));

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
        pngExportItem.addActionListener(new PngExportMenuListener(this));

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
        visibleCanvasItem.addActionListener(new VisiblePngExportListener(this));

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
        printItem.addActionListener(new PrintActionListener(this));

        fileMenu.add(printItem);

        fileSeparator7.setName("jSeparator7"); // NOI18N
        fileMenu.add(fileSeparator7);

        propertiesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK));
        propertiesItem.setMnemonic('Y');
        propertiesItem.setText("Properties");
        propertiesItem.setToolTipText("Story Properties");
        propertiesItem.setEnabled(false);
        propertiesItem.setName("statItem"); // NOI18N
        propertiesItem.addActionListener(new StatisticsListener(this));

        fileMenu.add(propertiesItem);

        descriptionItem.setMnemonic('R');
        descriptionItem.setText("Description");
        descriptionItem.setToolTipText("Story Description");
        descriptionItem.setEnabled(false);
        descriptionItem.setName("descItem"); // NOI18N
        descriptionItem.addActionListener(new DocumentPropertiesListener(this));

        fileMenu.add(descriptionItem);

        preferencesMenu.setMnemonic('F');
        preferencesMenu.setText("Preferences");
        preferencesMenu.setName("prefMenu"); // NOI18N

        prefAllItem.setMnemonic('A');
        prefAllItem.setText("Prefs - All");
        prefAllItem.setToolTipText("All preferences");
        prefAllItem.setName("prefAllItem"); // NOI18N
        prefAllItem.addActionListener(new ApplicationPreferencesListener(this));

        preferencesMenu.add(prefAllItem);

        prefCanvasItem.setMnemonic('n');
        prefCanvasItem.setText("Prefs - Canvas");
        prefCanvasItem.setToolTipText("Canvas preferences");
        prefCanvasItem.setName("prefCanvasItem"); // NOI18N
        prefCanvasItem.addActionListener(new CanvasPreferencesListener(this));

        preferencesMenu.add(prefCanvasItem);

        prefBoxItem.setMnemonic('B');
        prefBoxItem.setText("Prefs - Box");
        prefBoxItem.setToolTipText("Box preferences");
        prefBoxItem.setName("prefBoxItem"); // NOI18N
        prefBoxItem.addActionListener(new BoxPreferencesListener(this));

        preferencesMenu.add(prefBoxItem);

        fileMenu.add(preferencesMenu);

        fileSeparator5.setName("jSeparator12"); // NOI18N
        fileMenu.add(fileSeparator5);

        recentMenu.setMnemonic('L');
        recentMenu.setText("Recent File List");
        recentMenu.setEnabled(false);
        recentMenu.setName("recentMenu"); // NOI18N
        fileMenu.add(recentMenu);

        fileSeparator6.setName("jSeparator13"); // NOI18N
        fileMenu.add(fileSeparator6);

        // Alt+F4 on other systems; on Mac the item is removed and Command-Q bound instead.
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        exitItem.setMnemonic('X');
        exitItem.setText("Exit");
        exitItem.setToolTipText("Exit application");
        exitItem.setName("exitItem"); // NOI18N
        exitItem.addActionListener(new ExitMenuListener(this));

        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        editMenu.setMnemonic('E');
        editMenu.setText("Edit");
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
        cutItem.addActionListener(new StoryEditorCutListener(this));

        editMenu.add(cutItem);

        copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        copyItem.setMnemonic('C');
        copyItem.setText("Copy");
        copyItem.setToolTipText("Copy");
        copyItem.setName("copyItem"); // NOI18N
        copyItem.addActionListener(new StoryEditorCopyListener(this));

        editMenu.add(copyItem);

        pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        pasteItem.setMnemonic('P');
        pasteItem.setText("Paste");
        pasteItem.setToolTipText("Paste");
        pasteItem.setName("pasteItem"); // NOI18N
        pasteItem.addActionListener(new StoryEditorPasteListener(this));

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

        // F1 here; on Mac the constructor moves help to menu key plus slash.
        helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpItem.setMnemonic('H');
        helpItem.setText("Help...");
        helpItem.setToolTipText("Help topics");
        helpItem.setName("helpItem"); // NOI18N
        helpItem.addActionListener(new ShowHelpListener(this));

        helpMenu.add(helpItem);

        visitItem.setMnemonic('V');
        visitItem.setText("Visit Website");
        visitItem.setToolTipText("Visit website for more info");
        visitItem.setName("visitItem"); // NOI18N
        visitItem.addActionListener(new VisitWebsiteListener(this));

        helpMenu.add(visitItem);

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
        aboutItem.addActionListener(new ShowAboutListener(this));

        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        // Set on every system here; on Mac the constructor then removes it from the frame.
        setJMenuBar(menuBar);

        pack();
    }


    /**
     * Builds every toolbar control, wires its listeners, then lays the controls out in
     * toolPanel. Fields must be assigned before the GroupLayout section, because the layout
     * references each of them.
     */
    private void initComponents() {


        // Toolbar icons come from the Editor resource map.
        ResourceMap resourceMap = Application.getInstance(GdMatApp.class).getContext().getResourceMap(Editor.class);

        boldButton = new ToggleIconButton(true);
        boldButton.setListener(new SelectionModel());
        // A fresh ToolbarButtonGroup per button keeps bold, italic and underline independent, so
        // any combination can be on at once.
        boldButton.setGroup(new ToolbarButtonGroup());
        boldButton.setToolTipText("Bold");
        boldButton.setIcon(resourceMap.getIcon("bold.icon"));
        boldButton.setContentAreaFilled(false);
        boldButton.setName("bold");
        boldButton.setPressedIcon(resourceMap.getIcon("bold.pressedIcon"));
        boldButton.setRolloverIcon(resourceMap.getIcon("bold.rolloverIcon"));
        boldButton.setRolloverSelectedIcon(resourceMap.getIcon("bold.rolloverSelectedIcon"));
        boldButton.setSelectedIcon(resourceMap.getIcon("bold.selectedIcon"));
        boldButton.setButtonSize(new Dimension(26,26));
        boldButton.addActionListener(new BoldActionListener());
        boldButton.addItemListener(new BoldItemListener());

        italicButton = new ToggleIconButton(true);
        italicButton.setListener(new SelectionModel());
        italicButton.setGroup(new ToolbarButtonGroup());
        italicButton.setToolTipText("Italic");
        italicButton.setIcon(resourceMap.getIcon("italic.icon"));
        italicButton.setContentAreaFilled(false);
        italicButton.setName("italic");
        italicButton.setPressedIcon(resourceMap.getIcon("italic.pressedIcon"));
        italicButton.setRolloverIcon(resourceMap.getIcon("italic.rolloverIcon"));
        italicButton.setRolloverSelectedIcon(resourceMap.getIcon("italic.rolloverSelectedIcon"));
        italicButton.setSelectedIcon(resourceMap.getIcon("italic.selectedIcon"));
        italicButton.setButtonSize(new Dimension(26,26));
        italicButton.addActionListener(new ItalicActionListener());
        italicButton.addItemListener(new ItalicItemListener());

        underlineButton = new ToggleIconButton(true);
        underlineButton.setListener(new SelectionModel());
        underlineButton.setGroup(new ToolbarButtonGroup());
        underlineButton.setToolTipText("Underline");
        underlineButton.setIcon(resourceMap.getIcon("underline.icon"));
        underlineButton.setContentAreaFilled(false);
        underlineButton.setName("underline");
        underlineButton.setPressedIcon(resourceMap.getIcon("underline.pressedIcon"));
        underlineButton.setRolloverIcon(resourceMap.getIcon("underline.rolloverIcon"));
        underlineButton.setRolloverSelectedIcon(resourceMap.getIcon("underline.rolloverSelectedIcon"));
        underlineButton.setSelectedIcon(resourceMap.getIcon("underline.selectedIcon"));
        underlineButton.setButtonSize(new Dimension(26,26));
        underlineButton.addActionListener(new UnderlineActionListener());
        underlineButton.addItemListener(new ToolbarUnderlineItemListener());

        separator1 = new JSeparator(SwingConstants.VERTICAL);
        separator1.setBackground(new Color(140, 140, 140));
        separator1.setForeground(new Color(160, 160, 160));
        separator1.setName("separator1");
        separator1.setMinimumSize(new Dimension(2, 26));
        separator1.setPreferredSize(new Dimension(2, 26));
        separator1.setMaximumSize(new Dimension(2, 26));

        fontNameBox = new PanelControl();
        // Lists every font family installed on this machine, so the list differs between systems.
        GraphicsEnvironment ge = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment();
        fontNameBox.setModel(new DefaultComboBoxModel(ge.getAvailableFontFamilyNames()));
        fontNameBox.setEditable(true);
        fontNameBox.setName("fontNameCombo");
        fontNameBox.setFixedSize(new Dimension(160, 22));
        fontNameBox.addItemListener(new FontNameItemListener(this));

        fontSizeBox = new PanelControl();
        // Integer objects, so FONT_SIZE_UPDATE and the size-step branches select by Integer value.
        Integer sizeArray[] = {new Integer(8), new Integer(9), new Integer(10), new Integer(11), new Integer(12), new Integer(14), new Integer(16), new Integer(18), new Integer(20), new Integer(22), new Integer(24), new Integer(26), new Integer(28), new Integer(36), new Integer(48), new Integer(72)};
        fontSizeBox.setModel(new DefaultComboBoxModel(sizeArray));
        fontSizeBox.setEditable(true);
        fontSizeBox.setName("fontSizeCombo");
        fontSizeBox.setFixedSize(new Dimension(80, 22));
        fontSizeBox.addItemListener(new FontSizeItemListener(this));

        separator2 = new JSeparator(SwingConstants.VERTICAL);
        separator2.setBackground(new Color(140, 140, 140));
        separator2.setForeground(new Color(160, 160, 160));
        separator2.setName("separator2");
        separator2.setMinimumSize(new Dimension(2, 26));
        separator2.setPreferredSize(new Dimension(2, 26));
        separator2.setMaximumSize(new Dimension(2, 26));

        // The colour buttons pass false to the constructor and each keeps its own
        // ToolbarButtonGroup, so they never deselect one another.
        fontColorButton = new ToggleIconButton(false);
        fontColorButton.setListener(new SelectionModel());
        fontColorButton.setGroup(new ToolbarButtonGroup());
        fontColorButton.setToolTipText("Font Color");
        fontColorButton.setUnderlineColor(TextBox.BLACK);
        fontColorButton.setIcon(resourceMap.getIcon("fontColor.icon"));
        fontColorButton.setContentAreaFilled(false);
        fontColorButton.setName("fontColor");
        fontColorButton.setPressedIcon(resourceMap.getIcon("fontColor.pressedIcon"));
        fontColorButton.setRolloverIcon(resourceMap.getIcon("fontColor.rolloverIcon"));
        fontColorButton.setRolloverSelectedIcon(resourceMap.getIcon("fontColor.rolloverSelectedIcon"));
        fontColorButton.setSelectedIcon(resourceMap.getIcon("fontColor.selectedIcon"));
        fontColorButton.setButtonSize(new Dimension(26,26));
        fontColorButton.addActionListener(new FontColorActionListener(this));

        highlightButton = new ToggleIconButton(false);
        highlightButton.setListener(new SelectionModel());
        highlightButton.setGroup(new ToolbarButtonGroup());
        highlightButton.setToolTipText("Highlight Color");
        highlightButton.setUnderlineColor(TextBox.WHITE);
        highlightButton.setCheckColor(TextBox.WHITE);
        highlightButton.setIcon(resourceMap.getIcon("highlightColor.icon"));
        highlightButton.setContentAreaFilled(false);
        highlightButton.setName("highlightColor");
        highlightButton.setPressedIcon(resourceMap.getIcon("highlightColor.pressedIcon"));
        highlightButton.setRolloverIcon(resourceMap.getIcon("highlightColor.rolloverIcon"));
        highlightButton.setRolloverSelectedIcon(resourceMap.getIcon("highlightColor.rolloverSelectedIcon"));
        highlightButton.setSelectedIcon(resourceMap.getIcon("highlightColor.selectedIcon"));
        highlightButton.setButtonSize(new Dimension(26,26));
        highlightButton.addActionListener(new HighlightColorActionListener(this));

        backColorButton = new ToggleIconButton(false);
        backColorButton.setListener(new SelectionModel());
        backColorButton.setGroup(new ToolbarButtonGroup());
        backColorButton.setToolTipText("Background Color");
        backColorButton.setUnderlineColor(TextBox.WHITE);
        backColorButton.setCheckColor(TextBox.WHITE);
        backColorButton.setIcon(resourceMap.getIcon("backColor.icon"));
        backColorButton.setContentAreaFilled(false);
        backColorButton.setName("backColor");
        backColorButton.setPressedIcon(resourceMap.getIcon("backColor.pressedIcon"));
        backColorButton.setRolloverIcon(resourceMap.getIcon("backColor.rolloverIcon"));
        backColorButton.setRolloverSelectedIcon(resourceMap.getIcon("backColor.rolloverSelectedIcon"));
        backColorButton.setSelectedIcon(resourceMap.getIcon("backColor.selectedIcon"));
        backColorButton.setButtonSize(new Dimension(26,26));
        backColorButton.addActionListener(new BackColorActionListener(this));

        borderColorButton = new ToggleIconButton(false);
        borderColorButton.setListener(new SelectionModel());
        borderColorButton.setGroup(new ToolbarButtonGroup());
        borderColorButton.setToolTipText("Editor Border Color");
        borderColorButton.setIcon(resourceMap.getIcon("borderColor.icon"));
        borderColorButton.setContentAreaFilled(false);
        borderColorButton.setName("borderColor");
        borderColorButton.setPressedIcon(resourceMap.getIcon("borderColor.pressedIcon"));
        borderColorButton.setRolloverIcon(resourceMap.getIcon("borderColor.rolloverIcon"));
        borderColorButton.setRolloverSelectedIcon(resourceMap.getIcon("borderColor.rolloverSelectedIcon"));
        borderColorButton.setSelectedIcon(resourceMap.getIcon("borderColor.selectedIcon"));
        borderColorButton.setButtonSize(new Dimension(26,26));
        borderColorButton.addActionListener(new BorderColorActionListener(this));

        separator3 = new JSeparator(SwingConstants.VERTICAL);
        separator3.setBackground(new Color(140, 140, 140));
        separator3.setForeground(new Color(160, 160, 160));
        separator3.setName("separator3");
        separator3.setMinimumSize(new Dimension(2, 26));
        separator3.setPreferredSize(new Dimension(2, 26));
        separator3.setMaximumSize(new Dimension(2, 26));

        //---- leftAlignButton ----
        alignmentGroup = new ToolbarButtonGroup();
        // The shared alignmentGroup ties the four alignment buttons together.
        leftAlignButton = new ToggleIconButton(true);
        leftAlignButton.setListener(new SelectionModel());
        leftAlignButton.setGroup(alignmentGroup);
        // Left alignment starts selected.
        leftAlignButton.setSelected(true);
        leftAlignButton.setToolTipText("Align Left");
        leftAlignButton.setIcon(resourceMap.getIcon("leftAlign.icon"));
        leftAlignButton.setContentAreaFilled(false);
        leftAlignButton.setName("leftAlign");
        leftAlignButton.setPressedIcon(resourceMap.getIcon("leftAlign.pressedIcon"));
        leftAlignButton.setRolloverIcon(resourceMap.getIcon("leftAlign.rolloverIcon"));
        leftAlignButton.setRolloverSelectedIcon(resourceMap.getIcon("leftAlign.rolloverSelectedIcon"));
        leftAlignButton.setSelectedIcon(resourceMap.getIcon("leftAlign.selectedIcon"));
        leftAlignButton.setButtonSize(new Dimension(26,26));

        leftAlignButton.addActionListener(new LeftAlignActionListener(this));
        leftAlignButton.addItemListener(new LeftAlignItemListener());

        centerAlignButton = new ToggleIconButton(true);
        centerAlignButton.setListener(new SelectionModel());
        centerAlignButton.setGroup(alignmentGroup);
        centerAlignButton.setToolTipText("Center [Display only]");
        centerAlignButton.setIcon(resourceMap.getIcon("centerAlign.icon"));
        centerAlignButton.setContentAreaFilled(false);
        centerAlignButton.setName("centerAlign");
        centerAlignButton.setPressedIcon(resourceMap.getIcon("centerAlign.pressedIcon"));
        centerAlignButton.setRolloverIcon(resourceMap.getIcon("centerAlign.rolloverIcon"));
        centerAlignButton.setRolloverSelectedIcon(resourceMap.getIcon("centerAlign.rolloverSelectedIcon"));
        centerAlignButton.setSelectedIcon(resourceMap.getIcon("centerAlign.selectedIcon"));
        centerAlignButton.setButtonSize(new Dimension(26,26));

        centerAlignButton.addActionListener(new CenterAlignActionListener(this));
        centerAlignButton.addItemListener(new CenterAlignItemListener());

        //---- rightAlignButton ----
        rightAlignButton = new ToggleIconButton(true);
        rightAlignButton.setListener(new SelectionModel());
        rightAlignButton.setGroup(alignmentGroup);
        rightAlignButton.setToolTipText("Align Right [Display only]");
        rightAlignButton.setIcon(resourceMap.getIcon("rightAlign.icon"));
        rightAlignButton.setContentAreaFilled(false);
        rightAlignButton.setName("rightAlign");
        rightAlignButton.setPressedIcon(resourceMap.getIcon("rightAlign.pressedIcon"));
        rightAlignButton.setRolloverIcon(resourceMap.getIcon("rightAlign.rolloverIcon"));
        rightAlignButton.setRolloverSelectedIcon(resourceMap.getIcon("rightAlign.rolloverSelectedIcon"));
        rightAlignButton.setSelectedIcon(resourceMap.getIcon("rightAlign.selectedIcon"));
        rightAlignButton.setButtonSize(new Dimension(26,26));

        rightAlignButton.addActionListener(new RightAlignActionListener(this));
        rightAlignButton.addItemListener(new RightAlignItemListener());

        //---- justifyAlignButton ----
        justifyAlignButton = new ToggleIconButton(true);
        justifyAlignButton.setListener(new SelectionModel());
        justifyAlignButton.setGroup(alignmentGroup);
        justifyAlignButton.setToolTipText("Justify [Display only]");
        justifyAlignButton.setIcon(resourceMap.getIcon("justifyAlign.icon"));
        justifyAlignButton.setContentAreaFilled(false);
        justifyAlignButton.setName("justifyAlign");
        justifyAlignButton.setPressedIcon(resourceMap.getIcon("justifyAlign.pressedIcon"));
        justifyAlignButton.setRolloverIcon(resourceMap.getIcon("justifyAlign.rolloverIcon"));
        justifyAlignButton.setRolloverSelectedIcon(resourceMap.getIcon("justifyAlign.rolloverSelectedIcon"));
        justifyAlignButton.setSelectedIcon(resourceMap.getIcon("justifyAlign.selectedIcon"));
        justifyAlignButton.setButtonSize(new Dimension(26,26));

        justifyAlignButton.addActionListener(new JustifyActionListener(this));
        justifyAlignButton.addItemListener(new JustifyItemListener());

        separator4 = new JSeparator(SwingConstants.VERTICAL);
        separator4.setBackground(new Color(140, 140, 140));
        separator4.setForeground(new Color(160, 160, 160));
        separator4.setName("separator4");
        separator4.setMinimumSize(new Dimension(2, 26));
        separator4.setPreferredSize(new Dimension(2, 26));
        separator4.setMaximumSize(new Dimension(2, 26));

        //---- undoButton ----
        undoButton = new ToggleIconButton(false);
        undoButton.setListener(new SelectionModel());
        undoButton.setGroup(new ToolbarButtonGroup());
        undoButton.setToolTipText("Undo");
        // Undo starts disabled; EDITOR_SELECTION_CHANGED enables it from the focused box's undo
        // manager.
        undoButton.setEnabled(false);
        undoButton.setIcon(resourceMap.getIcon("undo.icon"));
        undoButton.setDisabledIcon(resourceMap.getIcon("undo.disabledIcon"));
        undoButton.setContentAreaFilled(false);
        undoButton.setName("undo");
        undoButton.setPressedIcon(resourceMap.getIcon("undo.pressedIcon"));
        undoButton.setRolloverIcon(resourceMap.getIcon("undo.rolloverIcon"));
        undoButton.setRolloverSelectedIcon(resourceMap.getIcon("undo.rolloverSelectedIcon"));
        undoButton.setSelectedIcon(resourceMap.getIcon("undo.selectedIcon"));
        undoButton.setButtonSize(new Dimension(26,26));

        undoButton.addActionListener(new UndoStateListener(this));
        undoButton.addPropertyChangeListener(new EnabledPropertyListener());

        //---- redoButton ----
        redoButton = new ToggleIconButton(false);
        redoButton.setListener(new SelectionModel());
        redoButton.setGroup(new ToolbarButtonGroup());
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
        redoButton.setButtonSize(new Dimension(26,26));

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
        cutButton.setListener(new SelectionModel());
        cutButton.setGroup(new ToolbarButtonGroup());
        cutButton.setToolTipText("Cut");
        cutButton.setIcon(resourceMap.getIcon("cutButton.icon"));
        cutButton.setContentAreaFilled(false);
        cutButton.setName("cutButton");
        cutButton.setPressedIcon(resourceMap.getIcon("cutButton.pressedIcon"));
        cutButton.setRolloverIcon(resourceMap.getIcon("cutButton.rolloverIcon"));
        cutButton.setRolloverSelectedIcon(resourceMap.getIcon("cutButton.rolloverSelectedIcon"));
        cutButton.setSelectedIcon(resourceMap.getIcon("cutButton.selectedIcon"));
        cutButton.setButtonSize(new Dimension(26,26));

        cutButton.addActionListener(new CutActionListener());

        //---- copyButton ----
        copyButton = new ToggleIconButton(false);
        copyButton.setListener(new SelectionModel());
        copyButton.setGroup(new ToolbarButtonGroup());
        copyButton.setToolTipText("Copy");
        copyButton.setIcon(resourceMap.getIcon("copyButton.icon"));
        copyButton.setContentAreaFilled(false);
        copyButton.setName("copyButton");
        copyButton.setPressedIcon(resourceMap.getIcon("copyButton.pressedIcon"));
        copyButton.setRolloverIcon(resourceMap.getIcon("copyButton.rolloverIcon"));
        copyButton.setRolloverSelectedIcon(resourceMap.getIcon("copyButton.rolloverSelectedIcon"));
        copyButton.setSelectedIcon(resourceMap.getIcon("copyButton.selectedIcon"));
        copyButton.setButtonSize(new Dimension(26,26));

        copyButton.addActionListener(new CopyActionListener());

        //---- pasteButton ----
        pasteButton = new ToggleIconButton(false);
        pasteButton.setListener(new SelectionModel());
        pasteButton.setGroup(new ToolbarButtonGroup());
        pasteButton.setToolTipText("Paste");
        pasteButton.setIcon(resourceMap.getIcon("pasteButton.icon"));
        pasteButton.setContentAreaFilled(false);
        pasteButton.setName("pasteButton");
        pasteButton.setPressedIcon(resourceMap.getIcon("pasteButton.pressedIcon"));
        pasteButton.setRolloverIcon(resourceMap.getIcon("pasteButton.rolloverIcon"));
        pasteButton.setRolloverSelectedIcon(resourceMap.getIcon("pasteButton.rolloverSelectedIcon"));
        pasteButton.setSelectedIcon(resourceMap.getIcon("pasteButton.selectedIcon"));
        pasteButton.setButtonSize(new Dimension(26,26));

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
        increaseIndentButton.setListener(new SelectionModel());
        increaseIndentButton.setGroup(new ToolbarButtonGroup());
        increaseIndentButton.setToolTipText("Increase Indent");
        increaseIndentButton.setIcon(resourceMap.getIcon("increaseIndentButton.icon"));
        increaseIndentButton.setContentAreaFilled(false);
        increaseIndentButton.setName("increaseIndentButton");
        increaseIndentButton.setPressedIcon(resourceMap.getIcon("increaseIndentButton.pressedIcon"));
        increaseIndentButton.setRolloverIcon(resourceMap.getIcon("increaseIndentButton.rolloverIcon"));
        increaseIndentButton.setRolloverSelectedIcon(resourceMap.getIcon("increaseIndentButton.rolloverSelectedIcon"));
        increaseIndentButton.setSelectedIcon(resourceMap.getIcon("increaseIndentButton.selectedIcon"));
        increaseIndentButton.setButtonSize(new Dimension(26,26));

        increaseIndentButton.addActionListener(new IncreaseIndentActionListener());

        //---- decreaseIndentButton ----
        decreaseIndentButton = new ToggleIconButton(false);
        decreaseIndentButton.setListener(new SelectionModel());
        decreaseIndentButton.setGroup(new ToolbarButtonGroup());
        decreaseIndentButton.setToolTipText("Decrease Indent");
        decreaseIndentButton.setIcon(resourceMap.getIcon("decreaseIndentButton.icon"));
        decreaseIndentButton.setContentAreaFilled(false);
        decreaseIndentButton.setName("decreaseIndentButton");
        decreaseIndentButton.setPressedIcon(resourceMap.getIcon("decreaseIndentButton.pressedIcon"));
        decreaseIndentButton.setRolloverIcon(resourceMap.getIcon("decreaseIndentButton.rolloverIcon"));
        decreaseIndentButton.setRolloverSelectedIcon(resourceMap.getIcon("decreaseIndentButton.rolloverSelectedIcon"));
        decreaseIndentButton.setSelectedIcon(resourceMap.getIcon("decreaseIndentButton.selectedIcon"));
        decreaseIndentButton.setButtonSize(new Dimension(26,26));

        decreaseIndentButton.addActionListener(new DecreaseIndentActionListener());

        hyperlinkButton = new ToggleIconButton(false);
        hyperlinkButton.setListener(new SelectionModel());
        hyperlinkButton.setGroup(new ToolbarButtonGroup());
        hyperlinkButton.setToolTipText("Hyperlink");
        hyperlinkButton.setIcon(resourceMap.getIcon("hyperButton.icon"));
        hyperlinkButton.setContentAreaFilled(false);
        hyperlinkButton.setName("hyperButton");
        hyperlinkButton.setPressedIcon(resourceMap.getIcon("hyperButton.pressedIcon"));
        hyperlinkButton.setRolloverIcon(resourceMap.getIcon("hyperButton.rolloverIcon"));
        hyperlinkButton.setRolloverSelectedIcon(resourceMap.getIcon("hyperButton.rolloverSelectedIcon"));
        hyperlinkButton.setSelectedIcon(resourceMap.getIcon("hyperButton.selectedIcon"));
        hyperlinkButton.setButtonSize(new Dimension(26,26));

        hyperlinkButton.addActionListener(new HyperlinkActionListener(this));

        gridButton = new GridSpacingPanel();
        gridButton.setToggleHandler(new SelectionModel());
        gridButton.setSelectionHandler(new ToolbarButtonGroup());
        gridButton.setToolTipText("Grid Spacing");
        gridButton.setName("gridButton");
        // Disabled until a story loads.
        gridButton.setEnabled(false);

        gridButton.addChangeListener(new GridSpacingListener(this));
        gridButton.addItemListener(new GridVisibilityListener(this));
        gridButton.addPropertyChangeListener(new GridPropertyListener(this));

        // The increase/decrease indent buttons are created but not placed in the toolbar.
        GroupLayout toolBarPanelLayout = new GroupLayout(toolPanel);
        toolPanel.setLayout(toolBarPanelLayout);
        // Left to right: text style, font, clipboard, undo, alignment, colours and link, then the
        // grid control, each group set apart by a divider.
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


        toolPanel.validate();

    }

    /**
     * Mac quit hook: a successful close runs exitApplication, and System.exit(0) then runs whether
     * or not the close succeeded.
     */
    public void handleQuit() {
        if (closeStory())
            exitApplication();
        System.exit(0);
    }

    /**
     * Static entry to hasFlavor for code outside the frame.
     */
    static boolean checkFlavor(MainFrame2 frame, Transferable transferable, DataFlavor flavor) {
        return frame.hasFlavor(transferable, flavor);
    }

    // Switches the scroller between hidden and its 200x150 size.
    static void toggleScrollerSize(MainFrame2 frame) {
        Rectangle bounds;
        // Only a width of exactly 200 counts as shown; any other width is treated as hidden and
        // restored to 200x150, then refreshed.
        if ((bounds = frame.scroller.getBounds()).width == 200) {
            bounds.width = 0;
            bounds.height = 0;
            frame.scroller.setBounds(bounds);
            return;
        }
        bounds.width = 200;
        bounds.height = 150;
        frame.scroller.setBounds(bounds);
        frame.scroller.setItems(null, null);
    }

    /**
     * Opens a file from the recent list on the calling thread. When busy it prints the current
     * label and beeps.
     */
    static void openRecentStory(MainFrame2 frame, File file) {
        if (frame.pendingAction != null) {
            System.out.println(frame.pendingAction);
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        frame.pendingAction = "Open A Recent Story";
        frame.notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        frame.notifyChange("MESSAGE", null, "Opening a story...");
        try {
            if (false) {
                // This branch never runs. It only lets the catch clause below name
                // DocumentException, which openStory throws.
                throw (DocumentException) null;
            }
            if (frame.openStory(file)) {
                // Each box restores its state before the canvas is told the story is loaded, so
                // the canvas sees the restored boxes; this runs after the resize events of the load.
                SwingUtilities.invokeLater(() -> {
                    Enumeration enumeration = frame.boxes.items.elements();
                    while (enumeration.hasMoreElements()) {
                        ((TextBox) enumeration.nextElement()).resetEditState();
                    }
                    frame.canvas.clearModified();
                    frame.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
                });
            }
        } catch (DocumentException ex) {
            // A file that fails to open is dropped from the recent list.
            frame.recentFiles.remove(file);
            frame.refreshRecentFiles();
            // ~1 clears Frame.ICONIFIED, and message type 0 is ERROR_MESSAGE.
            frame.setExtendedState(frame.getExtendedState() & ~1);
            JOptionPane.showMessageDialog(frame,
                    new StringBuilder("Failed to load story: ").append(ex.getMessage()).toString(),
                    GdMatApp.getWindowTitle(), 0);
        }
        frame.pendingAction = null;
    }

    /**
     * Clears the busy flag; always returns null.
     */
    static String clearPendingAction(MainFrame2 frame) {
        frame.pendingAction = null;
        return null;
    }

    /**
     * Runs StoryEditorDoneRunnable on a "New-Story-Thread" at priority 4, one below normal, with
     * StoryEditorCreateErrorHandler for uncaught failures.
     */
    static void startNewStory(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new StoryEditorDoneRunnable(frame), "New-Story-Thread"))
                .setUncaughtExceptionHandler(new StoryEditorCreateErrorHandler(frame));
        thread.setPriority(4);
        thread.start();
    }

    /**
     * Runs OpenTemplateTask on its own thread at priority 4, with OpenTemplateExceptionHandler.
     */
    static void startOpenTemplate(MainFrame2 frame) {
        Thread thread = new Thread(new OpenTemplateTask(frame), "Open-Template-Thread");
        thread.setUncaughtExceptionHandler(new OpenTemplateExceptionHandler(frame, frame));
        thread.setPriority(4);
        thread.start();
    }

    /**
     * Runs StoryEditorOpenRunnable on its own thread at priority 4, with
     * StoryEditorOpenErrorHandler.
     */
    static void startOpenStory(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new StoryEditorOpenRunnable(frame), "Open-Story-Thread"))
                .setUncaughtExceptionHandler(new StoryEditorOpenErrorHandler(frame));
        thread.setPriority(4);
        thread.start();
    }

    /**
     * Runs StoryEditorSaveRunnable on its own thread at priority 4, with
     * StoryEditorSaveErrorHandler.
     */
    static void startSaveStory(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new StoryEditorSaveRunnable(frame), "Save-Story-Thread"))
                .setUncaughtExceptionHandler(new StoryEditorSaveErrorHandler(frame));
        thread.setPriority(4);
        thread.start();
    }

    /**
     * Runs StoryEditorCloseRunnable on a thread at default priority with no error handler.
     */
    static void startCloseStory(MainFrame2 frame) {
        new Thread(new StoryEditorCloseRunnable(frame), "Close-Story-Thread").start();
    }

    /**
     * Runs CloneEditorBoxTask on a thread at default priority with no error handler.
     */
    static void startCloneBox(MainFrame2 frame) {
        new Thread(new CloneEditorBoxTask(frame), "Clone-Box-Thread").start();
    }

    /**
     * Runs PdfExportTask on its own thread at priority 4, with PdfExportErrorHandler.
     */
    static void startPdfExport(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new PdfExportTask(frame), "PDF-Export-Thread"))
                .setUncaughtExceptionHandler(new PdfExportErrorHandler(frame, frame));
        thread.setPriority(4);
        thread.start();
    }

    /**
     * Runs the undo button's current Action, the focused box's undo, with an ACTION_PERFORMED
     * (1001) event and modifiers -1. A disabled button gives a beep; with no selected box a
     * warning (type 2) appears instead.
     */
    static void undo(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelected().length != 0) {
            if (frame.undoButton.isEnabled()) {
                frame.undoButton.getAction()
                        .actionPerformed(new ActionEvent(frame.undoButton, 1001, frame.undoButton.getName(),
                        System.currentTimeMillis(), -1));
                return;
            }
            try {
                Toolkit.getDefaultToolkit().beep();
                return;
            } catch (Exception e) {
                return;
            }
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute undo operation on it.",
                GdMatApp.getWindowTitle(), 2);
    }

    /**
     * Same as undo, for the redo button.
     */
    static void redo(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelected().length != 0) {
            if (frame.redoButton.isEnabled()) {
                frame.redoButton.getAction()
                        .actionPerformed(new ActionEvent(frame.redoButton, 1001, frame.redoButton.getName(),
                        System.currentTimeMillis(), -1));
                return;
            }
            try {
                Toolkit.getDefaultToolkit().beep();
                return;
            } catch (Exception e) {
                return;
            }
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute redo operation on it.",
                GdMatApp.getWindowTitle(), 2);
    }

    /**
     * Calls the cut button's first listener directly, so it runs whether or not the button is
     * enabled; with nothing selected a warning appears.
     */
    static void cut(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelected().length != 0) {
            frame.cutButton.getActionListeners()[0]
                    .actionPerformed(new ActionEvent(frame.cutButton, 1001, frame.cutButton.getName(),
                    System.currentTimeMillis(), -1));
            return;
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute cut operation on it.",
                GdMatApp.getWindowTitle(), 2);
    }

    /**
     * Same as cut, for the copy button.
     */
    static void copy(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelected().length != 0) {
            frame.copyButton.getActionListeners()[0]
                    .actionPerformed(new ActionEvent(frame.copyButton, 1001, frame.copyButton.getName(),
                    System.currentTimeMillis(), -1));
            return;
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute copy operation on it.",
                GdMatApp.getWindowTitle(), 2);
    }

    /**
     * Same as cut, for the paste button.
     */
    static void paste(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelected().length != 0) {
            frame.pasteButton.getActionListeners()[0]
                    .actionPerformed(new ActionEvent(frame.pasteButton, 1001, frame.pasteButton.getName(),
                    System.currentTimeMillis(), -1));
            return;
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute paste operation on it.",
                GdMatApp.getWindowTitle(), 2);
    }

    static void showFind(MainFrame2 frame) {
        try {
            if (frame.findReplaceDialog == null) {
                frame.findReplaceDialog = new FindReplaceDialog(frame);
            }
            // This assumes getSelection returns a Box array and that boxes is not null. A
            // failure here is reported through ErrorLogger rather than shown to the user.
            Box[] elements = (Box[]) frame.boxes.getSelected();
            frame.findReplaceDialog.setEditors(frame.boxes.items);
            // The first selected box, if any, becomes the search editor and its selected text
            // seeds the search; type 1 is used here and 2 in showReplace.
            frame.findReplaceDialog.selectEditor((TextBox) (elements.length > 0 ? elements[0] : null));
            frame.findReplaceDialog.setDialogType(1);
            if (elements.length > 0) {
                frame.findReplaceDialog.initSearch(((TextBox) elements[0]).getEditorPane().getSelectedText(),
                        ((TextBox) elements[0]).getEditorPane().getSelectionStart(),
                        ((TextBox) elements[0]).getEditorPane().getSelectionEnd());
            } else {
                frame.findReplaceDialog.initSearch("", 0, 0);
            }
            frame.findReplaceDialog.showFind();
            return;
        } catch (Exception e) {
            ErrorLogger.getInstance();
            ErrorLogger.log(frame.getClass(), e);
            return;
        }
    }

    /**
     * Same as showFind with dialog type 2, but only when a box is selected; otherwise a warning
     * appears.
     */
    static void showReplace(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelected().length != 0) {
            try {
                if (frame.findReplaceDialog == null) {
                    frame.findReplaceDialog = new FindReplaceDialog(frame);
                }
                Box[] elements = (Box[]) frame.boxes.getSelected();
                frame.findReplaceDialog.setEditors(frame.boxes.items);
                frame.findReplaceDialog.selectEditor((TextBox) (elements.length > 0 ? elements[0] : null));
                frame.findReplaceDialog.setDialogType(2);
                if (elements.length > 0) {
                    frame.findReplaceDialog.initSearch(
                            ((TextBox) elements[0]).getEditorPane().getSelectedText(),
                            ((TextBox) elements[0]).getEditorPane().getSelectionStart(),
                            ((TextBox) elements[0]).getEditorPane().getSelectionEnd());
                } else {
                    frame.findReplaceDialog.initSearch("", 0, 0);
                }
                frame.findReplaceDialog.showReplace();
                return;
            } catch (Exception e) {
                ErrorLogger.getInstance();
                ErrorLogger.log(frame.getClass(), e);
                return;
            }
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute replace operation on it.",
                GdMatApp.getWindowTitle(), 2);
    }

    /**
     * Selects all text in every selected box, not only the focused one.
     */
    static void selectAll(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelected().length != 0) {
            TextBox[] editorBoxes = (TextBox[]) frame.boxes.selected.toArray(new TextBox[0]);
            for (int i = 0; i < editorBoxes.length; i++) {
                editorBoxes[i].selectAllText();
            }
            return;
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute select all operation on it.",
                GdMatApp.getWindowTitle(), 2);
    }

    /**
     * Opens the help page through openLink.
     */
    static void openHelp(MainFrame2 frame) {
        frame.openLink("http://www.vendor.example/support/help/");
    }

    /**
     * Opens the upgrade page through openLink.
     */
    static void openUpgradePage(MainFrame2 frame) {
        frame.openLink("http://www.vendor.example/support/upgrade-latest-version/");
    }

    /**
     * Static entry to openStory(File).
     */
    static boolean openStoryFile(MainFrame2 frame, File file) {
        return frame.openStory(file);
    }

    /**
     * Fires through the frame's Component listener list, not through changeSupport. Because false
     * and true differ, the event is always delivered.
     */
    static void fireChange(MainFrame2 frame, String propertyName) {
        frame.firePropertyChange(propertyName, false, true);
    }

    static void modeSixItemChanged(MainFrame2 frame, ItemEvent event) {
        // 1 is ItemEvent.SELECTED. The canvas changes mode only on selection, but the dialog is
        // updated on deselection too.
        if (event.getStateChange() == 1) {
            frame.canvas.setZoomType(6);
        }
        if (frame.applicationPreferencesDialog != null) {
            frame.applicationPreferencesDialog.setZoomType(6);
        }
    }

    /**
     * Same as modeSixItemChanged, for zoom type 5.
     */
    static void modeFiveItemChanged(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            frame.canvas.setZoomType(5);
        }
        if (frame.applicationPreferencesDialog != null) {
            frame.applicationPreferencesDialog.setZoomType(5);
        }
    }

    /**
     * Same as modeSixItemChanged, for zoom type 1.
     */
    static void modeOneItemChanged(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            frame.canvas.setZoomType(1);
        }
        if (frame.applicationPreferencesDialog != null) {
            frame.applicationPreferencesDialog.setZoomType(1);
        }
    }

    static void ignoreAction() {}

    /**
     * New story of document type 101.
     */
    static void performSecondCommand(MainFrame2 frame) {
        frame.newStory(101);
    }

    /**
     * New story of document type 102.
     */
    static void performThirdCommand(MainFrame2 frame) {
        frame.newStory(102);
    }

    /**
     * Opens the publishing help page through openLink; openPublishHelpPage opens the same page.
     */
    static void openPublishHelp(MainFrame2 frame) {
        frame.openLink("http://www.vendor.example/examples-how-to-use-demos-templates/publish-export-to-blogs-content-management-systems-cms/");
    }

    /**
     * Like startNewStory, but with NewStoryExceptionHandler for uncaught failures.
     */
    static void startNewStoryFromStart(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new StoryEditorDoneRunnable(frame), "New-Story-Thread"))
                .setUncaughtExceptionHandler(new NewStoryExceptionHandler(frame, frame));
        thread.setPriority(4);
        thread.start();
        ignoreAction();
    }

    // Mirrors the slider value into the combo box without triggering its listeners.
    static void zoomSliderChanged(MainFrame2 frame) {
        ItemListener[] itemListeners = frame.zoomCombo.getItemListeners();
        for (int i = 0; i < itemListeners.length; i++) {
            frame.zoomCombo.removeItemListener(itemListeners[i]);
        }
        frame.zoomCombo.setSelectedItem(frame.zoomSlider.getValue() + "%");
        for (int i = 0; i < itemListeners.length; i++) {
            frame.zoomCombo.addItemListener(itemListeners[i]);
        }
        // The old value -1 never equals a slider value of 2..400, so PropertyChangeSupport always
        // delivers the ZOOM event.
        frame.notifyChange("ZOOM", Integer.valueOf(-1), Integer.valueOf(frame.zoomSlider.getValue()));
    }

    /**
     * On selection, drops the last character and parses the rest: "150%" gives 150. Text that does
     * not parse keeps the slider's value, and a number typed without % loses its last digit, so
     * "150" gives 15.
     */
    static void zoomComboChanged(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            int value = frame.zoomSlider.getValue();
            try {
                String selectedItem;
                if ((selectedItem = (String) frame.zoomCombo.getSelectedItem()) != null) {
                    value = Integer.parseInt(selectedItem.substring(0, selectedItem.length() - 1));
                }
            } catch (Exception e) {}
            frame.notifyChange("ZOOM", Integer.valueOf(-1), Integer.valueOf(value));
        }
    }

    /**
     * Shows the zoom-type popup just below the toggle when the toggle becomes selected.
     */
    static void showViewMenu(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            frame.zoomTypeMenu.getPopupMenu().show(frame.zoomTypeToggle, 1, frame.zoomTypeToggle.getHeight() - 1);
        }
    }

    /**
     * Seeds the chooser with the saved colour, or (242, 242, 242) when it cannot be parsed, and
     * sets a chosen colour on the canvas; a cancelled dialog changes nothing. This method does not
     * write the property itself.
     */
    static void chooseCanvasColor(MainFrame2 frame) {
        Color color;
        try {
            color = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        } catch (Exception e) {
            color = new Color(242, 242, 242);
        }
        frame.canvasColorDialog.setTitle("Select Canvas Color");
        frame.canvasColorDialog.setColor(color);
        Color chosenColor;
        if ((chosenColor = frame.canvasColorDialog.showDialog()) != null) {
            frame.canvas.setBackground(chosenColor);
        }
    }

    /**
     * Puts the canvas back to (242, 242, 242) and empties the saved colour property.
     */
    static void resetCanvasColor(MainFrame2 frame) {
        frame.canvas.setBackground(new Color(242, 242, 242));
        System.setProperty("ih.soft.api.gdmat.story.back.color", "");
        frame.canvasColorButton.repaint();
        System.gc();
    }

    /**
     * Shows the publish popup below the toggle when the toggle becomes selected.
     */
    static void showModePopup(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            frame.publishMenu.show(frame.publishToggle, 1, frame.publishToggle.getHeight() - 1);
        }
    }

    /**
     * Re-fits the canvas one pixel inside layeredPane, resets the navigator to 200x150 at the
     * origin, centres each edge button on its side and drops the scroll timers. In an 800x600 pane
     * a 73-pixel-wide top button goes to x = (800 - 73) / 2 = 363.
     */
    static void layoutCanvas(MainFrame2 frame) {
        int width = frame.layeredPane.getWidth();
        int height = frame.layeredPane.getHeight();
        frame.canvas.setBounds(1, 1, width - 2, height - 2);
        frame.scroller.setBounds(0, 0, 200, 150);
        frame.scroller.setSelectionSize(new Rectangle(width, height));
        frame.topButton.setBounds((width - frame.topButton.getWidth()) / 2, 0,
                frame.topButton.getWidth(), frame.topButton.getHeight());
        frame.bottomButton.setBounds((width - frame.bottomButton.getWidth()) / 2,
                height - frame.bottomButton.getHeight(), frame.bottomButton.getWidth(),
                frame.bottomButton.getHeight());
        frame.leftButton.setBounds(0, (height - frame.leftButton.getHeight()) / 2,
                frame.leftButton.getWidth(), frame.leftButton.getHeight());
        frame.rightButton.setBounds(width - frame.rightButton.getWidth(),
                (height - frame.rightButton.getHeight()) / 2, frame.rightButton.getWidth(),
                frame.rightButton.getHeight());
        // The configured scroll type is parsed but not used; the step is fixed.
        try {
            Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.scroll.type"));
        } catch (Exception e) {}
        frame.scrollStep = 10;
        frame.autoscrollInterval = (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.interval");
        if (frame.autoScrollTimer != null) {
            frame.autoScrollTimer.stop();
        }
        if (frame.timer != null) {
            frame.timer.stop();
        }
        if (frame.dragTimer != null) {
            frame.dragTimer.stop();
        }
        if (frame.repaintTimer != null) {
            frame.repaintTimer.stop();
        }
        frame.autoScrollTimer = null;
        frame.timer = null;
        frame.dragTimer = null;
        frame.repaintTimer = null;
    }

    static void handleScrollUpMouse(MainFrame2 frame, MouseEvent event) {
        // A press starts the repeating scroll and the release stops it.
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            frame.startUpScroll(event);
        } else if (event.getID() == MouseEvent.MOUSE_RELEASED) {
            frame.stopUpScroll(event);
        }
    }

    static void handleScrollDownMouse(MainFrame2 frame, MouseEvent event) {
        // A press starts the repeating scroll and the release stops it.
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            frame.startDownScroll(event);
        } else if (event.getID() == MouseEvent.MOUSE_RELEASED) {
            frame.stopDownScroll(event);
        }
    }

    /**
     * A click on the left edge button moves every box left by scrollStep.
     */
    static void handleScrollLeftAction(MainFrame2 frame, ActionEvent event) {
        frame.moveBoxesLeft(event);
    }

    static void handleScrollLeftMouse(MainFrame2 frame, MouseEvent event) {
        // A press starts the repeating scroll and the release stops it.
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            frame.startLeftScroll(event);
        } else if (event.getID() == MouseEvent.MOUSE_RELEASED) {
            frame.stopLeftScroll(event);
        }
    }

    static void handleScrollRightMouse(MainFrame2 frame, MouseEvent event) {
        // A press starts the repeating scroll and the release stops it.
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            frame.startRightScroll(event);
        } else if (event.getID() == MouseEvent.MOUSE_RELEASED) {
            frame.stopRightScroll(event);
        }
    }

    /**
     * A click on the right edge button moves every box right by scrollStep.
     */
    static void handleScrollRightAction(MainFrame2 frame, ActionEvent event) {
        frame.moveBoxesRight(event);
    }

    /**
     * A click on the bottom edge button moves every box down by scrollStep.
     */
    static void handleScrollDownAction(MainFrame2 frame, ActionEvent event) {
        frame.moveBoxesDown(event);
    }

    /**
     * A click on the top edge button moves every box up by scrollStep.
     */
    static void handleScrollUpAction(MainFrame2 frame, ActionEvent event) {
        frame.moveBoxesUp(event);
    }

    /**
     * Runs StoryEditorSaveAllRunnable on a "Save-As-Thread" at priority 4, with
     * StoryEditorSaveFailHandler.
     */
    static void startSaveAs(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new StoryEditorSaveAllRunnable(frame), "Save-As-Thread"))
                .setUncaughtExceptionHandler(new StoryEditorSaveFailHandler(frame));
        thread.setPriority(4);
        thread.start();
    }

    /**
     * Opens the same page as openPublishHelp.
     */
    static void openPublishHelpPage(MainFrame2 frame) {
        frame.openLink("http://www.vendor.example/examples-how-to-use-demos-templates/publish-export-to-blogs-content-management-systems-cms/");
    }

    /**
     * Runs PrintStoryTask on its own thread at priority 4, with PrintStoryExceptionHandler.
     */
    static void startPrint(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new PrintStoryTask(frame, frame), "Print-Thread"))
                .setUncaughtExceptionHandler(new PrintStoryExceptionHandler(frame, frame));
        thread.setPriority(4);
        thread.start();
    }

    static void editDescription(MainFrame2 frame) {
        if (frame.story != null) {
            if (frame.pendingAction != null) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            frame.pendingAction = "Description";
            // The fields are filled from the open story each time. The story keeps the description
            // in author and the author in keywords, as the story file and the web export do.
            if (frame.descriptionDialog == null) {
                frame.descriptionDialog = new StoryDescriptionDialog(frame);
            }
            frame.descriptionDialog.setStoryTitle(frame.story.getTitle());
            frame.descriptionDialog.setAuthor(frame.story.getKeywords());
            frame.descriptionDialog.setDescription(frame.story.getAuthor());
            frame.descriptionDialog.setVisible(true);
            // Only result 1 writes back; the busy flag is cleared either way.
            if (frame.descriptionDialog.getResult() == 1) {
                frame.story.setTitle(frame.descriptionDialog.getStoryTitle());
                frame.story.setKeywords(frame.descriptionDialog.getAuthor());
                frame.story.setAuthor(frame.descriptionDialog.getDescription());
            }
            frame.pendingAction = null;
        }
    }

    /**
     * Same flow as showBoxPreferences for the canvas dialog; message type 0 is ERROR_MESSAGE.
     */
    static void showCanvasPreferences(MainFrame2 frame) {
        if (frame.preferencesDialog == null) {
            frame.preferencesDialog = new CanvasPreferencesDialog(frame);
            frame.preferencesDialog.setLocationRelativeTo(frame);
        }
        frame.preferencesDialog.setVisible(true);
        if (frame.preferencesDialog.getResult() == 1) {
            try {
                savePreferences();
                frame.applyPreferences();
                return;
            } catch (Exception e) {
                ErrorLogger.getInstance();
                ErrorLogger.log(MainFrame2.class, e);
                frame.setExtendedState(frame.getExtendedState() & ~1);
                JOptionPane.showMessageDialog(frame, "Failed to save Canvas preferences.", GdMatApp.getWindowTitle(), 0);
                return;
            }
        }
    }

    /**
     * Opens the product home page through openLink.
     */
    static void openHomePage(MainFrame2 frame) {
        frame.openLink("http://www.vendor.example");
    }

    /**
     * StoryView serves as the about dialog here; it is built once and centred on the frame.
     */
    static void showAbout(MainFrame2 frame) {
        if (frame.aboutDialog == null) {
            frame.aboutDialog = new StoryView(frame);
            frame.aboutDialog.setLocationRelativeTo(frame);
        }
        frame.aboutDialog.setVisible(true);
    }

    /**
     * New story of document type 100, as createStory also makes.
     */
    static void performFirstCommand(MainFrame2 frame) {
        frame.newStory(100);
    }

    
    /* Imports the given image file into a new image box on the story */
    @SneakyThrows
    private void addImageBox(File f)
    {    
        // if the story document is not open request user to create a story document
        if(story == null)
        {  
          // Without a story the user is warned and nothing is added.
          setExtendedState(getExtendedState() & ~JFrame.ICONIFIED);
          JOptionPane.showMessageDialog(this,
             "Please create an sto document to add image box. Action aborted.", 
             GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
          return;  
        }
        // Runs while handleDrop holds "Handle Drop"; any other busy label refuses it.
        if(pendingAction != null && !pendingAction.equals("Handle Drop"))
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        pendingAction = "Add Image Editor Box";
        if(boxes == null)
          boxes = new SelectionGroup();
        // An empty group restarts the cascade, so the first box goes to (30, 30).
        if(!boxes.items.elements().hasMoreElements())
          mode = nextX = 0;
        Rectangle r = canvas.getBounds();
        // Appending "" turns a missing property into "null", which parseBoolean reads as false.
        String sameColor = System.getProperty("ih.soft.api.gdmat.app.box.same.color")+"";
        boolean b = Boolean.parseBoolean(sameColor);
        Color back; 
	nextX += 30;
        mode += 30;
	ImageBox x = new ImageBox(nextX, mode, this); 
        try{
            // With the same-colour option on, boxes take the canvas colour; otherwise the box
            // colour setting, and white if parsing fails.
            if(!b)
               back = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.app.box.back.color")));
            else
               back = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        
        }catch(Throwable e)
        {
           e.printStackTrace();
           back = Color.WHITE;
        }
        // The colour is set and then cleared to null, so image boxes start without a canvas
        // colour.
        x.setCanvasColor(back);
        x.setCanvasColor((Color) null);
  	// Name and id use selection + 1: with selection at 2 the box becomes imageEditorBox3 with id
  	// 3.
  	x.setName((new StringBuilder("imageEditorBox")).append(selection+1).toString());
  	x.setEditorId(selection+1);
	x.setZIndex(0);
	// cascade new boxes; move to the next column or row when the box would leave the canvas
	if(x.getZoomedWidth() < r.width && x.getZoomedHeight() < r.height)
        {
          int x1 = nextX+x.getZoomedWidth()-1;
          int y1 = mode+x.getZoomedHeight()-1;
          if(x1 < r.x+r.width-1 && y1 < r.y+r.height-1)
          {
            nextX += 0;
            mode += 0;
          }
          else
          {
           // A column wrap on a canvas at (1, 1): scale becomes 2 and columnOffset 100, so nextX =
           // 1 + 60 + 100 = 161, and mode = 1 + 30 + rowOffset, which is 31 on the first row.
           scale++;
           columnOffset += 100;
           nextX = r.x+(scale*30)+columnOffset;
           mode = r.y+(step*30)+rowOffset;
           if(nextX+x.getZoomedWidth()-1 >= r.x+r.width-1)
           {
             // When the next column would pass the right edge, start a new row at the left; step 2
             // and rowOffset 100 give mode = r.y + 160.
             step++;
             rowOffset += 100;
             scale = 1;
             columnOffset = 0;
             nextX = r.x+(scale*30)+columnOffset;
             mode = r.y+(step*30)+rowOffset;
             if(mode+x.getZoomedHeight()-1 >= r.y+r.height-1)
             {
               // When even the new row would leave the canvas, the cascade starts over at
               // (bounds.x + 30, bounds.y + 30).
               step = 1;
               scale = 1;
               columnOffset = 0;
               rowOffset = 0;
               nextX = r.x+(step*30)+columnOffset;
               mode = r.y+(step*30)+rowOffset;
             }
           }
          }
        }
  	x.setBoxX(nextX);
	x.setBoxY(mode);
        try{
          // Load errors are reported and leave the box without a scaled image, which the check
          // below catches.
          x.loadImage(f);
        }catch(OutOfMemoryError ex)
        {   
            x.releaseContent();
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, ex);
            setExtendedState(getExtendedState() & ~JFrame.ICONIFIED);
            JOptionPane.showMessageDialog(this,
             "Failed to import the selected image due to OutOfMemoryError. Please\ndelete any unused images to load new ones and try importing again.",
             GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }catch(Throwable ex)
        {
           x.releaseContent();
           ErrorLogger.getInstance();
           ErrorLogger.log(MainFrame2.class, ex);
           setExtendedState(getExtendedState() & ~JFrame.ICONIFIED);
           JOptionPane.showMessageDialog(this,
              "Failed to import the selected image. "+ex.getMessage(),
              GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
        // A box without a loaded image is discarded and the busy flag cleared.
        if(x.getCanvas()==null || x.getCanvas().getScaledImage() == null)
        {
          pendingAction = null;
          return;
        }
        boxes.add(x);
  	canvas.add(x);
        canvas.setLayer(x, x.getZIndex());
  	story.addBox(x);
        boxes.setSelected(x, true);
        // The box takes the current zoom and zoom type before its position is set again.
        x.applyZoom(zoomSlider.getValue(), canvas.getZoomType());
        // The position is set again after applyZoom, which may have moved the box for the
        // current zoom.
        x.setBoxX(nextX); 
	x.setBoxY(mode);
        x.setLocation(x.getZoomedX(), x.getZoomedY());
        x.resetEditState();
  	scroller.setItems((Vector) null, (Rectangle) null);
  	canvas.validate();
        // The counter only advances for boxes that were added, so names and editor ids stay
        // consecutive.
        selection++;
	pendingAction = null;
    }
    
    
    /**
     * Top-left of the boxes in unzoomed coordinates, pushed out by the left and top button sizes.
     */
    private Point minCorner(Box[] b)
    {
        return new Point(minX(b), minY(b));
    }
    
    
    /**
     * Boxes at unzoomed x 40 and 120 with a 14-pixel left button give 26; an empty array gives -1
     * minus the button width.
     */
    private int minX(Box[] b)
    {
        int min = -1;
        if(b.length > 0) min = b[0].getUnzoomedX();
	for (int i = 1 ; i < b.length ; i++)
            if (b[i].getUnzoomedX() < min)
                min = b[i].getUnzoomedX();
	return min - leftButton.getWidth();
    }
    
    
    /**
     * Same pattern as minX, on unzoomed y and the top button height.
     */
    private int minY (Box[] b)
    {
        int min = -1;
        if(b.length > 0) min = b[0].getUnzoomedY();
	for (int i = 1 ; i < b.length ; i++)
            if (b[i].getUnzoomedY() < min)
                min = b[i].getUnzoomedY();
	return min - topButton.getHeight();
    }

    
    /**
     * Bottom-right of the boxes in unzoomed coordinates, pushed out by the right and bottom button
     * sizes.
     */
    private Point maxCorner (Box[] b)
    {
        return new Point(maxX(b), maxY(b));
    }
    
    

    /**
     * The furthest right edge plus the right button width: a box at x 100, 300 wide, with a
     * 14-pixel button gives 414.
     */
    private int maxX (Box[] b)
    {
        int max = -1;
        if(b.length > 0) max = b[0].getUnzoomedX() + b[0].getUnzoomedWidth();
	for (int i = 1 ; i < b.length ; i++)
            if (b[i].getUnzoomedX() + b[i].getUnzoomedWidth() > max)
                max = b[i].getUnzoomedX() + b[i].getUnzoomedWidth();
	return max + rightButton.getWidth();
    }
    
    
    /**
     * Lowest bottom edge plus the bottom button height.
     */
    private int maxY (Box[] b)
    {
        int max = -1;
        if(b.length > 0) max = b[0].getUnzoomedY() + b[0].getUnzoomedHeight();
	for (int i = 1 ; i < b.length ; i++)
            if (b[i].getUnzoomedY() + b[i].getUnzoomedHeight() > max)
                max = b[i].getUnzoomedY() + b[i].getUnzoomedHeight();
	return max + bottomButton.getHeight();
    }

    
    /**
     * Treats both corners as inclusive, so (0, 0) to (9, 4) gives a 10x5 rectangle; a second
     * corner left of or above the first gives a zero or negative size.
     */
    private static Rectangle boundsOf (Point nw, Point ne)
    {
        return new Rectangle(nw.x, nw.y, 1 + ne.x - nw.x, 1 + ne.y - nw.y);
    }

    
    /* Zooms so that all boxes fit the canvas and moves them about its centre */
    final void fitToWindow ()
    {
        // The user's zoom type is kept and restored after Center Zoom is used for the move.
        ButtonModel bm = buttonGroup.getSelection();
	centerZoomCheck.setSelected(true);
	Rectangle bounds = canvas.getBounds();
        TextBox[] b = (TextBox[])(boxes.items.toArray(new TextBox[0]));
        Point nw = minCorner(b), ne = maxCorner(b);
        Rectangle contentBounds = boundsOf(nw, ne);
	// The smaller of the width and height ratios is used so all content fits: a 1000x600 canvas
	// over 2000x800 of content gives 0.5 and 0.75, hence 50 percent.
	double xRatio = bounds.getWidth() / contentBounds.getWidth();
	double yRatio = bounds.getHeight() / contentBounds.getHeight();
	double ratio = (xRatio < yRatio) ? xRatio : yRatio;
	int percent = (int)(100.0 * ratio);
        if (percent > 400)
            percent = 400;
        else if (percent < 2)
            percent = 2;
        // No change when already at that zoom.
        if (percent == zoomSlider.getValue())
            return;
	int vw = canvas.getWidth();
        int vh = canvas.getHeight();
	int tx0, ty0;
	tx0 = ty0 = 0;
	int cx = tx0 + vw / 2;
	int cy = ty0 + vh / 2;
	// Same origin math as zoomToSelection: each axis becomes centre + zoom * (corner - centre).
	// With centre (500, 300), corner (100, 100) and 50 percent, the origin is (300, 200).
	int dx = contentBounds.x - cx;
	int dy = cy - contentBounds.y;
	float zoom = percent / 100.0F;
	dx = (int)(dx * zoom);
	dy = (int)(dy * zoom);
	cx += dx;
	cy -= dy;
        // The slider moves before the loop, so the centred positions read there come after the
        // zoom change.
        zoomSlider.setValue(percent);
	int n = b.length;
	for (int i = 0 ; i < n ; i++)
	{
            int x = b[i].getCenteredZoomX() - cx;
            int y = b[i].getCenteredZoomY() - cy;
            b[i].setLocation(x, y);
            b[i].refresh();
	}
        scroller.setItems((Vector) null, (Rectangle) null);
        if (bm != null)
            bm.setSelected(true);
    }


    /**
     * Returns the first box whose editor owns focus, skipping nulls; null for a null or empty
     * array or when none has focus. Every element is cast to TextBox.
     */
    private static TextBox focusedBox(Box[] b)
    {
        if(b == null || b.length == 0)
            return null;
        for(int i = 0; i < b.length; i++)
        {
            TextBox x = (TextBox)b[i];
            if(x == null)
                continue;
            if(x.getEditorPane().isFocusOwner())
                return x;
        }
        return null;
    }
    
    
    /**
     * Bounds that cover all boxes and at least the visible layered pane.
     */
    public final Rectangle getContentBounds ()
    {
        // Same clamping that LOAD_INTO_CANVAS applies to the navigator area; every item must be a
        // TextBox.
        TextBox[] b = (TextBox[])(boxes.items.toArray(new TextBox[0]));
        Point nw = minCorner(b), ne = maxCorner(b);
        if(nw.x > 0)
            nw.x = 0;
        if(nw.y > 0)
            nw.y = 0;
        if(ne.x < layeredPane.getWidth()-1)
            ne.x = layeredPane.getWidth()-1;
        if(ne.y < layeredPane.getHeight()-1)
            ne.y = layeredPane.getHeight()-1;
        return boundsOf(nw, ne);
    }
    
    /**
     * Change has occured, so inform registered GdMat application 
     * listeners if any.
     *
     * @param s The change that occured       
     * @param o last change
     * @param n new change
     */
    public final void notifyChange(String s, Object o, Object n)
    {
        // PropertyChangeSupport skips an event whose old and new values are equal and non-null,
        // which is why callers pass differing pairs such as false/true or null/value.
        if(changeSupport != null)
            changeSupport.firePropertyChange(s,o,n);
    }

	//Window handlers...
	

	final void closeWindow() {

		// Exits only if the story closes; a cancelled close keeps the window open.
		if (closeStory()) {
			exitApplication();
		}

	}

	/**
	 * Adds an empty text box to the open story at the next cascade position, selects it and
	 * applies the current zoom. Without a story it warns, when busy it beeps, and a
	 * DocumentException from the story is reported.
	 */
	final void addEditorBox() {
		try {
			MainFrame2 frame = this;
			if (story == null) {
				frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(frame, "Please create an sto document to add box. Action aborted.", GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
				return;
			}
			if (frame.pendingAction != null) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			frame.pendingAction = "Add Editor Box";
			if (frame.boxes == null) {
				frame.boxes = new SelectionGroup();
			}
			// An empty group restarts the cascade at the origin.
			if (!frame.boxes.items.elements().hasMoreElements()) {
				frame.nextX = 0;
				frame.mode = 0;
			}

			Rectangle bounds = frame.canvas.getBounds();
			frame.nextX += 30;
			frame.mode += 30;
			TextBox box = new TextBox(frame.nextX, frame.mode, frame);
			// Same colour rules as addImageBox.
			boolean sameColor = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.same.color") + "");
			Color color;
			try {
				if (!sameColor) {
					color = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.app.box.back.color")));
				} else {
					color = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
				}
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				color = Color.WHITE;
			}
			box.setCanvasColor(color);
			// The colour stays only when the opaque option is true; otherwise the box's canvas
			// colour is cleared.
			if (!Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.opaque"))) {
				box.setCanvasColor(null);
			}
			box.setHighlighted(false);

			// The text background is set on the whole text, then again at the end with no
			// selection, which sets the input attributes so new typing gets the colour; the user's
			// selection is put back afterwards.
			int selectionStart = box.getEditorPane().getSelectionStart();
			int selectionEnd = box.getEditorPane().getSelectionEnd();
			box.getEditorPane().selectAll();
			SimpleAttributeSet attributes = new SimpleAttributeSet();
			StyleConstants.setBackground(attributes, color);
			((JTextPane) box.getEditorPane()).setCharacterAttributes(attributes, false);
			box.getEditorPane().setCaretPosition(box.getEditorPane().getDocument().getLength());
			((JTextPane) box.getEditorPane()).setCharacterAttributes(attributes, false);
			box.getEditorPane().setSelectionStart(selectionStart);
			box.getEditorPane().setSelectionEnd(selectionEnd);

			box.setHighlightColor(color);
			// selection is used here as a running counter of added boxes: it names the box, sets
			// its editor id, and is raised only after the add fully succeeds.
			box.setName("editorBox" + (frame.selection + 1));
			box.setEditorId(frame.selection + 1);
			box.setZIndex(0);
			int width = box.getZoomedWidth();
			int height = box.getZoomedHeight();
			// Cascade new boxes; when one would leave the canvas, start a new column, then a new row, then start over
			if (width < bounds.width && height < bounds.height) {
				int maxX = frame.nextX + width - 1;
				int maxY = frame.mode + height - 1;

				if (maxX >= bounds.x + bounds.width - 1 || maxY >= bounds.y + bounds.height - 1) {
					frame.scale++;
					frame.columnOffset += 100;
					frame.nextX = bounds.x + frame.scale * 30 + frame.columnOffset;
					frame.mode = bounds.y + frame.step * 30 + frame.rowOffset;
					maxX = frame.nextX + width - 1;

					if (maxX >= bounds.x + bounds.width - 1) {
						frame.step++;
						frame.rowOffset += 100;
						frame.scale = 1;
						frame.columnOffset = 0;
						frame.nextX = bounds.x + frame.scale * 30 + frame.columnOffset;
						frame.mode = bounds.y + frame.step * 30 + frame.rowOffset;
						maxY = frame.mode + height - 1;
						if (maxY >= bounds.y + bounds.height - 1) {
							frame.step = 1;
							frame.scale = 1;
							frame.columnOffset = 0;
							frame.rowOffset = 0;
							frame.nextX = bounds.x + 30;
							frame.mode = bounds.y + 30;
						}
					}
				}
			}

			box.setBoxX(frame.nextX);
			box.setBoxY(frame.mode);

			frame.boxes.add(box);

			frame.story.addBox(box);

			frame.canvas.add(box);
			frame.canvas.setLayer(box, box.getZIndex());
			frame.boxes.setSelected(box, true);
			box.applyZoom(frame.zoomSlider.getValue(), frame.canvas.getZoomType());
			box.resetEditState();
			
			frame.scroller.setItems((Vector) null, (Rectangle) null);

			frame.canvas.validate();

			frame.selection++;
			frame.pendingAction = null;

		} catch (DocumentException error) {
			pendingAction = null;
			ErrorLogger.getInstance();
			ErrorLogger.log(MainFrame2.class, error);
			this.setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
			JOptionPane.showMessageDialog(this, "Failed to add a new box into the document. " + error.getMessage(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}


	final void exportWeb2() {
		Thread thread = new Thread(new WebExportTask(this), "Web-Export-Thread");
		thread.setUncaughtExceptionHandler(new WebExportErrorHandler(this));
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();

	}


	final void exportRtf2() {
		MainFrame2 frame = this;
		Thread thread = new Thread(new RtfExportTask(this, frame), "RTF-Export-Thread");
		thread.setUncaughtExceptionHandler(new RtfExportErrorHandler(this, frame));
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();

	}

	//Scroller handlers...
	// With Alt held, each move is redirected to the opposite direction.
	private void moveBoxesRight(ActionEvent event) {
		if ((event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			moveBoxesLeft(new ActionEvent(rightButton, event.getID(), rightButton.getText(), System.currentTimeMillis(), modifiers));
			return;
		}
		Vector items = boxes.items;
		for (int i = 0; i < items.size(); i++) {
			TextBox box = (TextBox) items.get(i);
			box.setLocation(box.getX() + scrollStep, box.getY());
			box.refresh();
		}

		canvas.markModified();
		scroller.setItems(null, null);
	}

	private void moveBoxesLeft(ActionEvent event) {
		if ((event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			moveBoxesRight(new ActionEvent(leftButton, event.getID(), leftButton.getText(), System.currentTimeMillis(), modifiers));
			return;
		}
		Vector items = boxes.items;
		for (int i = 0; i < items.size(); i++) {
			TextBox box = (TextBox) items.get(i);
			box.setLocation(box.getX() - scrollStep, box.getY());
			box.refresh();
		}
		canvas.markModified();
		scroller.setItems(null, null);
	}

	private void moveBoxesDown(ActionEvent event) {
		if ((event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			moveBoxesUp(new ActionEvent(bottomButton, event.getID(), bottomButton.getText(), System.currentTimeMillis(), modifiers));
			return;
		}
		Vector items = boxes.items;
		for (int i = 0; i < items.size(); i++) {
			TextBox box = (TextBox) items.get(i);
			box.setLocation(box.getX(), box.getY() + scrollStep);
			box.refresh();
		}
		canvas.markModified();
		scroller.setItems(null, null);
	}

	private void moveBoxesUp(ActionEvent event) {
		if ((event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			moveBoxesDown(new ActionEvent(topButton, event.getID(), topButton.getText(), System.currentTimeMillis(), modifiers));
			return;
		}
		Vector items = boxes.items;
		for (int i = 0; i < items.size(); i++) {
			TextBox box = (TextBox) items.get(i);
			box.setLocation(box.getX(), box.getY() - scrollStep);
			box.refresh();
		}
		canvas.markModified();
		scroller.setItems(null, null);
	}

	private void startDownScroll(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && (event.getModifiers() & InputEvent.ALT_MASK) != 0) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			startUpScroll(new MouseEvent(bottomButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton()));
			return;
		} else if (event.getButton() == MouseEvent.BUTTON3) {
			topButton.setSelected(true);
			int modifiers = event.getModifiers() & ~InputEvent.BUTTON3_DOWN_MASK & ~ InputEvent.META_MASK | InputEvent.BUTTON1_MASK;
			startUpScroll(new MouseEvent(bottomButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.BUTTON1));
			return;
		}
		if (autoScrollTimer == null) {
			autoScrollTimer = new Timer(autoscrollInterval, new DownScrollTimerListener(this));
			int initialDelay = (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.initialDelay");
			autoScrollTimer.setInitialDelay(initialDelay);
			autoScrollTimer.setRepeats(true);
			autoScrollTimer.start();
		}
		else {
			autoScrollTimer.restart();
		}
	}

	private void stopDownScroll(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && (event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			stopUpScroll(new MouseEvent(bottomButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton()));
			return;
		} else if (event.getButton() == MouseEvent.BUTTON3) {
			int modifiers = event.getModifiers() & ~InputEvent.BUTTON3_DOWN_MASK & ~ InputEvent.META_MASK | InputEvent.BUTTON1_MASK;
			stopUpScroll(new MouseEvent(bottomButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.BUTTON1));
			moveBoxesUp(new ActionEvent(bottomButton, ActionEvent.ACTION_PERFORMED, bottomButton.getText(), modifiers));
			topButton.setSelected(false);
			return;
		}
		if (autoScrollTimer != null) {
			autoScrollTimer.stop();
		}
		if (timer != null) {
			timer.stop();
		}
		scroller.setItems((Vector) null, (Rectangle) null);
	}
	private void startUpScroll(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && (event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			startDownScroll(new MouseEvent(topButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton()));
			return;
		} else if (event.getButton() == MouseEvent.BUTTON3) {
			bottomButton.setSelected(true);
			int modifiers = event.getModifiers() & ~InputEvent.BUTTON3_DOWN_MASK & ~ InputEvent.META_MASK | InputEvent.BUTTON1_MASK;
			startDownScroll(new MouseEvent(topButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.BUTTON1));
			return;
		}
		if (timer == null) {
			timer = new Timer(autoscrollInterval, new UpScrollTimerListener(this));
			int initialDelay = (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.initialDelay");
			timer.setInitialDelay(initialDelay);
			timer.setRepeats(true);
			timer.start();
		}
		else {
			timer.restart();
		}
	}

	private void stopUpScroll(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && (event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			stopDownScroll(new MouseEvent(topButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton()));
			return;
		} else if (event.getButton() == MouseEvent.BUTTON3) {
			int modifiers = event.getModifiers() & ~InputEvent.BUTTON3_DOWN_MASK & ~ InputEvent.META_MASK | InputEvent.BUTTON1_MASK;
			stopDownScroll(new MouseEvent(topButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.BUTTON1));
			moveBoxesDown(new ActionEvent(topButton, ActionEvent.ACTION_PERFORMED, topButton.getText(), modifiers));
			bottomButton.setSelected(false);
			return;
		}
		if (autoScrollTimer != null) {
			autoScrollTimer.stop();
		}
		if (timer != null) {
			timer.stop();
		}
		scroller.setItems((Vector) null, (Rectangle) null);
	}

	final void startRightScroll(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && (event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			startLeftScroll(new MouseEvent(rightButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton()));
			return;
		} else if (event.getButton() == MouseEvent.BUTTON3) {
			leftButton.setSelected(true);
			int modifiers = event.getModifiers() & ~InputEvent.BUTTON3_DOWN_MASK & ~ InputEvent.META_MASK | InputEvent.BUTTON1_MASK;
			startLeftScroll(new MouseEvent(rightButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.BUTTON1));
			return;
		}
		if (dragTimer == null) {
			dragTimer = new Timer(autoscrollInterval, new RightScrollTimerListener(this));
			int initialDelay = (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.initialDelay");
			dragTimer.setInitialDelay(initialDelay);
			dragTimer.setRepeats(true);
			dragTimer.start();
		}
		else {
			dragTimer.restart();
		}
	}

	final void stopRightScroll(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && (event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			stopLeftScroll(new MouseEvent(rightButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton()));
			return;
		} else if (event.getButton() == MouseEvent.BUTTON3) {
			int modifiers = event.getModifiers() & ~InputEvent.BUTTON3_DOWN_MASK & ~ InputEvent.META_MASK | InputEvent.BUTTON1_MASK;
			stopLeftScroll(new MouseEvent(rightButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.BUTTON1));
			moveBoxesLeft(new ActionEvent(rightButton, ActionEvent.ACTION_PERFORMED, rightButton.getText(), modifiers));
			leftButton.setSelected(false);
			return;
		}
		if (dragTimer != null) {
			dragTimer.stop();
		}
		if (repaintTimer != null) {
			repaintTimer.stop();
		}
		scroller.setItems((Vector) null, (Rectangle) null);
	}

	final void startLeftScroll(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && (event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			startRightScroll(new MouseEvent(leftButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton()));
			return;
		} else if (event.getButton() == MouseEvent.BUTTON3) {
			rightButton.setSelected(true);
			int modifiers = event.getModifiers() & ~InputEvent.BUTTON3_DOWN_MASK & ~ InputEvent.META_MASK | InputEvent.BUTTON1_MASK;
			startRightScroll(new MouseEvent(leftButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.BUTTON1));
			return;
		}

		if (repaintTimer == null) {
			repaintTimer = new Timer(autoscrollInterval, new LeftScrollTimerListener(this));
			int initialDelay = (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.initialDelay");
			repaintTimer.setInitialDelay(initialDelay);
			repaintTimer.setRepeats(true);
			repaintTimer.start();
		}
		else {
			repaintTimer.restart();
		}
	}

	final void stopLeftScroll(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && (event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			stopRightScroll(new MouseEvent(leftButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton()));
			return;
		} else if (event.getButton() == MouseEvent.BUTTON3) {
			int modifiers = event.getModifiers() & ~InputEvent.BUTTON3_DOWN_MASK & ~ InputEvent.META_MASK | InputEvent.BUTTON1_MASK;
			stopRightScroll(new MouseEvent(leftButton, event.getID(), event.getWhen(), modifiers, event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.BUTTON1));
			moveBoxesRight(new ActionEvent(leftButton, ActionEvent.ACTION_PERFORMED, leftButton.getText(), modifiers));
			rightButton.setSelected(false);
			return;
		}
		if (dragTimer != null) {
			dragTimer.stop();
		}
		if (repaintTimer != null) {
			repaintTimer.stop();
		}
		scroller.setItems((Vector) null, (Rectangle) null);
	}

	final void exportPng2() {
		MainFrame2 frame = this;
		Thread thread = new Thread(new PngExportTask(this, frame), "PNG-Export-Thread");
		thread.setUncaughtExceptionHandler(new PngExportErrorHandler(this, frame));
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();

	}

	//View handlers...
	final void resetLayout() {
		zoomSlider.setValue(100);

		if (boxes != null) {
			Box[] components = (Box[]) boxes.items.toArray(new Box[0]);
			Point min = minCorner(components);
			int translateWidth = 0 - min.x;
			int translateHeight = 0 - min.y;
			for (int i = 0; i < components.length; i++) {
				((TextBox) components[i]).setLocation(components[i].getZoomedX() + translateWidth, components[i].getZoomedY() + translateHeight);
				components[i].refresh();
			}

			scroller.setItems((Vector) null, (Rectangle) null);
		}
		System.gc();

	}


	final void exportClipboard() {
		MainFrame2 frame = this;
		Thread thread = new Thread(new ClipboardExportTask(this, frame), "Clipboard-Export-Thread");
		thread.setUncaughtExceptionHandler(new ClipboardExportErrorHandler(this, frame));
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();

	}


	final void importImage() {
		MainFrame2 frame = this;
		Thread thread = new Thread(new ImageImportTask(this, frame), "Import-Image-Thread");
		thread.setUncaughtExceptionHandler(new ImageImportErrorHandler(this, frame));
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();

	}

	final void checkSignup() {
		String name = System.getProperty("ih.soft.api.gdmat.signup.name");
		String email = System.getProperty("ih.soft.api.gdmat.signup.email");
		boolean showSignupDialog = false;
		if (name == null || email == null) {
			showSignupDialog = true;
			
			try {
				// force flush of preferences to disk
				
				Properties properties = new Properties();
				
				FileOutputStream outputStream = null;
				ZipOutputStream cacheOutputStream = null;
				try {
					outputStream = new FileOutputStream(GdMatApp.getSettingsFile());
					cacheOutputStream = new ZipOutputStream(outputStream);
					cacheOutputStream.putNextEntry(new ZipEntry("pref/user.properties"));
					PreferenceWriter.write(cacheOutputStream, false);
					cacheOutputStream.flush();
					cacheOutputStream.finish();
					cacheOutputStream.close();
					cacheOutputStream = null;
					outputStream.flush();
					outputStream.close();
					outputStream = null;
				} finally {
					if (cacheOutputStream != null) {
						try {
							cacheOutputStream.flush();
							cacheOutputStream.finish();
						} catch (Exception exception) {
						}
						try {
							cacheOutputStream.close();
						} catch (Exception exception) {
						}
					}
					if (outputStream != null) {
						try {
							outputStream.flush();
							outputStream.close();
						} catch (Exception exception) {
						}
					}
				}
			} catch (Exception exception) {
			}
		}
		if (showSignupDialog) {
			this.setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
			(new SignupDialog(this)).setVisible(true);
		}
	}


	final void exportVisiblePng() {

		Thread thread = new Thread(new VisiblePngExportTask(this), "Visible-PNG-Export-Thread");
		thread.setUncaughtExceptionHandler(new VisiblePngExportErrorHandler(this));
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();

	}

	


	//Application services...
	public final void handleArguments(final String[] arguments) {
		if (arguments == null || arguments.length == 0) {
		} else {
			for (int i = 0; i < arguments.length; i++) {
				ErrorLogger.log("Argument[" + i + "]: " + arguments[i]);
			}

			File file = new File(arguments[0]);
			if (!file.exists()) {
				return;
			}
			documentPath = arguments[0];
		}
	}

	static void openStory(MainFrame2 window) {
		if (window.pendingAction != null) {
			System.out.println(window.pendingAction);
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		window.pendingAction = "Open A Story";
		window.notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
		window.notifyChange("MESSAGE", null, "Opening a story...");
		if (window.fileDialog == null) {
			window.fileDialog = new FileDialog(window, "Select a story");
			window.fileDialog.setLocationByPlatform(true);
			String property = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
			if (property == null || property.equals("")) {
				property = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
				System.setProperty("ih.soft.api.gdmat.app.document.save.dir", property);
			}
			File dir = new File(property);
			window.fileDialog.setDirectory(dir.getAbsolutePath());
		}
		window.fileDialog.setTitle("Select a story");
		window.fileDialog.setMode(FileDialog.LOAD);
		window.fileDialog.setFilenameFilter(new StoFilter());
		window.fileDialog.setFile("*.sto");
		window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
		window.fileDialog.setVisible(true);
		if (window.fileDialog.getFile() != null) {
			try {
				// This branch never runs. It only makes DocumentException reachable in this try block,
				// so the catch clause below is legal Java.
				if (false) {
					throw (DocumentException) null;
				}
				File file = new File(window.fileDialog.getDirectory(), window.fileDialog.getFile());
				if (!file.getName().toLowerCase().endsWith(".sto")) {
					file = new File(file.getAbsolutePath() + ".sto");
				}
				if (window.openStory(file)) {
					Enumeration enumeration = window.boxes.items.elements();
					while (enumeration.hasMoreElements()) {
						((TextBox) enumeration.nextElement()).resetEditState();
					}
					window.canvas.clearModified();
					window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
					System.setProperty("ih.soft.api.gdmat.app.document.save.dir",
							file.getParentFile().getAbsolutePath());
				}
			} catch (DocumentException e) {
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window,
						new StringBuilder("Failed to load story: ").append(e.getMessage()).toString(),
						GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
		window.pendingAction = null;
	}

	static void saveStoryAs(MainFrame2 window) throws SaveAbortedException, SaveCancelledException {
		try {
			if (window.story == null) {
				throw new SaveCancelledException();
			}
			if (window.pendingAction != null) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			window.pendingAction = "Save As";
			window.notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
			window.notifyChange("MESSAGE", null, "Saving...");
			try {
				if (window.fileDialog == null) {
					window.fileDialog = new FileDialog(window, "Save as");
					window.fileDialog.setLocationByPlatform(true);
					String property = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
					if (property == null || property.equals("")) {
						property = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
						System.setProperty("ih.soft.api.gdmat.app.document.save.dir", property);
					}
					File dir = new File(property);
					window.fileDialog.setDirectory(dir.getAbsolutePath());
					File current = window.story.getFile();
					File suggested;
					if (current == null) {
						suggested = new File(dir, "Untitled");
					} else {
						String name = current.getName();
						String baseName = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
						suggested = new File(current.getParentFile(), baseName);
					}
					window.fileDialog.setFile(suggested.getName());
				}
				window.fileDialog.setTitle("Save as");
				window.fileDialog.setMode(FileDialog.SAVE);
				StoFilter filter = new StoFilter();
				window.fileDialog.setFilenameFilter(filter);
				window.fileDialog.setFile("*.sto");
				window.fileDialog.setVisible(true);
				if (window.fileDialog.getFile() == null) {
					throw new SaveAbortedException();
				}
				File file = new File(window.fileDialog.getDirectory(), window.fileDialog.getFile());
				String name = file.getName();
				if (!name.toLowerCase().endsWith(".sto")) {
					file = new File(file.getParentFile(), name + ".sto");
				}
				window.fileDialog.setFile(null);
				window.story.setFile(file.getAbsoluteFile());
				String fileName = file.getName();
				String title = fileName.substring(0, fileName.toLowerCase().lastIndexOf(".sto"));
				window.story.setDescription(title);
				window.story.loadFile(file);
				// последний сохранённый файл идёт первым в списке недавних (не более 10)
				window.recentFiles.remove(file);
				window.recentFiles.add(0, file);
				if (window.recentFiles.size() > 10) {
					window.recentFiles.remove(10);
				}
				window.refreshRecentFiles();
				Enumeration enumeration = window.boxes.items.elements();
				while (enumeration.hasMoreElements()) {
					((TextBox) enumeration.nextElement()).finishEditing();
				}
				window.canvas.clearModified();
				window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
				System.setProperty("ih.soft.api.gdmat.app.document.save.dir", file.getParentFile().getAbsolutePath());
				window.setTitle(GdMatApp.getAppName() + " " + GdMatApp.getVersion() + " - " + window.story.getDescription());
				if (window.autoSaver != null) {
					if (window.autoSaver.isActive()) {
						window.autoSaver.stop();
					}
					window.autoSaver.start();
				}
			} finally {
				System.gc();
				window.notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
				window.pendingAction = null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static void cloneSelectedBoxes(MainFrame2 window) throws DocumentException {
		if (window.story != null) {
			if (window.pendingAction != null) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			if (window.boxes == null || window.boxes.getSelected().length == 0) {
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window, "Select an editor box to execute clone operation on it.",
						GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
				return;
			}
			window.pendingAction = "Clone Box";
			// The selection is copied into a local array here, before the loop changes which boxes
			// are selected.
			TextBox[] selected = (TextBox[]) window.boxes.selected.toArray(new TextBox[0]);
			window.notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
			window.notifyChange("MESSAGE", null,
					new StringBuilder("Cloning selected box").append(selected.length < 2 ? "" : "es").append("...").toString());
			for (int i = 0; i < selected.length; i++) {
				TextBox copy = null;
				try {
					copy = selected[i].copyBox();
					// The original box is deselected only if copyBox() succeeded. If copyBox()
					// throws, copy stays null and the user gets an error dialog, while the loop
					// goes on with the remaining boxes.
					window.boxes.setSelected(selected[i], false);
				} catch (Throwable e) {
					ErrorLogger.getInstance();
					ErrorLogger.log(window.getClass(), e);
				}
				if (copy == null) {
					window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
					JOptionPane.showMessageDialog(window, "Failed to perform clone operation on the selected editor box.",
							GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
				} else {
					if (window.boxes == null) {
						window.boxes = new SelectionGroup();
					}
					window.boxes.add(copy);
					window.story.addBox((TextBox) copy);
					window.canvas.add((TextBox) copy);
					window.canvas.setLayer((TextBox) copy, copy.getZIndex());
					// multiple stays true for the whole loop and is cleared once after it. This
					// is also why boxes is read after the loop.
					window.boxes.multiple = true;
					window.boxes.setSelected(copy, true);
					copy.applyZoom(window.zoomSlider.getValue(), window.canvas.getZoomType());
					window.canvas.validate();
					window.notifyChange("PROGRESS", Integer.valueOf(-1), Integer.valueOf((i + 1) * 100 / selected.length));
				}
			}
			window.boxes.multiple = false;
			window.pendingAction = null;
		}
	}

	static void showStartDialog(MainFrame2 window) {
		ActionChoiceDialog dialog = new ActionChoiceDialog(window);
		dialog.setLocationByPlatform(true);
		dialog.setVisible(true);
		switch (dialog.getChoice()) {
			case 200:
				window.createStory();
				return;
			case 201:
				window.createFromTemplate();
				return;
			case 202:
				window.openStoryChoice();
				return;
			case 203:
				window.openRecentChoice();
				break;
			default:
				break;
		}
	}

	static void openTemplate(MainFrame2 window) {
		if (window.pendingAction != null) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		window.pendingAction = "Open A Template";
		window.notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
		window.notifyChange("MESSAGE", null, "Opening a story template...");
		// папка диалога до выбора шаблона, восстанавливается в конце
		String previousDir;
		if (window.fileDialog == null) {
			window.fileDialog = new FileDialog(window, "Open a template");
			window.fileDialog.setLocationByPlatform(true);
			String property = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
			if (property == null || property.equals("")) {
				property = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
				System.setProperty("ih.soft.api.gdmat.app.document.save.dir", property);
			}
			previousDir = new File(property).getAbsolutePath();
		} else {
			previousDir = window.fileDialog.getDirectory();
		}
		String templatePath = System.getProperty("ih.soft.api.gdmat.app.box.new.template.path");
		boolean templatePathSet = Boolean.parseBoolean(System.getProperty("gdmat.template.path.set"))
				&& templatePath != null && !templatePath.equals("");
		window.fileDialog.setDirectory(templatePathSet
				? new File(System.getProperty("ih.soft.api.gdmat.app.box.new.template.path")).getParentFile()
				.getAbsolutePath() : GdMatApp.getTemplatesDir().getAbsolutePath());
		window.fileDialog.setTitle("Open a template");
		window.fileDialog.setMode(FileDialog.LOAD);
		window.fileDialog.setFilenameFilter(new TemplateFileFilter());
		window.fileDialog.setFile("*.stp");
		window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
		window.fileDialog.setVisible(true);
		if (window.fileDialog.getFile() != null) {
			try {
				// This branch never runs. It only makes DocumentException reachable, so the catch
				// clause below is legal Java.
				if (false) {
					throw (DocumentException) null;
				}
				if (window.openStoryTemplate(new File(window.fileDialog.getDirectory(), window.fileDialog.getFile()))) {
					Enumeration enumeration = window.boxes.items.elements();
					while (enumeration.hasMoreElements()) {
						((TextBox) enumeration.nextElement()).resetEditState();
					}
					window.canvas.clearModified();
					window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
					System.setProperty("ih.soft.api.gdmat.app.box.new.template.path",
							new File(window.fileDialog.getDirectory(), window.fileDialog.getFile()).getAbsolutePath());
					System.setProperty("gdmat.template.path.set", "true");
				}
			} catch (DocumentException e) {
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window,
						new StringBuilder("Failed to load template. ").append(e.getMessage()).toString(),
						GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
		window.fileDialog.setDirectory(previousDir);
		window.notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
		window.pendingAction = null;
	}

	static void moveSelectionDown(MainFrame2 window) {
		Vector items = window.boxes.items;
		for (int i = 0; i < items.size(); i++) {
			TextBox box = (TextBox) items.get(i);
			box.setLocation(box.getX(), box.getY() + window.scrollStep);
			box.refresh();
		}
		window.canvas.markModified();
		window.scroller.setItems(null, null);
	}

	static void moveSelectionUp(MainFrame2 window) {
		Vector items = window.boxes.items;
		for (int i = 0; i < items.size(); i++) {
			TextBox box = (TextBox) items.get(i);
			box.setLocation(box.getX(), box.getY() - window.scrollStep);
			box.refresh();
		}
		window.canvas.markModified();
		window.scroller.setItems(null, null);
	}

	static void moveSelectionRight(MainFrame2 window) {
		Vector items = window.boxes.items;
		for (int i = 0; i < items.size(); i++) {
			TextBox box = (TextBox) items.get(i);
			box.setLocation(box.getX() + window.scrollStep, box.getY());
			box.refresh();
		}
		window.canvas.markModified();
		window.scroller.setItems(null, null);
	}

	static void moveSelectionLeft(MainFrame2 window) {
		Vector items = window.boxes.items;
		for (int i = 0; i < items.size(); i++) {
			TextBox box = (TextBox) items.get(i);
			box.setLocation(box.getX() - window.scrollStep, box.getY());
			box.refresh();
		}
		window.canvas.markModified();
		window.scroller.setItems(null, null);
	}

	static void openRecent(MainFrame2 window, File file) {
		openRecentStory(window, file);
	}

	static void importImage(MainFrame2 window) {
		if (window.pendingAction != null) {
			System.out.println(window.pendingAction);
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		window.notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
		window.notifyChange("MESSAGE", null, "Import image...");
		if (window.fileDialog == null) {
			window.fileDialog = new FileDialog(window, "Select an image");
			window.fileDialog.setLocationByPlatform(true);
			String property = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
			if (property == null || property.equals("")) {
				property = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
				System.setProperty("ih.soft.api.gdmat.app.document.save.dir", property);
			}
			File dir = new File(property);
			window.fileDialog.setDirectory(dir.getAbsolutePath());
		}
		window.fileDialog.setTitle("Select an image");
		window.fileDialog.setMode(FileDialog.LOAD);
		window.fileDialog.setFilenameFilter(new ImageFileFilter());
		window.fileDialog.setFile("*.jpg;*.jpeg;*.gif;*.png;");
		window.fileDialog.setVisible(true);
		if (window.fileDialog.getFile() != null) {
			try {
				// This branch never runs. It only makes DocumentException reachable, so the catch
				// clause below is legal Java.
				if (false) {
					throw (DocumentException) null;
				}
				window.addImageBox(new File(window.fileDialog.getDirectory(), window.fileDialog.getFile()));
				window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
			} catch (DocumentException e) {
				ErrorLogger.getInstance();
				ErrorLogger.log(MainFrame2.class, e);
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window,
						new StringBuilder("Failed to load image: ").append(e.getMessage()).toString(),
						GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
		window.pendingAction = null;
	}

	static void exportPng(MainFrame2 window) throws SaveAbortedException, SaveCancelledException {
		try {
			if (window.story == null) {
				throw new SaveCancelledException();
			}
			if (window.pendingAction != null) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			window.pendingAction = "Export Visible Canvas to PNG";
			window.notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
			window.notifyChange("MESSAGE", null, "Exporting...");
			try {
				if (window.fileDialog == null) {
					window.fileDialog = new FileDialog(window, "Export to PNG...");
					window.fileDialog.setLocationByPlatform(true);
					String property = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
					if (property == null || property.equals("")) {
						property = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
						System.setProperty("ih.soft.api.gdmat.app.document.save.dir", property);
					}
					File dir = new File(property);
					window.fileDialog.setDirectory(dir.getAbsolutePath());
					File current = window.story.getFile();
					File suggested;
					if (current == null) {
						suggested = new File(dir, "Untitled");
					} else {
						String name = current.getName();
						String baseName = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
						suggested = new File(current.getParentFile(), baseName);
					}
					window.fileDialog.setFile(suggested.getAbsolutePath());
				}
				window.fileDialog.setTitle("Export to PNG...");
				window.fileDialog.setMode(FileDialog.SAVE);
				window.fileDialog.setFilenameFilter(new PngFilter());
				window.fileDialog.setFile("*.png");
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				window.fileDialog.setVisible(true);
				if (window.fileDialog.getFile() == null) {
					throw new SaveAbortedException();
				}
				File file = new File(window.fileDialog.getDirectory(), window.fileDialog.getFile());
				String name = file.getName();
				if (!name.toLowerCase().endsWith(".png")) {
					file = new File(file.getParentFile(), name + ".png");
				}
				window.fileDialog.setFile(null);
				BufferedImage image = new BufferedImage(window.canvas.getWidth(), window.canvas.getHeight(),
						BufferedImage.TYPE_INT_ARGB);
				Graphics2D graphics = image.createGraphics();
				graphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
						RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				graphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
				graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				graphics.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				window.canvas.printAll(graphics);
				// рамка по краю изображения
				graphics.setColor(Color.BLACK);
				graphics.drawRect(0, 0, window.canvas.getWidth() - 1, window.canvas.getHeight() - 1);
				graphics.dispose();
				OutputStream stream = null;
				try {
					stream = new FileOutputStream(file);
					ImageIO.write(image, "png", stream);
					stream.flush();
					stream.close();
					window.openFileExternally(file);
				} catch (Throwable e) {
					if (stream != null) {
						try {
							stream.flush();
							stream.close();
						} catch (Exception ignored) {}
					}
					throw e;
				}
				try {
					stream.flush();
					stream.close();
				} catch (Exception ignored) {}
			} finally {
				window.notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
				window.pendingAction = null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static void saveTempCopy(MainFrame2 window) {
		try {
			if (window.story == null) {
				throw new SaveCancelledException();
			}
			window.notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
			window.notifyChange("MESSAGE", null, "Saving current story...");
			try {
				File current = window.story.getFile();
				File dir;
				if (current == null) {
					dir = GdMatApp.getTempDir();
				} else {
					dir = current.getParentFile();
				}
				File targetDir = dir;
				StringBuilder builder = new StringBuilder("~TMP");
				System.currentTimeMillis();
				// имя временного файла: "~TMP" и не более 9 цифр
				Random random = new Random(new Random(111L).nextInt());
				String digits = new StringBuilder().append(random.nextInt()).append(random.nextInt())
						.append(random.nextInt()).toString();
				if (digits.length() > 9) {
					digits = digits.substring(0, 9);
				}
				String tempName = builder.append(digits).append(".stt").toString();
				File tempFile;
				if (!GdMatApp.isAltTempMode()) {
					(tempFile = new File(targetDir, tempName)).createNewFile();
				} else {
					(tempFile = new File(targetDir, tempName)).createNewFile();
				}
				window.story.addAttachment(tempFile.getAbsoluteFile());
				window.story.loadFile(tempFile);
				if (window.autoSaver != null) {
					if (window.autoSaver.isActive()) {
						window.autoSaver.stop();
					}
					window.autoSaver.start();
				}
			} finally {
				System.gc();
				window.notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Пробрасывает любое исключение, не объявляя его
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Lock AutoSaver holds while its saving loop runs.
	 */
	static final Object autoSaveLock = new Object();

	/**
	 * Called by the task error handlers before their message box; the "DONE" notice they send
	 * afterwards hides the progress bar.
	 */
	final void hideProgress() {
		clearPendingAction(this);
	}

	final void hideBusyIndicator() {
		hideProgress();
	}

	/**
	 * windowOpened hook (StoryWindowListener): opens the command-line document, or lets the user
	 * choose a story, on its own thread.
	 */
	final void initializeSettings() {
		Thread thread = new Thread(new LoadStoryTask(this, this), "Load-Story-Thread");
		thread.setPriority(4);
		thread.start();
	}

	// Start chooser (showStartDialog) choices 200 to 203.
	final void createStory() {
		newStory(100);
	}

	final void createFromTemplate() {
		openTemplate(this);
	}

	final void openStoryChoice() {
		openStory(this);
	}

	final void openRecentChoice() {
		// recentFiles is kept newest first.
		if (recentFiles.size() > 0) {
			openRecentStory(this, (File) recentFiles.get(0));
		}
	}

    /**
     * Shows the print dialog. It does not print; it offers the exports, and the one chosen runs.
     */
    final void printStory() throws SaveAbortedException, SaveCancelledException {
        if (story == null) {
            throw new SaveCancelledException();
        }
        PrintDialog dialog = new PrintDialog(this);
        dialog.setLocationRelativeTo(this);
        setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
        dialog.setVisible(true);
        switch (dialog.getResult()) {
            case 1:
                exportRtf2();
                break;
            case 2:
                exportWeb2();
                break;
            case 3:
                exportPng2();
                break;
            case 4:
                exportClipboard();
                break;
            default:
                throw new SaveAbortedException();
        }
    }

    /**
     * True when the transferable offers the flavor.
     */
    private boolean hasFlavor(Transferable transferable, DataFlavor flavor) {
        DataFlavor[] flavors = transferable.getTransferDataFlavors();
        for (int i = 0; i < flavors.length; i++) {
            if (flavors[i].equals(flavor)) {
                return true;
            }
        }
        return false;
    }
}
