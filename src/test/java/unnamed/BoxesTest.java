/*
 * These UI tests drive the editor window through its real buttons, menu items, key bindings and
 * mouse events on the Swing event thread, then check the canvas boxes, the story model, the zoom
 * controls and the dialogs. Helpers click components found by field name, open and close modal
 * dialogs, answer option panes, send drags and Ctrl-clicks, and close added boxes. Because view
 * jobs move every box, a Before method records the sample boxes' bounds once. An After method then
 * sets zoom 100, clears the selection and puts those boxes back, and each test closes the boxes it
 * added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The box and view jobs: adding, selecting, moving, resizing, cloning and closing boxes; zoom,
 * edge scrolling, the navigator, the grid, the canvas colour and the story dialogs.
 */
public class BoxesTest {

    /**
     * Finds the button by field name, clicks it on the event thread, then calls TestApp.idle so
     * that the checks run after the job's follow-up events.
     */
    static void click(Object owner, String button) throws Exception {
        AbstractButton b = (AbstractButton) TestApp.field(owner, button);
        TestApp.onEdt(b::doClick);
        TestApp.idle();
    }

    /** Clicks a button whose job opens a modal dialog; returns the dialog once it shows. */
    static <T extends Window> T clickToDialog(Object owner, String button, Class<T> type) throws Exception {
        AbstractButton b = (AbstractButton) TestApp.field(owner, button);
        // Uses invokeLater because doClick would not return while the modal dialog it opens is
        // showing; the test thread waits for the window instead.
        SwingUtilities.invokeLater(b::doClick);
        return TestApp.waitForWindow(type);
    }

    /** Clicks a dialog's button and waits until the job behind the dialog has finished. */
    static void closeWith(Window dialog, String button) throws Exception {
        click(dialog, button);
        // Polls for up to 10 seconds for the dialog to hide; if it still shows, the loop just ends
        // and the caller's asserts report it.
        long end = System.currentTimeMillis() + 10000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        TestApp.idle();
    }

    /** Adds a box through the Add button and returns it. */
    static TextBox addBox(MainFrame2 frame) throws Exception {
        // The count is taken before the click so that the assert proves exactly one box was added;
        // the new box is then the last item.
        int before = frame.boxes.items.size();
        click(frame, "addBoxButton");
        assertEquals(before + 1, frame.boxes.items.size());
        return (TextBox) frame.boxes.items.lastElement();
    }

    /** Clicks the button with this text in the message box (JOptionPane) that shows now. */
    static void answer(String text) throws Exception {
        // Scans the showing JDialogs for an OptionPane.buttonArea and clicks the button with that
        // text later on the event thread, since the pane may be modal. After 10 seconds with no
        // match, it fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog
                        && TestApp.componentNamed(w, "OptionPane.buttonArea") != null) {
                    Container buttonArea = TestApp.componentNamed(w, "OptionPane.buttonArea");
                    for (Component c : buttonArea.getComponents()) {
                        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                            SwingUtilities.invokeLater(((AbstractButton) c)::doClick);
                            return;
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message box with " + text);
    }

    static void mouse(Component target, int id, int x, int y, int modifiers) throws Exception {
        // BUTTON1_DOWN_MASK is always added, so every press, drag and release looks like a
        // left-button event.
        TestApp.onEdt(() -> TestApp.dispatchMouseEvent(target, id, x, y, modifiers | InputEvent.BUTTON1_DOWN_MASK));
    }

    /** Presses the mouse on the component, drags it by dx, dy and lets go, as the user does. */
    static void drag(Component target, int dx, int dy, int modifiers) throws Exception {
        // The drag starts at 1,1 and passes a halfway point; for example, dx 103 gives drags to x
        // 52, then 104, and the release is at 104.
        mouse(target, MouseEvent.MOUSE_PRESSED, 1, 1, modifiers);
        mouse(target, MouseEvent.MOUSE_DRAGGED, 1 + dx / 2, 1 + dy / 2, modifiers);
        mouse(target, MouseEvent.MOUSE_DRAGGED, 1 + dx, 1 + dy, modifiers);
        mouse(target, MouseEvent.MOUSE_RELEASED, 1 + dx, 1 + dy, modifiers);
        TestApp.idle();
    }

    /** Selects the box as a click on its frame does (with Ctrl held: adds it to the selection). */
    static void select(TextBox box, boolean ctrl) throws Exception {
        // With ctrl, a VK_CONTROL press and release go to the box's key handlers around the click,
        // as if the user held Ctrl.
        if (ctrl) {
            TestApp.onEdt(() -> box.handleKeyPressed(new KeyEvent(box.editorPane, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), InputEvent.CTRL_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
        }
        // Press, release and click at 1,1 on the frame panel form the sequence a real click
        // produces.
        mouse(box.containerPanel, MouseEvent.MOUSE_PRESSED, 1, 1, ctrl ? InputEvent.CTRL_DOWN_MASK : 0);
        mouse(box.containerPanel, MouseEvent.MOUSE_RELEASED, 1, 1, ctrl ? InputEvent.CTRL_DOWN_MASK : 0);
        mouse(box.containerPanel, MouseEvent.MOUSE_CLICKED, 1, 1, ctrl ? InputEvent.CTRL_DOWN_MASK : 0);
        if (ctrl) {
            TestApp.onEdt(() -> box.handleKeyReleased(new KeyEvent(box.editorPane, KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
        }
        TestApp.idle();
    }

    static void rootKey(MainFrame2 frame, KeyStroke key) throws Exception {
        // Runs the action bound to the keystroke in the root pane's WHEN_IN_FOCUSED_WINDOW map
        // directly, so keyboard focus does not matter.
        JComponent root = frame.getRootPane();
        Object name = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(key);
        TestApp.onEdt(() -> root.getActionMap().get(name).actionPerformed(
                new ActionEvent(root, ActionEvent.ACTION_PERFORMED, String.valueOf(name))));
        TestApp.idle();
    }

    /** Puts the text into the box's editor as typing does. */
    static void type(TextBox box, String text) {
        // replaceSelection inserts at the caret and replaces any selected text, as typed input
        // does.
        box.getEditorPane().replaceSelection(text);
    }

    static void removeAll(MainFrame2 frame, TextBox... boxes) throws Exception {
        for (TextBox box : boxes) {
            // Only boxes still in the list are closed, so boxes a test has already removed are
            // skipped.
            if (frame.boxes.items.contains(box)) {
                TestApp.onEdt(box.closeButton::doClick);
            }
        }
        TestApp.idle();
    }

    /** Where the sample's boxes stood at the start; the view jobs move every box, so they go back. */
    private static Rectangle[] home;

    @org.junit.Before
    public void rememberTheSampleBoxes() throws Exception {
        TestApp.frame();
        // home is static and filled only once, so it keeps the positions from before the first
        // test in this class.
        if (home == null) {
            home = new Rectangle[TestApp.startBoxes.length];
            for (int i = 0; i < home.length; i++) {
                home[i] = ((TextBox) TestApp.startBoxes[i]).getBounds();
            }
        }
    }

    @After
    public void zoomBack() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TestApp.onEdt(() -> {
            // The zoom goes back to 100 before the bounds are restored, so the rectangles in home
            // apply at the scale they were taken at.
            frame.zoomSlider.setValue(100);
            frame.boxes.deselectAll();
            for (int i = 0; i < home.length; i++) {
                ((TextBox) TestApp.startBoxes[i]).setBounds(home[i]);
                ((TextBox) TestApp.startBoxes[i]).refresh();
            }
        });
        TestApp.idle();
    }

    // ---- boxes

    @Test
    public void addButtonPutsANewSelectedBoxOnTheCanvas() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // The story count is taken first, to check that the new box joined the story model as well
        // as the canvas.
        int inStory = frame.story.getBoxes().length;
        TextBox box = addBox(frame);
        // Identity check: the box must be a direct child of the canvas.
        assertTrue(box.getParent() == frame.canvas);
        assertEquals(inStory + 1, frame.story.getBoxes().length);
        assertTrue(box.isSelected());
        removeAll(frame, box);
    }

    @Test
    public void ctrlClickOnTheFrameAddsABoxToTheSelection() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox a = addBox(frame), b = addBox(frame);
        select(a, false);
        assertTrue(a.isSelected());
        assertFalse(b.isSelected());
        // A Ctrl-click on b adds it, making two selected; a Ctrl-click on the selected a then
        // removes it, and a plain click on a leaves a alone.
        select(b, true);
        assertEquals(2, frame.boxes.getSelected().length);
        select(a, true);
        assertFalse("a Ctrl+click on a selected box takes it out", a.isSelected());
        select(a, false);
        assertTrue(a.isSelected());
        assertFalse("a plain click selects only that box", b.isSelected());
        removeAll(frame, a, b);
    }

    @Test
    public void draggingTheFrameMovesTheSelectedBoxesAndSnapsToTheGrid() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox a = addBox(frame), b = addBox(frame);
        select(a, false);
        select(b, true);
        Point pa = a.getLocation(), pb = b.getLocation();
        // select released Ctrl, so it is pressed on b again, and the drag events also carry
        // CTRL_DOWN_MASK.
        TestApp.onEdt(() -> b.handleKeyPressed(new KeyEvent(b.editorPane, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), InputEvent.CTRL_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
        drag(b.containerPanel, 103, 47, InputEvent.CTRL_DOWN_MASK);
        int dx = b.getX() - pb.x, dy = b.getY() - pb.y;
        // Snapping can shift the move, so only lower bounds are checked: 103 and 47 are requested,
        // and more than 90 and 35 are required.
        assertTrue(dx > 90 && dy > 35);
        // a keeps its offset from b, which shows that both selected boxes moved by the same dx and
        // dy.
        assertEquals(new Point(pa.x + dx, pa.y + dy), a.getLocation());
        assertEquals("the model follows the move", b.getX(), b.getBoxX());
        // Snapped means that x + 1 + the border margin is a multiple of the grid size.
        assertEquals("snapped", 0, (b.getX() + 1 + TextBox.getBorderMargin()) % frame.canvas.getGridSize());
        removeAll(frame, a, b);
    }

    @Test
    public void draggingTheBottomRightHandleResizesTheBox() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        Rectangle before = box.getBounds();
        // The handle is found by its component name inside the box; the drag is 60 by 40, with 10
        // pixels of slack allowed for snapping.
        drag(TestApp.componentNamed(box, "right_bottom"), 60, 40, 0);
        assertEquals(before.getLocation(), box.getLocation());
        assertTrue(box.getWidth() >= before.width + 50 && box.getHeight() >= before.height + 30);
        // The model width must follow the new component width.
        assertEquals(box.getWidth(), box.getBoxWidth());
        removeAll(frame, box);
    }

    @Test
    public void closeButtonRemovesTheBoxFromCanvasAndStory() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        int inStory = frame.story.getBoxes().length;
        TestApp.onEdt(box.closeButton::doClick);
        TestApp.idle();
        assertFalse(frame.boxes.items.contains(box));
        // A null parent shows the box left the canvas component tree, not only the list.
        assertNull(box.getParent());
        assertEquals(inStory - 1, frame.story.getBoxes().length);
    }

    @Test
    public void ctrlF4ClosesTheSelectedBox() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_DOWN_MASK);
        // Ctrl+F4 is looked up in the editor pane's input map, and the bound action is run
        // directly.
        Object name = box.editorPane.getInputMap().get(key);
        TestApp.onEdt(() -> box.editorPane.getActionMap().get(name).actionPerformed(
                new ActionEvent(box.editorPane, ActionEvent.ACTION_PERFORMED, "")));
        TestApp.idle();
        assertFalse(frame.boxes.items.contains(box));
    }

    @Test
    public void contextMenuDeleteBoxRemovesTheBox() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        // The delete item is found by name in the editor pane's popup menu.
        JMenuItem delete = TestApp.componentNamed(box.editorPane.getComponentPopupMenu(), "deleteItem");
        TestApp.onEdt(delete::doClick);
        TestApp.idle();
        assertFalse(frame.boxes.items.contains(box));
    }

    @Test
    public void cloneBoxPlacesACopyBesideItWithTheSameTextAndColours() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        TestApp.onEdt(() -> {
            type(box, "clone me");
            box.setCanvasColor(new Color(0x12, 0x34, 0x56));
            box.setBorderColor(Color.RED);
        });
        select(box, false);
        int before = frame.boxes.items.size();
        // The clone may finish after the click returns, so the loop waits up to 10 seconds for the
        // count to grow and pendingAction to be null.
        click(frame, "cloneItem");
        long end = System.currentTimeMillis() + 10000;
        while ((frame.boxes.items.size() == before || frame.pendingAction != null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        TestApp.idle();
        TextBox copy = (TextBox) frame.boxes.items.lastElement();
        assertNotSame(box, copy);
        assertTrue(copy.getParent() == frame.canvas);
        assertEquals("clone me", TestApp.boxText(copy).trim());
        assertEquals(new Color(0x12, 0x34, 0x56), copy.getFillColor());
        assertEquals("border colour", Color.RED, copy.getBorderColor());
        assertEquals(box.getSize(), copy.getSize());
        // Same size but a different location: the copy is placed beside the box, not on top of it.
        assertFalse(box.getLocation().equals(copy.getLocation()));
        assertTrue("the copy is the selection", copy.isSelected() && !box.isSelected());
        removeAll(frame, box, copy);
    }

    @Test
    public void selectAllSelectsTheTextOfTheSelectedBox() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        TestApp.onEdt(() -> type(box, "all of it"));
        select(box, false);
        click(frame, "selectAllItem");
        // Compared after trimming surrounding whitespace of the selected text.
        assertEquals("all of it", box.getEditorPane().getSelectedText().trim());
        removeAll(frame, box);
    }

    @Test
    public void arrowKeyOnTheCanvasMovesEveryBox() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        Point before = box.getLocation();
        TestApp.onEdt(() -> frame.canvas.dispatchEvent(new KeyEvent(frame.canvas, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED)));
        TestApp.idle();
        // The right arrow moves every box left by twice the canvas.scroll.amount property, and the
        // left arrow moves them back; without the property, parseInt throws.
        int step = 2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
        assertTrue(step > 0);
        assertEquals(new Point(before.x - step, before.y), box.getLocation());
        TestApp.onEdt(() -> frame.canvas.dispatchEvent(new KeyEvent(frame.canvas, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED)));
        TestApp.idle();
        assertEquals(before, box.getLocation());
        removeAll(frame, box);
    }

    @Test
    public void generalBoxPreferenceSetsTheSizeOfNewBoxes() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        // The current default width is kept so that both the property and TextBox.defaultWidth can
        // be restored at the end.
        String width = System.getProperty("ih.soft.api.gdmat.app.box.width");
        JMenuItem item = TestApp.componentNamed(box.editorPane.getComponentPopupMenu(), "generalPrefItem");
        // Uses invokeLater because the item opens the modal preferences dialog; the loop then
        // polls the windows for it.
        SwingUtilities.invokeLater(item::doClick);
        BoxPreferencesDialog dialog = null;
        long end = System.currentTimeMillis() + 10000;
        while (dialog == null && System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof BoxPreferencesDialog && w.isShowing()) {
                    dialog = (BoxPreferencesDialog) w;
                }
            }
            Thread.sleep(50);
        }
        assertTrue("the box preferences open", dialog != null);
        BoxPreferencesDialog prefs = dialog;
        TestApp.onEdt(() -> prefs.bWidthSpinner.setValue(250));
        AbstractButton save = (AbstractButton) TestApp.field(prefs, "okButton");
        SwingUtilities.invokeLater(save::doClick);
        // Saving asks a question in an option pane, which is answered Yes here before the dialog
        // closes.
        answer("Yes");
        // Reuses the 10 second deadline taken before the dialog opened, so the two waits share it.
        while (prefs.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        TestApp.idle();
        // The saved width lands in the system property, and a box added afterwards takes it.
        assertEquals("250", System.getProperty("ih.soft.api.gdmat.app.box.width"));
        TextBox next = addBox(frame);
        assertEquals(250, next.getWidth());
        TestApp.onEdt(() -> {
            System.setProperty("ih.soft.api.gdmat.app.box.width", width);
            TextBox.defaultWidth = Integer.parseInt(width);
        });
        removeAll(frame, box, next);
    }

    @Test
    public void draggingTheEmptyCanvasPansEveryBoxAndSnapsThemToTheGrid() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        TextBox first = (TextBox) frame.boxes.items.get(0);
        Point before = box.getLocation(), firstBefore = first.getLocation();
        // Dragging the empty canvas moves every box, including the first one in the list, by the
        // same amount.
        drag(frame.canvas, 101, 53, 0);
        int dx = box.getX() - before.x, dy = box.getY() - before.y;
        assertTrue(dx > 80 && dy > 30);
        assertEquals(new Point(firstBefore.x + dx, firstBefore.y + dy), first.getLocation());
        // The same grid rule as for a dragged frame is applied to the leftmost x.
        assertEquals(0, (frame.getMinX() + 1 + TextBox.getBorderMargin()) % frame.canvas.getGridSize());
        click(frame, "resetZoomButton");
        removeAll(frame, box);
    }

    // ---- canvas colour and grid

    @Test
    public void canvasColourButtonTakesTheChosenColourAndResetGoesBackToGrey() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // The colour dialog is modal, so it opens through clickToDialog and its colour is set on
        // the event thread.
        ColorChooserDialog dialog = clickToDialog(frame, "canvasColorButton", ColorChooserDialog.class);
        AtomicReference<Color> chosen = new AtomicReference<>(new Color(0xFF9900));
        TestApp.onEdt(() -> dialog.setColor(chosen.get()));
        closeWith(dialog, "okButton");
        assertEquals(chosen.get(), frame.canvas.getBackground());
        click(frame, "resetButton");
        // Reset returns the canvas to grey 242, 242, 242.
        assertEquals(new Color(242, 242, 242), frame.canvas.getBackground());
    }

    @Test
    public void gridSpacingAndShowGridSetTheSnapOfTheCanvas() throws Exception {
        MainFrame2 frame = TestApp.frame();
        JSpinner spinner = frame.gridButton.gridSpinner;
        AbstractButton check = frame.gridButton.enableCheck;
        // Spinner value 20 becomes the snap size. Unticking the check makes it 1, so any position
        // counts as snapped; re-ticking and setting 10 gives 10 again.
        TestApp.onEdt(() -> spinner.setValue(20));
        TestApp.idle();
        assertEquals(20, frame.canvas.getGridSize());
        TestApp.onEdt(check::doClick);
        TestApp.idle();
        assertEquals("grid off", 1, frame.canvas.getGridSize());
        TestApp.onEdt(check::doClick);
        TestApp.onEdt(() -> spinner.setValue(10));
        TestApp.idle();
        assertEquals(10, frame.canvas.getGridSize());
    }

    // ---- zoom

    @Test
    public void zoomSliderScalesTheBoxesAndBackWhileTheModelStays() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        Rectangle at100 = box.getBounds();
        int modelX = box.getBoxX(), modelWidth = box.getBoxWidth();
        TestApp.onEdt(() -> frame.zoomSlider.setValue(200));
        TestApp.idle();
        assertEquals(200, Math.round(frame.canvas.getZoomFactor() * 100));
        assertEquals("200%", frame.zoomCombo.getSelectedItem());
        int m = TextBox.getBorderMargin();
        // Only the inner width scales while the border margin stays fixed; for example, width 200
        // with margin 5 gives 2 * 190 + 10 = 390.
        assertEquals(2 * (at100.width - 2 * m) + 2 * m, box.getWidth());
        // Model x and width stay at their unzoomed values.
        assertEquals(modelX, box.getBoxX());
        assertEquals(modelWidth, box.getBoxWidth());
        TestApp.onEdt(() -> frame.zoomSlider.setValue(100));
        TestApp.idle();
        // Returning to 100 gives exactly the starting bounds.
        assertEquals(at100, box.getBounds());
        removeAll(frame, box);
    }

    @Test
    public void zoomComboSetsTheZoom() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TestApp.onEdt(() -> frame.zoomCombo.setSelectedItem("300%"));
        TestApp.idle();
        // Choosing 300% in the combo sets the slider to 300 and the canvas factor to 3.0.
        assertEquals(300, frame.zoomSlider.getValue());
        assertEquals(300, Math.round(frame.canvas.getZoomFactor() * 100));
    }

    @Test
    public void zoomKeysCtrl1To4AndCtrl0() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // Uses the platform's menu shortcut mask; keys 1 to 4 must give zoom n * 100.
        int mask = java.awt.Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
        for (int n = 1; n <= 4; n++) {
            rootKey(frame, KeyStroke.getKeyStroke(KeyEvent.VK_0 + n, mask));
            assertEquals(100 * n, frame.zoomSlider.getValue());
        }
        rootKey(frame, KeyStroke.getKeyStroke(KeyEvent.VK_0, mask));
        assertEquals("Ctrl+0 resets the zoom", 100, frame.zoomSlider.getValue());
        TextBox box = addBox(frame);
        // The editor pane holds its own ZOOM_3_ACTION, so the zoom keys work inside a box as well.
        TestApp.onEdt(() -> box.editorPane.getActionMap().get("ZOOM_3_ACTION").actionPerformed(
                new ActionEvent(box.editorPane, ActionEvent.ACTION_PERFORMED, "")));
        TestApp.idle();
        assertEquals("the same keys in a text box", 300, frame.zoomSlider.getValue());
        removeAll(frame, box);
    }

    @Test
    public void aMoveAtTwiceTheZoomMovesTheUnzoomedBoxHalfAsFar() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        // With left-top zoom, a move made at 200% scales back by exactly half, for example 80, 40
        // becomes 40, 20 at 100%.
        click(frame, "leftZoomCheck");
        Point at100 = box.getLocation();
        TestApp.onEdt(() -> frame.zoomSlider.setValue(200));
        TestApp.idle();
        TestApp.onEdt(() -> {
            box.setLocation(box.getX() + 80, box.getY() + 40);
            box.refresh();
        });
        TestApp.onEdt(() -> frame.zoomSlider.setValue(100));
        TestApp.idle();
        assertEquals(new Point(at100.x + 40, at100.y + 20), box.getLocation());
        removeAll(frame, box);
    }

    @Test
    public void ctrlWheelZoomsInAndOut() throws Exception {
        MainFrame2 frame = TestApp.frame();
        JComponent root = frame.getRootPane();
        // Ctrl with one wheel notch up (rotation -1) at 300, 300 zooms in; one notch down must
        // return to exactly 100.
        TestApp.onEdt(() -> root.dispatchEvent(new MouseWheelEvent(root, MouseEvent.MOUSE_WHEEL,
                System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, 300, 300, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1)));
        TestApp.idle();
        assertTrue(frame.zoomSlider.getValue() > 100);
        TestApp.onEdt(() -> root.dispatchEvent(new MouseWheelEvent(root, MouseEvent.MOUSE_WHEEL,
                System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, 300, 300, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1)));
        TestApp.idle();
        assertEquals(100, frame.zoomSlider.getValue());
    }

    @Test
    public void zoomTypeToggleOpensTheZoomTypeMenu() throws Exception {
        MainFrame2 frame = TestApp.frame();
        click(frame, "zoomTypeToggle");
        // The toggle shows the Zoom Type popup; the test hides it and clicks again to unselect the
        // toggle.
        assertTrue(frame.zoomTypeMenu.getPopupMenu().isShowing());
        TestApp.onEdt(() -> frame.zoomTypeMenu.getPopupMenu().setVisible(false));
        click(frame, "zoomTypeToggle");
    }

    @Test
    public void zoomTypeItemsSetTheZoomTypeOfTheCanvas() throws Exception {
        MainFrame2 frame = TestApp.frame();
        click(frame, "centerZoomCheck");
        // The canvas reports center zoom as type 5 and left-top as type 1.
        assertEquals(5, frame.canvas.getZoomType());
        click(frame, "leftZoomCheck");
        assertEquals(1, frame.canvas.getZoomType());
    }

    @Test
    public void leftTopZoomScalesAboutTheOriginAndCenterZoomAboutTheCanvasMiddle() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        click(frame, "leftZoomCheck");
        Point at100 = box.getLocation();
        TestApp.onEdt(() -> frame.zoomSlider.setValue(200));
        TestApp.idle();
        // Left-top zoom scales about the origin, so a box at 30, 40 goes to 60, 80 at 200%.
        assertEquals(new Point(2 * at100.x, 2 * at100.y), box.getLocation());
        TestApp.onEdt(() -> frame.zoomSlider.setValue(100));
        click(frame, "centerZoomCheck");
        TestApp.onEdt(() -> frame.zoomSlider.setValue(200));
        TestApp.idle();
        // Center zoom scales the box middle about the canvas middle. With cx 400 and a middle at
        // 300, the new middle is 400 + 2 * (300 - 400) = 200, and x is that minus half the zoomed
        // width, within 1 pixel.
        int cx = frame.canvas.getWidth() / 2;
        float mid = at100.x + box.getBoxWidth() / 2f;
        assertEquals(Math.round(cx + 2 * (mid - cx) - box.getWidth() / 2f), box.getX(), 1);
        TestApp.onEdt(() -> {
            box.setLocation(box.getX() + 20, box.getY() - 30);
            box.refresh();
        });
        TestApp.onEdt(() -> frame.zoomSlider.setValue(100));
        TestApp.idle();
        // Under center zoom too, a move of 20, -30 at 200% becomes 10, -15 at 100%.
        assertEquals("a move at 200% is half as far at 100%", new Point(at100.x + 10, at100.y - 15), box.getLocation());
        // Restores the left-top zoom type before closing the box.
        click(frame, "leftZoomCheck");
        removeAll(frame, box);
    }

    @Test
    public void changingTheZoomTypeLeavesTheBoxesWhereTheyAre() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        click(frame, "leftZoomCheck");
        TestApp.onEdt(() -> frame.zoomSlider.setValue(150));
        TestApp.idle();
        // Switching the zoom type at 150% must not move the boxes on screen.
        Point seen = box.getLocation();
        click(frame, "centerZoomCheck");
        assertEquals(seen, box.getLocation());
        click(frame, "leftZoomCheck");
        removeAll(frame, box);
    }

    @Test
    public void zoomBoxExtentsFitsEveryBoxIntoTheCanvas() throws Exception {
        MainFrame2 frame = TestApp.frame();
        click(frame, "leftZoomCheck");
        // Box extents must change the zoom from 100, keep the left-top type and leave every box's
        // bounds inside the canvas.
        click(frame, "boxExtentItem");
        assertTrue(frame.zoomSlider.getValue() != 100);
        assertEquals("the chosen zoom type stays", 1, frame.canvas.getZoomType());
        Rectangle view = new Rectangle(0, 0, frame.canvas.getWidth(), frame.canvas.getHeight());
        for (Object box : frame.boxes.items) {
            assertTrue(((TextBox) box).getBounds() + " in " + view, view.contains(((TextBox) box).getBounds()));
        }
        click(frame, "resetZoomButton");
    }

    @Test
    public void zoomToActiveBoxFillsTheViewWithIt() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        TestApp.onEdt(() -> box.setBounds(box.getX(), box.getY(), 200, 100));
        TestApp.onEdt(box::refresh);
        select(box, false);
        // Besides selecting the box, sets CanvasPanel.sharedBox to it before zooming to the active
        // box.
        TestApp.onEdt(() -> CanvasPanel.sharedBox = box);
        click(frame, "activeZoomItem");
        assertTrue(frame.zoomSlider.getValue() > 100);
        Rectangle view = new Rectangle(0, 0, frame.canvas.getWidth(), frame.canvas.getHeight());
        assertTrue(view.intersects(box.getBounds()));
        // Either the box fills more than half the view width, or the zoom stopped at 400.
        assertTrue(box.getWidth() > view.width / 2 || frame.zoomSlider.getValue() == 400);
        click(frame, "resetZoomButton");
        removeAll(frame, box);
    }

    @Test
    public void resetZoomGoesBackTo100AndMovesTheBoxesToTheTopLeft() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TestApp.onEdt(() -> frame.zoomSlider.setValue(250));
        click(frame, "resetZoomButton");
        assertEquals(100, frame.zoomSlider.getValue());
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
        for (Object box : frame.boxes.items) {
            minX = Math.min(minX, ((TextBox) box).getX());
            minY = Math.min(minY, ((TextBox) box).getY());
        }
        JComponent left = TestApp.field(frame, "leftButton"), top = TestApp.field(frame, "topButton");
        // After a reset, the leftmost box starts just right of the left edge button and the
        // topmost just below the top one.
        assertEquals(left.getWidth(), minX);
        assertEquals(top.getHeight(), minY);
    }

    // ---- edge buttons and navigator

    @Test
    public void edgeButtonClickMovesEveryBoxOneStep() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        Point before = box.getLocation();
        click(frame, "rightButton");
        // Each click moves every box by scrollStep: right moves them right, bottom moves them
        // down, and left and top move them back.
        assertEquals(new Point(before.x + frame.scrollStep, before.y), box.getLocation());
        click(frame, "bottomButton");
        assertEquals(new Point(before.x + frame.scrollStep, before.y + frame.scrollStep), box.getLocation());
        click(frame, "leftButton");
        click(frame, "topButton");
        assertEquals(before, box.getLocation());
        removeAll(frame, box);
    }

    @Test
    public void holdingAnEdgeButtonKeepsMovingTheBoxes() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        Component right = (Component) TestApp.field(frame, "rightButton");
        int x = box.getX();
        // Holding the button repeats the move; the loop waits up to 5 seconds for three steps, and
        // 200 ms after release x must not have changed.
        mouse(right, MouseEvent.MOUSE_PRESSED, 2, 2, 0);
        long end = System.currentTimeMillis() + 5000;
        while (box.getX() < x + 3 * frame.scrollStep && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        mouse(right, MouseEvent.MOUSE_RELEASED, 2, 2, 0);
        TestApp.idle();
        int stopped = box.getX();
        assertTrue(stopped >= x + 3 * frame.scrollStep);
        Thread.sleep(200);
        assertEquals("releasing stops the scroll", stopped, box.getX());
        removeAll(frame, box);
    }

    @Test
    public void draggingTheNavigatorSelectorPansTheCanvas() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        Point before = box.getLocation();
        // Dragging the navigator selector by 20, 10 moves the boxes up and to the left.
        drag(frame.scroller.selector, 20, 10, 0);
        assertTrue(box.getX() < before.x && box.getY() < before.y);
        click(frame, "resetZoomButton");
        removeAll(frame, box);
    }

    @Test
    public void navigatorButtonHidesAndShowsTheNavigator() throws Exception {
        MainFrame2 frame = TestApp.frame();
        click(frame, "actionButton");
        // The button toggles the navigator between width 0 and a 200 by 150 size.
        assertEquals(0, frame.scroller.getWidth());
        click(frame, "actionButton");
        assertEquals(200, frame.scroller.getWidth());
        assertEquals(150, frame.scroller.getHeight());
    }

    // ---- story dialogs

    @Test
    public void propertiesShowTheCountsAndSaveTheStorySize() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = addBox(frame);
        TestApp.onEdt(() -> type(box, "three more words"));
        // Sums the word counts of all boxes, the figure the dialog's word field must show.
        int words = 0;
        for (Object b : frame.boxes.items) {
            words += ((Box) b).getWordCount();
        }
        StoryPropertiesDialog dialog = clickToDialog(frame, "propertiesItem", StoryPropertiesDialog.class);
        assertEquals(String.valueOf(frame.boxes.items.size()),
                ((JTextField) TestApp.field(dialog, "txtBoxText")).getText());
        assertEquals(String.valueOf(words), ((JTextField) TestApp.field(dialog, "wordText")).getText());
        java.awt.Dimension size = new java.awt.Dimension(frame.canvas.getCanvasWidth(), frame.canvas.getCanvasHeight());
        TestApp.onEdt(() -> {
            try {
                ((JSpinner) TestApp.field(dialog, "widthText")).setValue(size.width + 500);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // okButton saves; a null pendingAction shows that the save job has ended.
        closeWith(dialog, "okButton");
        assertNull(frame.pendingAction);
        assertEquals("Save sets the story width", size.width + 500, frame.canvas.getCanvasWidth());
        // Puts the original story size back.
        TestApp.onEdt(() -> frame.canvas.setCanvasSize(size));
        removeAll(frame, box);
    }

    @Test
    public void descriptionDialogSavesTitleAuthorAndDescription() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // Keeps the current values. The dialog's author field is stored as the story's keywords
        // and its description as the story's author, as the asserts below check.
        String title = frame.story.getTitle(), author = frame.story.getKeywords(), desc = frame.story.getAuthor();
        StoryDescriptionDialog dialog = clickToDialog(frame, "descriptionItem", StoryDescriptionDialog.class);
        TestApp.onEdt(() -> {
            try {
                ((JTextField) TestApp.field(dialog, "titleText")).setText("A title");
                ((JTextField) TestApp.field(dialog, "authorText")).setText("Ann Author");
                ((javax.swing.JTextPane) TestApp.field(dialog, "descText")).setText("About it");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        closeWith(dialog, "saveButton");
        assertEquals("A title", frame.story.getTitle());
        assertEquals("Ann Author", frame.story.getKeywords());
        assertEquals("About it", frame.story.getAuthor());
        // Restores the kept values through the same setters the dialog fills.
        TestApp.onEdt(() -> {
            frame.story.setTitle(title);
            frame.story.setKeywords(author);
            frame.story.setAuthor(desc);
        });
    }
}
