package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.Timer;

public class MainFrame2 extends JFrame
  implements MRJQuitHandler,
  PropertyChangeListener {

    final GdMatApp app;
    final CanvasPanel canvas;
    final CanvasPane scroller;

    final ColorChooserDialog canvasColorDialog;
    final JButton actionButton;


    private int nextX = 0;

    private int mode = 0;

    SelectionGroup boxes = null;
    private int selection = -1;

    private int scale = 1;
    private int step = 1;
    private int columnOffset = 0;

    StoDocument story = null;
    StoryView aboutDialog = null;
    ModeView modeView;
    StoryDescriptionDialog descriptionDialog = null;
    CanvasPreferencesDialog preferencesDialog;
    FindReplaceDialog findReplaceDialog;

    Timer autoScrollTimer = null;
    Timer timer = null;
    Timer dragTimer = null;
    Timer repaintTimer = null;

    int autoscrollInterval = 10;
    int scrollStep = 4;

    String pendingAction;
    Vector recentFiles;

    private JMenuItem activeZoomItem;
    JButton canvasColorButton;
    JLayeredPane canvasLayer;
    private JMenuItem closeStoryItem;
    private JMenuItem saveStoryItem;
    JButton scrollDownButton;
    private JMenu recentMenu;
    private JMenuItem printItem;
    private JMenuItem exportItem;
    JButton scrollLeftButton;
    private JMenuItem undoItem;
    private JMenuItem redoItem;
    JPopupMenu modePopup;
    JToggleButton modePopupButton;
    JButton scrollRightButton;
    private JMenuItem findItem;
    JButton scrollUpButton;
    JMenu viewMenu;
    JToggleButton viewMenuButton;
    JComboBox zoomCombo;
    JSlider zoomSlider;
    ToggleIconButton undoButton;
    ToggleIconButton redoButton;
    ToggleIconButton cutButton;
    ToggleIconButton copyButton;
    ToggleIconButton pasteButton;

    public void handleQuit() {
        // System.exit(0) runs even when closeStory returns false, so quitting is never cancelled.
        if (closeStory())
            exitApplication();
        System.exit(0);
    }

    /**
     * This is a static bridge so helpers outside the frame can call the frame's flavor check.
     */
    static boolean checkFlavor(MainFrame2 frame, Transferable transferable, DataFlavor flavor) {
        return frame.hasFlavor(transferable, flavor);
    }

    // Switches the scroller between hidden and its 200x150 size.
    static void toggleScrollerSize(MainFrame2 frame) {
        Rectangle bounds;
        // A width of exactly 200 means the scroller is shown; any other width, including a partly
        // resized one, makes it visible again at 200x150.
        if ((bounds = frame.scroller.getBounds()).width == 200) {
            bounds.width = 0;
            bounds.height = 0;
            frame.scroller.setBounds(bounds);
            return;
        }
        bounds.width = 200;
        bounds.height = 150;
        frame.scroller.setBounds(bounds);
        // The refresh is only needed when the scroller becomes visible; hiding it skips the
        // refresh.
        frame.scroller.refresh();
    }

    static void openRecentStory(MainFrame2 frame, File file) {
        // Only one pending action runs at a time. A second request prints the busy action and
        // beeps instead of queueing.
        if (frame.pendingAction != null) {
            System.out.println(frame.pendingAction);
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        frame.pendingAction = "Open A Recent Story";
        frame.fireEvent("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        frame.fireEvent("MESSAGE", null, "Opening a story...");
        try {
            if (false) {
                // This branch never runs. It only lets the catch clause below name
                // StoryLoadException, which openStory throws.
                throw (StoryLoadException) null;
            }
            if (frame.openStory(file)) {
                // Each box restores its state before the canvas is told the story is loaded, so
                // the canvas sees the restored boxes.
                Enumeration enumeration = frame.boxes.items.elements();
                while (enumeration.hasMoreElements()) {
                    ((EditorBox) enumeration.nextElement()).restoreState();
                }
                frame.canvas.storyLoaded();
                // A freshly opened story starts out unmodified.
                frame.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
            }
        } catch (StoryLoadException ex) {
            // A recent file that fails to load is dropped from the list and the menu is rebuilt,
            // so it is not offered again.
            frame.recentFiles.remove(file);
            frame.updateRecentFilesMenu();
            // Clearing bit 1 (ICONIFIED) restores a minimized frame so the message dialog is
            // visible. The same pattern is used before every dialog here.
            frame.setExtendedState(frame.getExtendedState() & ~1);
            JOptionPane.showMessageDialog(frame,
                    new StringBuilder("Failed to load story: ").append(ex.getMessage()).toString(),
                    GdMatApp.getAppTitle(), 0);
        }
        // This is reached on success, on failure and on a false return from openStory. An
        // unchecked exception skips it and leaves the frame blocked.
        frame.pendingAction = null;
    }

    /**
     * This always returns null, so a caller can clear the pending action and use the result in one
     * expression.
     */
    static String clearPendingAction(MainFrame2 frame) {
        frame.pendingAction = null;
        return null;
    }

    static void startNewStory(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new NewStoryTask(frame), "New-Story-Thread"))
                .setUncaughtExceptionHandler(new NewStoryErrorHandler(frame));
        thread.setPriority(4);
        thread.start();
    }

    static void startOpenTemplate(MainFrame2 frame) {
        Thread thread = new Thread(new OpenTemplateTask(frame), "Open-Template-Thread");
        thread.setUncaughtExceptionHandler(new OpenTemplateErrorHandler(frame, frame));
        thread.setPriority(4);
        thread.start();
    }

    static void startOpenStory(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new OpenStoryTask(frame), "Open-Story-Thread"))
                .setUncaughtExceptionHandler(new OpenStoryErrorHandler(frame));
        thread.setPriority(4);
        thread.start();
    }

    static void startSaveStory(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new SaveStoryTask(frame), "Save-Story-Thread"))
                .setUncaughtExceptionHandler(new SaveStoryErrorHandler(frame));
        thread.setPriority(4);
        thread.start();
    }

    static void startCloseStory(MainFrame2 frame) {
        new Thread(new CloseStoryTask(frame), "Close-Story-Thread").start();
    }

    static void startCloneBox(MainFrame2 frame) {
        new Thread(new CloneBoxTask(frame), "Clone-Box-Thread").start();
    }

    static void startPdfExport(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new PdfExportTask(frame), "PDF-Export-Thread"))
                .setUncaughtExceptionHandler(new PdfExportErrorHandler(frame, frame));
        thread.setPriority(4);
        thread.start();
    }

    static void undo(MainFrame2 frame) {
        // A null group or an empty selection falls through to the warning dialog rather than
        // beeping.
        if (frame.boxes != null && frame.boxes.getSelection().length != 0) {
            // The undo action is triggered directly; 1001 is ActionEvent.ACTION_PERFORMED. A
            // disabled button means there is nothing to undo, so the method beeps instead.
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
                GdMatApp.getAppTitle(), 2);
    }

    static void redo(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelection().length != 0) {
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
                GdMatApp.getAppTitle(), 2);
    }

    static void cut(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelection().length != 0) {
            // Only the first registered listener is invoked. The button must have at least one, or
            // indexing throws.
            frame.cutButton.getActionListeners()[0]
                    .actionPerformed(new ActionEvent(frame.cutButton, 1001, frame.cutButton.getName(),
                    System.currentTimeMillis(), -1));
            return;
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute cut operation on it.",
                GdMatApp.getAppTitle(), 2);
    }

    static void copy(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelection().length != 0) {
            frame.copyButton.getActionListeners()[0]
                    .actionPerformed(new ActionEvent(frame.copyButton, 1001, frame.copyButton.getName(),
                    System.currentTimeMillis(), -1));
            return;
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute copy operation on it.",
                GdMatApp.getAppTitle(), 2);
    }

    static void paste(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelection().length != 0) {
            frame.pasteButton.getActionListeners()[0]
                    .actionPerformed(new ActionEvent(frame.pasteButton, 1001, frame.pasteButton.getName(),
                    System.currentTimeMillis(), -1));
            return;
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute paste operation on it.",
                GdMatApp.getAppTitle(), 2);
    }

    static void showFind(MainFrame2 frame) {
        try {
            if (frame.findReplaceDialog == null) {
                frame.findReplaceDialog = new FindReplaceDialog(frame);
            }
            // This assumes getSelection returns a StoryElement array and that boxes is not null. A
            // failure here is reported through ErrorReporter rather than shown to the user.
            StoryElement[] elements = (StoryElement[]) frame.boxes.getSelection();
            frame.findReplaceDialog.setBoxes(frame.boxes.items);
            // Find is allowed with no selection: the dialog then gets a null current box and an
            // empty selection at offset 0.
            frame.findReplaceDialog.setCurrentBox((EditorBox) (elements.length > 0 ? elements[0] : null));
            // Mode 1 is find and mode 2 is replace. The same dialog instance is reused for both.
            frame.findReplaceDialog.setMode(1);
            if (elements.length > 0) {
                frame.findReplaceDialog.setSelection(((EditorBox) elements[0]).getTextComponent().getSelectedText(),
                        ((EditorBox) elements[0]).getTextComponent().getSelectionStart(),
                        ((EditorBox) elements[0]).getTextComponent().getSelectionEnd());
            } else {
                frame.findReplaceDialog.setSelection("", 0, 0);
            }
            frame.findReplaceDialog.showFind();
            return;
        } catch (Exception e) {
            ErrorReporter.prepare();
            ErrorReporter.report(frame.getClass(), e);
            return;
        }
    }

    static void showReplace(MainFrame2 frame) {
        // Unlike find, replace needs a selected box, so the empty-selection branch below is
        // unreachable.
        if (frame.boxes != null && frame.boxes.getSelection().length != 0) {
            try {
                if (frame.findReplaceDialog == null) {
                    frame.findReplaceDialog = new FindReplaceDialog(frame);
                }
                StoryElement[] elements = (StoryElement[]) frame.boxes.getSelection();
                frame.findReplaceDialog.setBoxes(frame.boxes.items);
                frame.findReplaceDialog.setCurrentBox((EditorBox) (elements.length > 0 ? elements[0] : null));
                frame.findReplaceDialog.setMode(2);
                if (elements.length > 0) {
                    frame.findReplaceDialog.setSelection(
                            ((EditorBox) elements[0]).getTextComponent().getSelectedText(),
                            ((EditorBox) elements[0]).getTextComponent().getSelectionStart(),
                            ((EditorBox) elements[0]).getTextComponent().getSelectionEnd());
                } else {
                    frame.findReplaceDialog.setSelection("", 0, 0);
                }
                frame.findReplaceDialog.showReplace();
                return;
            } catch (Exception e) {
                ErrorReporter.prepare();
                ErrorReporter.report(frame.getClass(), e);
                return;
            }
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute replace operation on it.",
                GdMatApp.getAppTitle(), 2);
    }

    static void selectAll(MainFrame2 frame) {
        if (frame.boxes != null && frame.boxes.getSelection().length != 0) {
            // This cast requires that the selection array's runtime type is EditorBox[], not
            // merely StoryElement[].
            EditorBox[] editorBoxes = (EditorBox[]) frame.boxes.getSelection();
            for (int i = 0; i < editorBoxes.length; i++) {
                editorBoxes[i].fireEvent("SELECT_ALL_OPERATION", Boolean.valueOf(false), Boolean.valueOf(true));
            }
            return;
        }
        frame.setExtendedState(frame.getExtendedState() & ~1);
        JOptionPane.showMessageDialog(frame, "Select an editor box to execute select all operation on it.",
                GdMatApp.getAppTitle(), 2);
    }

    static void openHelp(MainFrame2 frame) {
        frame.openUrl("http://www.vendor.example/support/help/");
    }

    static void openUpgradePage(MainFrame2 frame) {
        frame.openUrl("http://www.vendor.example/support/upgrade-latest-version/");
    }

    static boolean openStoryFile(MainFrame2 frame, File file) {
        return frame.openStory(file);
    }

    static void fireChange(MainFrame2 frame, String propertyName) {
        frame.firePropertyChange(propertyName, false, true);
    }

    static void modeSixItemChanged(MainFrame2 frame, ItemEvent event) {
        // 1 is ItemEvent.SELECTED. The canvas changes mode only on selection, but modeView is
        // updated on deselection too.
        if (event.getStateChange() == 1) {
            frame.canvas.setMode(6);
        }
        if (frame.modeView != null) {
            frame.modeView.setMode(6);
        }
    }

    static void modeFiveItemChanged(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            frame.canvas.setMode(5);
        }
        if (frame.modeView != null) {
            frame.modeView.setMode(5);
        }
    }

    static void modeOneItemChanged(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            frame.canvas.setMode(1);
        }
        if (frame.modeView != null) {
            frame.modeView.setMode(1);
        }
    }

    static void ignoreAction() {}

    static void performSecondCommand(MainFrame2 frame) {
        frame.performCommand(101);
    }

    static void performThirdCommand(MainFrame2 frame) {
        frame.performCommand(102);
    }

    static void openPublishHelp(MainFrame2 frame) {
        frame.openUrl("http://www.vendor.example/examples-how-to-use-demos-templates/publish-export-to-blogs-content-management-systems-cms/");
    }

    static void startNewStoryFromStart(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new StartNewStoryTask(frame, frame), "New-Story-Thread"))
                .setUncaughtExceptionHandler(new StartNewStoryErrorHandler(frame, frame));
        thread.setPriority(4);
        thread.start();
        // The start panel is hidden right after the thread starts, without waiting for the task to
        // finish.
        frame.hideStartPanel();
    }

    // Mirrors the slider value into the combo box without triggering its listeners.
    static void zoomSliderChanged(MainFrame2 frame) {
        // The listeners are removed first, so setting the combo does not fire zoomComboChanged and
        // send a second ZOOM event. They are re-added in the same order.
        ItemListener[] itemListeners = frame.zoomCombo.getItemListeners();
        for (int i = 0; i < itemListeners.length; i++) {
            frame.zoomCombo.removeItemListener(itemListeners[i]);
        }
        // For example, a slider value of 150 becomes the item "150%".
        frame.zoomCombo.setSelectedItem(frame.zoomSlider.getValue() + "%");
        for (int i = 0; i < itemListeners.length; i++) {
            frame.zoomCombo.addItemListener(itemListeners[i]);
        }
        frame.fireEvent("ZOOM", Integer.valueOf(-1), Integer.valueOf(frame.zoomSlider.getValue()));
    }

    static void zoomComboChanged(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            int value = frame.zoomSlider.getValue();
            try {
                String selectedItem;
                if ((selectedItem = (String) frame.zoomCombo.getSelectedItem()) != null) {
                    // This strips the trailing character, so "150%" gives 150. Text that won't
                    // parse keeps the slider's current value.
                    value = Integer.parseInt(selectedItem.substring(0, selectedItem.length() - 1));
                }
            } catch (Exception e) {}
            frame.fireEvent("ZOOM", Integer.valueOf(-1), Integer.valueOf(value));
        }
    }

    static void showViewMenu(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            // The popup opens just below the toggle button, overlapping it by one pixel.
            frame.viewMenu.getPopupMenu().show(frame.viewMenuButton, 1, frame.viewMenuButton.getHeight() - 1);
        }
    }

    static void chooseCanvasColor(MainFrame2 frame) {
        Color color;
        try {
            // A missing or unparsable property falls back to light grey (242, 242, 242). The same
            // value is used by resetCanvasColor.
            color = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        } catch (Exception e) {
            color = new Color(242, 242, 242);
        }
        frame.canvasColorDialog.setTitle("Select Canvas Color");
        frame.canvasColorDialog.setColor(color);
        Color chosenColor;
        // A null result means the dialog was cancelled, and the canvas is left unchanged.
        if ((chosenColor = frame.canvasColorDialog.chooseColor()) != null) {
            frame.canvas.setBackground(chosenColor);
        }
    }

    static void resetCanvasColor(MainFrame2 frame) {
        frame.canvas.setBackground(new Color(242, 242, 242));
        // An empty property makes chooseCanvasColor's parse fail on the next open, so the grey
        // default is used.
        System.setProperty("ih.soft.api.gdmat.story.back.color", "");
        frame.canvasColorButton.repaint();
        System.gc();
    }

    static void showModePopup(MainFrame2 frame, ItemEvent event) {
        if (event.getStateChange() == 1) {
            frame.modePopup.show(frame.modePopupButton, 1, frame.modePopupButton.getHeight() - 1);
        }
    }

    static void layoutCanvas(MainFrame2 frame) {
        int width = frame.canvasLayer.getWidth();
        int height = frame.canvasLayer.getHeight();
        // The canvas is inset by one pixel on every side of the layer.
        frame.canvas.setBounds(1, 1, width - 2, height - 2);
        // This re-shows the scroller at full size on every layout, undoing any hide done by
        // toggleScrollerSize.
        frame.scroller.setBounds(0, 0, 200, 150);
        frame.scroller.refresh(new Rectangle(width, height));
        // The scroll buttons sit centred on each edge of the layer.
        frame.scrollUpButton.setBounds((width - frame.scrollUpButton.getWidth()) / 2, 0,
                frame.scrollUpButton.getWidth(), frame.scrollUpButton.getHeight());
        frame.scrollDownButton.setBounds((width - frame.scrollDownButton.getWidth()) / 2,
                height - frame.scrollDownButton.getHeight(), frame.scrollDownButton.getWidth(),
                frame.scrollDownButton.getHeight());
        frame.scrollLeftButton.setBounds(0, (height - frame.scrollLeftButton.getHeight()) / 2,
                frame.scrollLeftButton.getWidth(), frame.scrollLeftButton.getHeight());
        frame.scrollRightButton.setBounds(width - frame.scrollRightButton.getWidth(),
                (height - frame.scrollRightButton.getHeight()) / 2, frame.scrollRightButton.getWidth(),
                frame.scrollRightButton.getHeight());
        // The configured scroll type is parsed but not used; the step is fixed.
        try {
            Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.scroll.type"));
        } catch (Exception e) {}
        frame.scrollStep = 10;
        // This unboxes the desktop property directly. If the toolkit lacks
        // DnD.Autoscroll.interval, the value is null and unboxing throws.
        frame.autoscrollInterval = (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.interval");
        // All running timers are stopped and dropped, so none keeps firing with the old geometry
        // or interval. They are recreated on demand.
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
        frame.scrollUp(event);
    }

    static void handleScrollDownMouse(MainFrame2 frame, MouseEvent event) {
        frame.scrollDown(event);
    }

    static void handleScrollLeftAction(MainFrame2 frame, ActionEvent event) {
        frame.scrollLeft(event);
    }

    static void handleScrollLeftMouse(MainFrame2 frame, MouseEvent event) {
        frame.scrollLeft(event);
    }

    static void handleScrollRightMouse(MainFrame2 frame, MouseEvent event) {
        frame.scrollRight(event);
    }

    static void handleScrollRightAction(MainFrame2 frame, ActionEvent event) {
        frame.scrollRight(event);
    }

    static void handleScrollDownAction(MainFrame2 frame, ActionEvent event) {
        frame.scrollDown(event);
    }

    static void handleScrollUpAction(MainFrame2 frame, ActionEvent event) {
        frame.scrollUp(event);
    }

    static void startSaveAs(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new SaveAsTask(frame), "Save-As-Thread"))
                .setUncaughtExceptionHandler(new SaveAsErrorHandler(frame));
        thread.setPriority(4);
        thread.start();
    }

    static void openPublishHelpPage(MainFrame2 frame) {
        frame.openUrl("http://www.vendor.example/examples-how-to-use-demos-templates/publish-export-to-blogs-content-management-systems-cms/");
    }

    static void startPrint(MainFrame2 frame) {
        Thread thread;
        (thread = new Thread(new PrintTask(frame, frame), "Print-Thread"))
                .setUncaughtExceptionHandler(new PrintErrorHandler(frame, frame));
        thread.setPriority(4);
        thread.start();
    }

    static void editDescription(MainFrame2 frame) {
        if (frame.story != null) {
            // Dialogs that edit the story share the pending-action guard with open, so they cannot
            // overlap a load.
            if (frame.pendingAction != null) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            frame.pendingAction = "Description";
            // The fields are filled only when the dialog is first created. Later opens show the
            // values the dialog last held, not the story's current ones.
            if (frame.descriptionDialog == null) {
                frame.descriptionDialog = new StoryDescriptionDialog(frame);
                frame.descriptionDialog.setTitleText(frame.story.getTitle());
                frame.descriptionDialog.setAuthor(frame.story.getAuthor());
                frame.descriptionDialog.setDescription(frame.story.getDescription());
            }
            frame.descriptionDialog.setVisible(true);
            // A result of 1 means the dialog was confirmed; any other result leaves the story
            // untouched.
            if (frame.descriptionDialog.getResult() == 1) {
                frame.story.setTitle(frame.descriptionDialog.getTitleText());
                frame.story.setAuthor(frame.descriptionDialog.getAuthor());
                frame.story.setDescription(frame.descriptionDialog.getDescription());
            }
            frame.pendingAction = null;
        }
    }

    static void showCanvasPreferences(MainFrame2 frame) {
        if (frame.preferencesDialog == null) {
            frame.preferencesDialog = new CanvasPreferencesDialog(frame);
            frame.preferencesDialog.setLocationRelativeTo(frame);
        }
        frame.preferencesDialog.setVisible(true);
        if (frame.preferencesDialog.getResult() == 1) {
            try {
                // The preferences are stored before they are applied. A failure in either step
                // reports the error and shows a dialog, and the result may be partly applied.
                storeCanvasPreferences();
                frame.applyCanvasPreferences();
                return;
            } catch (Exception e) {
                ErrorReporter.prepare();
                ErrorReporter.report(MainFrame2.class, e);
                frame.setExtendedState(frame.getExtendedState() & ~1);
                JOptionPane.showMessageDialog(frame, "Failed to save Canvas preferences.", GdMatApp.getAppTitle(), 0);
                return;
            }
        }
    }

    static void openHomePage(MainFrame2 frame) {
        frame.openUrl("http://www.vendor.example");
    }

    static void showAbout(MainFrame2 frame) {
        if (frame.aboutDialog == null) {
            frame.aboutDialog = new StoryView(frame);
            frame.aboutDialog.setLocationRelativeTo(frame);
        }
        frame.aboutDialog.setVisible(true);
    }

    static void performFirstCommand(MainFrame2 frame) {
        frame.performCommand(100);
    }
}
