package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;

/**
 * Main editor window.
 */
@SuppressWarnings("unchecked")
public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener {

    // Instance fields
    final GdMatApp app;
    final CanvasPanel canvas;
    final CanvasPane scroller;
    final ColorChooserDialog canvasColorDialog;
    final JButton actionButton;
    private int nextX = 0, mode = 0;

    SelectionGroup boxes = null;
    private int selection = -1;
    private int scale = 1;
    private int step = 1;
    private int columnOffset = 0;
    private int rowOffset = 0;

    FindReplaceDialog findReplaceDialog;

    AutoSaver autoSaver = null;
    Timer timer = null, repaintTimer = null;
    int autoscrollInterval = 10, scrollStep = 4;

    // Misc
    String pendingAction;
    Vector recentFiles;

    // Menu related members
    private JMenuItem openMenuItem;
    private JMenuItem addBoxItem;
    private JButton addBoxButton;
    private JButton addImageButton;
    JButton openButton;
    private JMenuItem blogExportItem;
    private JMenuItem exportMenuItem;
    private JMenu editMenu;
    private JMenu publishCanvasImageMenu;
    private JCheckBoxMenuItem customZoomItem;
    private JMenuItem clipboardExportItem;
    private JMenuItem pasteMenuItem;
    private JMenuItem cloneItem;
    private JMenuItem saveMenuItem;
    private JMenuItem closeStoryItem;
    private JMenuItem descriptionItem;
    JButton bottomButton;
    private JMenu editMenu2;
    private JMenu exportMenu;
    private JMenu viewMenu;
    private JMenuItem printMenuItem;
    private JMenu importMenu;
    private JMenuItem aboutMenuItem2;
    JButton leftButton;
    private JMenuBar menuBar;
    private JMenuItem undoMenuItem;
    private JMenuItem redoMenuItem;
    private JMenuItem newMenuItem;
    private JMenuItem cloneMenuItem;
    private JMenuItem selectAllMenuItem;
    private JMenuItem aboutMenuItem;
    JToggleButton gridToggle;
    private JMenu recentMenu;
    private JButton alignMenuButton;
    JButton rightButton;
    private JMenuItem pageSetupMenuItem;
    private JMenuItem publishRtfItem;
    private JMenuItem saveAsItem;
    private JMenuItem boldMenuItem;
    private JMenuItem helpMenuItem;
    private JMenu shortcutMenu;
    private JMenuItem bringToTopItem;
    JButton topButton;
    private JMenuItem deleteMenuItem;
    private JMenuItem alignMenuItem;
    private JMenuItem groupMenuItem;
    private JMenuItem publishWebItem;
    private ButtonGroup buttonGroup;
    JMenu editToolsMenu;
    JToggleButton showRulersToggle;
    JComboBox zoomCombo;
    private JLabel zoomLabel;
    JSlider zoomSlider;

    // Story controls
    private ToggleIconButton boldButton;
    private ToggleIconButton italicButton;
    private ToggleIconButton underlineButton;
    ToolbarComboBox fontNameBox;
    ToolbarComboBox fontSizeBox;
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
    GridSpacingPanel gridButton;

    /**
     * Loads recent files list.
     */
    private void loadRecentFiles() {
        int size, pos;
        String prop = System.getProperty("ih.soft.api.gdmat.recent.list.size");
        JMenuItem[] files = null;

        try {
            if ((size = Integer.parseInt(prop)) > 0)
                files = new JMenuItem[size];
        } catch (Throwable thr) {
            size = -1;
        }
        recentFiles = new Vector();
        size--;
        pos = 0;

        // Entries are read from the highest index down, so "recent.file" + N (the last written)
        // becomes the first menu item; exitApplication writes the newest entry at index 1 by
        // walking the list in reverse, so load and save must stay mirrored.
        while (size >= 0) {
            prop = System.getProperty("ih.soft.api.gdmat.recent.file" + (size + 1));
            if (prop != null) {
                try {
                    File file = new File(prop);
                    recentFiles.add(file);
                    // If size parsed as zero, files is still null here; that case never reaches
                    // this line because the loop only runs when size was above zero.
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
        // The check uses the configured size, not the number of entries actually loaded, so the
        // menu is enabled even if every stored path was missing.
        if ((files != null) && (files.length > 0)) {
            recentMenu.setEnabled(true);
            if (GdMatApp.isWindows()) {
                JPopupMenu menu = recentMenu.getPopupMenu();
                Border border = menu.getBorder();
                // A look-and-feel supplied border (UIResource) would be replaced on the next UI
                // update, so the platform default is taken instead before wrapping it with 2
                // pixels of padding.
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
        // Items are rebuilt straight from recentFiles, in list order, so the menu always mirrors
        // the list after any change to it.
        JMenuItem[] files = new JMenuItem[recentFiles.size()];
        Component[] comps = recentMenu.getComponents();

        recentMenu.removeAll();
        // Clears the local snapshot of the old menu items after they were removed from the menu.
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
        if (files.length > 0) {
            recentMenu.setEnabled(true);
            if (GdMatApp.isWindows()) {
                JPopupMenu menu = recentMenu.getPopupMenu();
                // Unlike loadRecentFiles, the border is always taken from UIManager, so padding is
                // not stacked on top of padding added by an earlier refresh.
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
            // Each non-blank line of the shortcut resource has the form "description=shortcut"; a
            // line with no "=" has no shortcut and is shown in bold as a heading.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    GdMatApp.class.getResourceAsStream("resources/Application.scl")));

            String text, desc = "", shortcut = "";
            Vector contents = new Vector();
            JLabel label;

            while ((text = reader.readLine()) != null) {
                text = text.trim();
                if (!text.equals(""))
                    contents.add(text);
            }
            reader.close();
            // An empty or blank-only resource leaves the Shortcuts menu disabled with no items.
            shortcutMenu.setEnabled(contents.size() > 0);
            // Blank labels before and after the entries give the popup vertical padding.
            if (contents.size() > 0) {
                label = new JLabel("");
                label.setBorder(new EmptyBorder(2, 10, 2, 10));
                shortcutMenu.add(label);
            }
            for (int i = 0; i < contents.size(); i++) {
                StringTokenizer tokr = new StringTokenizer((String) contents.elementAt(i), "=");
                desc = tokr.nextToken().trim();
                shortcut = (tokr.hasMoreTokens() ? tokr.nextToken().trim() : "");

                String ctrlKey = "Ctrl";

                if (GdMatApp.isMac()) {
                    ctrlKey = "Meta";
                }
                // "[CONTROL]" in the resource text is a placeholder, shown as "Meta" on Mac and
                // "Ctrl" elsewhere.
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
        // Without a shared text box there is nothing to zoom to, so the current zoom is kept.
        if (CanvasPanel.sharedBox == null)
            return;

        // The selected zoom radio button is saved first, because selecting the custom zoom item
        // changes the group selection; it is restored at the end.
        ButtonModel zoomButton = buttonGroup.getSelection();
        customZoomItem.setSelected(true);

        Rectangle bounds = canvas.getBounds();

        TextBox selectedBox = CanvasPanel.sharedBox;
        TextBox[] boxal = (TextBox[]) boxes.items.toArray(new TextBox[0]);
        Point leftCorner = minCorner(new TextBox[]{selectedBox}),
                rightCorner = maxCorner(new TextBox[]{selectedBox});

        // The target area is the selected box's extent, shrunk on each side by the width or height
        // of the edge scroll buttons.
        Rectangle target = boundsOf(new Point(leftCorner.x + leftButton.getWidth(),
                leftCorner.y + topButton.getHeight()),
                new Point(rightCorner.x - rightButton.getWidth(),
                rightCorner.y - bottomButton.getHeight()));

        // The visible area is the canvas bounds minus the edge buttons on both sides; for example
        // a 1000 x 700 canvas with 20 pixel buttons gives 960 x 660.
        Rectangle actual = new Rectangle(bounds.x + leftButton.getWidth(),
                bounds.y + topButton.getHeight(), bounds.width - (2 * leftButton.getWidth()),
                bounds.height - (2 * topButton.getHeight()));

        // Zoom is the ratio of visible width to target width as a percentage; a 960 pixel view
        // over a 240 pixel box gives 400. Height is not used, so tall boxes may not fully fit.
        int xscale = (int) ((actual.getWidth() / target.getWidth()) * 100),
                yscale = xscale;

        // Keep the zoom between 2% and 400%
        if (xscale > 400) {
            xscale = yscale = 400;
        } else if (xscale < 2) {
            xscale = yscale = 2;
        }
        // When the zoom already matches, nothing is moved, which also means the selected zoom
        // button is not restored.
        if (xscale == zoomSlider.getValue())
            return;

        int prevWidth = canvas.getWidth(), prevHeight = canvas.getHeight();

        int centerX = 0 + prevWidth / 2, centerY = 0 + prevHeight / 2;

        // Calculate translation from old center to new center
        int dia = target.x - centerX, alt = centerY - target.y;
        int newdia = (int) (dia * (xscale / 100.0f)),
                newalt = (int) (alt * (yscale / 100.0f));

        // Calculate new zoom origin
        int zoomOriginX = centerX + newdia, zoomOriginY = centerY - newalt;

        // Calculate new top-left coordinates
        int defLeft = zoomOriginX - leftButton.getWidth(),
                defTop = zoomOriginY - topButton.getHeight();

        // The slider is set before the boxes are moved, so its listeners see the new zoom first.
        zoomSlider.setValue(xscale);
        for (int i = 0; i < boxal.length; i++) {
            int left = boxal[i].getZOrder() - defLeft,
                    top = boxal[i].getLineCount() - defTop;

            boxal[i].setLocation(left, top);
            boxal[i].refresh();
        }
        // Passing nulls clears the scroll pane's cached items and bounds so they are recomputed
        // for the new layout.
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
        // The three named commands run special zoom modes; any other value is treated as a zoom
        // entry and selected in the combo box.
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
        return boxes;
    }

    /**
     * Overrides JFrame.getJMenuBar().
     *
     * @return active JMenuBar instance
     */
    @Override
    public JMenuBar getJMenuBar() {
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
    private boolean handleDrop(Transferable transferable, DataFlavor type) {
        // pendingAction acts as a single-operation guard: a drop arriving while another operation
        // runs is refused with a beep rather than queued.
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
                    try {
                        // Get each file
                        File file = (File) files_iter.next();

                        // Try importing text or file
                        if (FileTypeDetector.isSupportedImage(file)) {
                            // Handle image import...
                            addImageBox(file);
                            // addImageBox may clear pendingAction, so the guard is set again for
                            // the remaining files.
                            pendingAction = "Handle Drop";
                        } else if (file.getName().toLowerCase().endsWith(".spf")) {
                            // Handle document open
                            openDocument(file);
                        } else if (StoDocument.isStoFile(file)) {
                            // Handle document import...
                            Thread delegate = new Thread(new DropTask(this, file), "Handle-Drop-Thread");

                            delegate.setUncaughtExceptionHandler(new DropErrorHandler(this));
                            delegate.setPriority(4);
                            delegate.start();
                            break;
                        }
                    } catch (DocumentException docExp) {
                        pendingAction = null;
                    }
                }
            }

        } catch (Exception exp) {
            pendingAction = null;
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, exp);
            // The window is de-iconified so the error dialog is visible to the user.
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
        // The guard is released on every normal return, so a new drop or close can start.
        pendingAction = null;
        return true;
    }

    /**
     * Enables/disables application's common controls.
     *
     * @param enable true/false
     */
    private void setEditingEnabled(boolean enable) {
        gridToggle.setEnabled(enable);
        addBoxButton.setEnabled(enable);
        addImageButton.setEnabled(enable);
        addBoxItem.setEnabled(enable);

        if (!enable) {
            // When disabled, zoom controls show 0% and the combo has no selection, so no stale
            // zoom is shown without a document.
            zoomSlider.setValue(0);
            zoomLabel.setText("0%");
            zoomCombo.setSelectedIndex(-1);
        }

        zoomSlider.setEnabled(enable);
        zoomLabel.setEnabled(enable);
        zoomCombo.setEnabled(enable);
        showRulersToggle.setEnabled(enable);
        editToolsMenu.setEnabled(enable);
        alignMenuButton.setEnabled(enable);
        editMenu2.setEnabled(enable);
        boldMenuItem.setEnabled(enable);
        saveAsItem.setEnabled(enable);
        saveMenuItem.setEnabled(enable);
        closeStoryItem.setEnabled(enable);
        cloneItem.setEnabled(enable);
        exportMenu.setEnabled(enable);
        groupMenuItem.setEnabled(enable);
        pageSetupMenuItem.setEnabled(enable);
        editMenu.setEnabled(enable);
        deleteMenuItem.setEnabled(enable);
        blogExportItem.setEnabled(enable);
        newMenuItem.setEnabled(enable);
        clipboardExportItem.setEnabled(enable);
        importMenu.setEnabled(enable);
        aboutMenuItem2.setEnabled(enable);
        descriptionItem.setEnabled(enable);
        bringToTopItem.setEnabled(enable);
        aboutMenuItem.setEnabled(enable);
        topButton.setEnabled(enable);
        bottomButton.setEnabled(enable);
        leftButton.setEnabled(enable);
        rightButton.setEnabled(enable);
        publishWebItem.setEnabled(enable);
        publishRtfItem.setEnabled(enable);
        publishCanvasImageMenu.setEnabled(enable);
        alignMenuItem.setEnabled(enable);
        cloneMenuItem.setEnabled(enable);
        pasteMenuItem.setEnabled(enable);
        exportMenuItem.setEnabled(enable);
        // Clearing the modified flag here means toggling editing never itself marks the document
        // as changed.
        canvas.clearModified();
        canvas.resetCanvasSize();
        canvas.setEnabled(enable);
        scroller.setEnabled(enable);

        Rectangle bounds = scroller.getBounds();

        // A disabled scroller is shrunk to 0 x 0; when enabled it gets a fixed 200 x 150 size.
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
        // Undo and redo are only ever disabled here; enabling them is left to the edit history
        // state.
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
        // Closing is refused while another guarded operation runs, keeping close and drop from
        // overlapping.
        if (pendingAction != null) {
            ErrorLogger.log("Current operation: " + pendingAction);
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
        pendingAction = "Close Story";

        boolean closeAllowed = false;

        // With no story open, closing succeeds at once.
        if (boxes == null) {
            pendingAction = null;
            return true;
        }

        try {
            if (findReplaceDialog != null) {
                findReplaceDialog.setVisible(false);
                findReplaceDialog.dispose();
            }

            Enumeration elements = boxes.items.elements();
            boolean isModified = false;

            // Stops at the first modified box; the canvas is only checked when no box is modified.
            while ((!isModified) && elements.hasMoreElements()) {
                isModified = ((TextBox) elements.nextElement()).isModified();
            }
            if ((!isModified) && (canvas != null)) {
                isModified = canvas.isModified();
            }

            // changeCount is the divisor for progress below; with zero items the loops do not run,
            // so no division by zero happens.
            int changeCount = (boxes.items == null ? 0 : boxes.items.size());
            if (isModified) {
                notifyChange("STARTED", false, true);

                setExtendedState(MainFrame2.this.getExtendedState() & ~JFrame.ICONIFIED);

                int x = JOptionPane.showConfirmDialog(MainFrame2.this,
                        "Do you want to save the changes in this document?", GdMatApp.getWindowTitle(),
                        JOptionPane.YES_NO_CANCEL_OPTION);

                if (x == JOptionPane.YES_OPTION) {
                    try {
                        // The guard is cleared before saving so saveStory can run its own guarded
                        // operation, then set again for the close.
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
                        // Returning true here means an empty document counts as closed, though the
                        // boxes are not deleted and the controls stay enabled.
                        return true;
                    } catch (OutOfMemoryError oome) {
                        pendingAction = null;
                        ErrorLogger.getInstance();
                        ErrorLogger.log(MainFrame2.class, oome);
                        setExtendedState(MainFrame2.this.getExtendedState() & ~JFrame.ICONIFIED);
                        JOptionPane.showMessageDialog(MainFrame2.this,
                                "Failed to save the current story due to OutOfMemoryError. Please\n" + "delete any " + "unused images to reduce memory usage and try saving again.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
                        // On OutOfMemoryError the close is abandoned without sending "DONE".
                        return false;
                    }
                } else if (x == JOptionPane.NO_OPTION) {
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
                    pendingAction = null;
                    notifyChange("DONE", false, true);
                    // Cancel is reported as SaveAbortedException, which the handler below treats
                    // silently, so the method returns false with no error dialog.
                    throw new SaveAbortedException();
                }
                notifyChange("DONE", false, true);
            }

            int pos = 0;

            notifyChange("STARTED", false, true);
            notifyChange("MESSAGE", null, "Closing opened story...");
            elements = boxes.items.elements();

            // deleteBox removes the box from items, so the enumeration is taken again after each
            // deletion rather than iterating a changing list.
            while (elements.hasMoreElements()) {
                ((TextBox) elements.nextElement()).deleteBox();
                notifyChange("PROGRESS", -1, (++pos * 100) / changeCount);
                elements = boxes.items.elements();
            }
            notifyChange("DONE", false, true);
            closeAllowed = true;
        } catch (Exception exp) {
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
            if ((autoSaver != null) && (autoSaver.autosaveScheduled())) {
                autoSaver.cancelAutosave();
            }
            setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion());

            getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
        }
        System.gc();

        pendingAction = null;

        return closeAllowed;
    }

    /**
     * Executes application.exit.
     */
    private synchronized void exitApplication() {
        // Try writing recent files...
        MainFrame2 parent = this;

        Properties props = System.getProperties();
        Enumeration names = props.propertyNames();

        // Old recent-file keys are removed first so a shorter list does not leave stale entries
        // with higher indexes.
        while (names.hasMoreElements()) {
            String name = names.nextElement().toString();

            if (name.startsWith("ih.soft.api.gdmat.recent.file")) {
                props.remove(name);
            }
        }
        props.setProperty("ih.soft.api.gdmat.recent.list.size", "" + parent.recentFiles.size());
        // The list is written in reverse, so the last element of recentFiles is stored as file1;
        // loadRecentFiles reads from the highest index down, restoring the original order.
        for (int i = parent.recentFiles.size() - 1, pos = 0; (i >= 0); i--, pos++) {
            props.setProperty("ih.soft.api.gdmat.recent.file" + (pos + 1),
                    ((File) parent.recentFiles.get(i)).getAbsolutePath());
        }
        // Passing null makes the system reinitialise its properties, after which the edited set is
        // installed.
        System.setProperties(null);
        System.setProperties(props);

        System.setProperty("ih.soft.api.gdmat.app.start.maximized", (parent.getExtendedState() == MAXIMIZED_BOTH)
                + "");
        // A failure to save preferences is ignored so that exit still proceeds.
        try {
            MainFrame2.savePreferences();
        } catch (Exception exp) {
            // Unable to write property list
        }
        deleteTempFiles();
        checkSignup();

        // Shutdown steps run in order before app.exit, which is the last call.
        GdMatApp.markReady();
        app.exit();
    }
}
