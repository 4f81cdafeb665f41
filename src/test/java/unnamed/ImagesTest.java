/*
 * Checks image boxes end to end by driving one shared application frame with Swing events, and
 * once, with direct calls to the box's dialog fields. Every test shares that frame and one
 * gradient picture made before any test runs. Most tests get a fresh box from newBox, which
 * imports through the File menu with the frame's file dialog swapped for one that returns the
 * chosen file without showing. Boxes pile up on the shared story, so newImageBox finds the new box
 * by comparing against a snapshot of the story's boxes taken before the import. Component lookups
 * walk the whole tree breadth-first by name, button text or tooltip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Image boxes: import (Image button, File > Image Import, drop), the box on the canvas (handles,
 * move, pan, zoom keys, context menu, Format Image Box with undo), and save/open.
 */
public class ImagesTest {

    /**
     * Shared by all tests; boxes added by one test stay on its story.
     */
    private static MainFrame2 frame;
    /**
     * 160x120 gradient; the pixel points that later tests read, such as (100, 50) and (150, 110),
     * depend on these sizes.
     */
    private static File picture;

    /**
     * Runs once for the class, before any test, so every test sees the same frame and picture
     * file.
     */
    @BeforeClass
    public static void start() throws Exception {
        frame = TestApp.frame();
        picture = picture(new File(TestApp.home, "gradient.png"), 160, 120);
    }

    /** A small PNG whose pixels differ in x and y. */
    private static File picture(File file, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red grows with x and green with y, so a shifted, turned or swapped image gives a
                // different colour at a point; for x = 100 of 160 red is 25500 / 160 = 159, for y
                // = 50 of 120 green is 12750 / 120 = 106, and x * 255 / width never exceeds 254,
                // so Color gets a legal value.
                image.setRGB(x, y, new Color(x * 255 / width, y * 255 / height, 128).getRGB());
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    // ---- jobs ----

    @Test
    public void imageButtonImportsTheChosenImage() throws Exception {
        // Limit 0 keeps the rescale value the dialog offers, and the test expects that offer not
        // to shrink a 160x120 picture.
        ImageBox box = importThrough(button(frame, "add_image_button"), picture, 0);
        BufferedImage shown = (BufferedImage) box.getCanvas().getScaledImage();
        assertEquals(160, shown.getWidth());
        assertEquals(120, shown.getHeight());
        assertEquals(ImageIO.read(picture).getRGB(100, 50), shown.getRGB(100, 50));
        assertEquals(picture, box.getImageFile());
    }

    @Test
    public void imageImportMenuItemRescalesToTheLimitSetInTheDialog() throws Exception {
        File big = picture(new File(TestApp.home, "big.png"), 1200, 600);
        // The wider side sets the scale: 300 / 1200 = 0.25, so height 600 becomes 150, while the
        // canvas still reports the original 1200 width.
        ImageBox box = importThrough(item("importPicItem"), big, 300);
        BufferedImage shown = (BufferedImage) box.getCanvas().getScaledImage();
        assertEquals(300, shown.getWidth());
        assertEquals(150, shown.getHeight());
        assertEquals(1200, box.getCanvas().getOriginalWidth());
        // A picture that is wider and still taller than the limit fits it on both sides.
        ImageBox tall = importThrough(item("importPicItem"), picture(new File(TestApp.home, "tall.png"), 600, 1200), 300);
        // For 600x1200 the height is the longer side, so it is the one brought down to 300.
        assertEquals(300, ((BufferedImage) tall.getCanvas().getScaledImage()).getHeight());
    }

    @Test
    public void backgroundChosenOnImportFillsTheBox() throws Exception {
        // One-element array so the lambda, which can only capture effectively final locals, can
        // hand the colour back to the test.
        Color[] chosen = new Color[1];
        ImageBox box = importThrough(button(frame, "add_image_button"), picture, dialog -> {
            button(dialog, "Background Color").doClick();
            // Read after the click, the dialog's background is taken as the colour chosen, and
            // that colour must reach the box.
            chosen[0] = dialog.getBackground();
        });
        assertNotNull(chosen[0]);
        assertTrue(box.isOpaque());
        // Compared as packed ARGB values of the chosen colour and the box's canvas colour.
        assertEquals(chosen[0].getRGB(), box.canvasColor.getRGB());
    }

    @Test
    public void droppedImageFileBecomesAnImageBox() throws Exception {
        List<Box> before = Arrays.asList(frame.story.getBoxes());
        Transferable files = TestApp.droppedFile(picture);
        // Posted without waiting, so the test thread stays free to wait for the import dialog that
        // the drop opens.
        java.awt.EventQueue.invokeLater(() -> frame.handleDrop(files, DataFlavor.javaFileListFlavor));
        ImageImportDialog dialog = TestApp.waitForWindow(ImageImportDialog.class);
        TestApp.onEdt(() -> button(dialog, "Load").doClick());
        ImageBox box = newImageBox(before);
        assertEquals(picture, box.getImageFile());
        TestApp.idle();
        // Once the dropped file is loaded and events have settled, the frame must have no pending
        // action left.
        assertNull(frame.pendingAction);
    }

    @Test
    public void everyHandleResizesTheBoxOnItsSide() throws Exception {
        ImageBox box = newBox();
        // the handles work on a selected box (the user clicks it first)
        TestApp.onEdt(() -> frame.boxes.setSelected(box, true));
        // Each row gives a handle name and its drag in pixels; corner handles move on both axes,
        // mid and bar handles on one.
        Object[][] handles = { { "left_top", -20, -20 }, { "mid_top", 0, -20 }, { "right_top", 20, -20 },
                { "rightBar", 20, 0 }, { "right_bottom", 20, 20 }, { "mid_bottom", 0, 20 },
                { "left_bottom", -20, 20 }, { "leftBar", -20, 0 } };
        for (Object[] handle : handles) {
            int dx = (Integer) handle[1];
            int dy = (Integer) handle[2];
            // getBounds returns a new Rectangle, so this snapshot is not changed by the drag; the
            // box keeps growing across rows, so each row compares against the size just before it.
            java.awt.Rectangle was = box.getBounds();
            drag(box, (String) handle[0], dx, dy);
            java.awt.Rectangle is = box.getBounds();
            String name = (String) handle[0];
            if (dx != 0) {
                assertTrue(name, is.width > was.width);
                // Dragging left must move the left edge out; dragging right must not move x left,
                // as the right edge is the one that moves.
                assertEquals(name, dx < 0, is.x < was.x);
            }
            if (dy != 0) {
                assertTrue(name, is.height > was.height);
                assertEquals(name, dy < 0, is.y < was.y);
            }
        }
    }

    @Test
    public void rightClickOpensTheContextMenuAndItStaysOpen() throws Exception {
        ImageBox box = newBox();
        ImagePane pane = box.getCanvas();
        javax.swing.JPopupMenu menu = pane.getComponentPopupMenu();
        // A right-button press at (40, 40) flagged as a popup trigger, the way a platform right
        // click arrives.
        TestApp.onEdt(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 40, 40, 1, true, MouseEvent.BUTTON3)));
        TestApp.idle();
        try {
            assertTrue(menu.isVisible());
        } finally {
            // Hides the menu even when the assertion fails, so an open popup does not carry over
            // into later tests.
            TestApp.onEdt(() -> menu.setVisible(false));
        }
    }

    @Test
    public void draggingTheImageMovesTheBoxAndUndoMovesItBack() throws Exception {
        ImageBox box = newBox();
        int x = box.getX();
        int y = box.getY();
        drag(box, "containerPanel", 60, 40);
        // Bounds are loose (more than 40 and 20 for a drag of 60 by 40), so the test does not
        // depend on exact pixel tracking of the move.
        assertTrue(box.getX() > x + 40);
        assertTrue(box.getY() > y + 20);
        TestApp.onEdt(() -> box.getUndoManager().getUndoAction().actionPerformed(null));
        assertEquals(x, box.getX());
        assertEquals(y, box.getY());
    }

    @Test
    public void altDragPansTheImageInsideTheBox() throws Exception {
        ImageBox box = newBox();
        ImagePane pane = box.getCanvas();
        TestApp.onEdt(() -> {
            // Pressing Alt alone must switch the pane off its normal cursor, marking pan mode.
            pane.dispatchEvent(new java.awt.event.KeyEvent(pane, java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), InputEvent.ALT_DOWN_MASK, java.awt.event.KeyEvent.VK_ALT,
                    java.awt.event.KeyEvent.CHAR_UNDEFINED));
        });
        assertFalse(pane.normalCursor);
        int panX = pane.getPanX();
        TestApp.onEdt(() -> {
            // Press, drag 20 pixels left and release, all while Alt is still down; the whole
            // sequence sits in one event-thread block so the Alt state holds throughout.
            TestApp.dispatchMouseEvent(pane, MouseEvent.MOUSE_PRESSED, 50, 50, InputEvent.BUTTON1_DOWN_MASK);
            TestApp.dispatchMouseEvent(pane, MouseEvent.MOUSE_DRAGGED, 30, 50, InputEvent.BUTTON1_DOWN_MASK);
            TestApp.dispatchMouseEvent(pane, MouseEvent.MOUSE_RELEASED, 30, 50, 0);
            // Releasing Alt must bring the normal cursor back.
            pane.dispatchEvent(new java.awt.event.KeyEvent(pane, java.awt.event.KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ALT,
                    java.awt.event.KeyEvent.CHAR_UNDEFINED));
        });
        assertTrue(pane.getPanX() != panX);
        assertTrue(pane.normalCursor);
    }

    @Test
    public void zoomKeysInsideTheBoxZoomTheStory() throws Exception {
        ImageBox box = newBox();
        try {
            // Each pair is an action-map key and the text the zoom combo must then show; the list
            // ends at 100%.
            for (String[] key : new String[][] { { "ZOOM_2_ACTION", "200%" }, { "ZOOM_4_ACTION", "400%" },
                    { "ZOOM_1_ACTION", "100%" } }) {
                // The action is run from the pane's action map directly, not through a key event.
                TestApp.onEdt(() -> box.getCanvas().getActionMap().get(key[0])
                        .actionPerformed(new ActionEvent(box.getCanvas(), 0, key[0])));
                TestApp.idle();
                assertEquals(key[1], frame.zoomCombo.getSelectedItem());
            }
        } finally {
            // Resets the zoom even after a failed assertion, so later tests start at 100%.
            TestApp.onEdt(() -> frame.handleCommand("100%"));
            TestApp.idle();
        }
    }

    @Test
    public void cloneEditorBoxCopiesTheImageBox() throws Exception {
        ImageBox box = newBox();
        // Snapshot taken after newBox, so the clone and not the original is found as new.
        List<Box> before = Arrays.asList(frame.story.getBoxes());
        TestApp.onEdt(() -> frame.boxes.setSelected(box, true));
        TestApp.onEdt(item("cloneItem")::doClick);
        ImageBox copy = newImageBox(before);
        assertEquals(box.getWidth(), copy.getWidth());
        assertEquals(box.getHeight(), copy.getHeight());
        // The clone lands 30 to the right in box coordinates, same size and same pixels.
        assertEquals(box.getBoxX() + 30, copy.getBoxX());
        assertEquals(((BufferedImage) box.getCanvas().getScaledImage()).getRGB(100, 50),
                ((BufferedImage) copy.getCanvas().getScaledImage()).getRGB(100, 50));
    }

    @Test
    public void formatImageBoxAppliesTheDialogAndUndoRevertsIt() throws Exception {
        ImageBox box = newBox();
        // Kept in a new ARGB image so the pixels from before formatting stay available whatever
        // the pane does with its own image afterwards.
        BufferedImage before = copy((BufferedImage) box.getCanvas().getRotatedImage());
        ImageFormatDialog dialog = formatDialog(box);
        TestApp.onEdt(() -> {
            dialog.borderWidthSpinner.setValue(1);
            dialog.clockwiseCheck.doClick();
            dialog.horizontalFlipCheck.doClick();
            dialog.okButton.doClick();
        });
        TestApp.idle();
        assertEquals(1, box.getBorderWidth());
        assertTrue(box.isClockwise());
        assertTrue(box.isHorizontalFlip());
        BufferedImage turned = (BufferedImage) box.getCanvas().getRotatedImage();
        // A quarter turn swaps the sides: the 160x120 image becomes 120 wide.
        assertEquals(before.getHeight(), turned.getWidth());
        // The turned image is 90 degrees clockwise (the flip is drawn at paint time): the pixel
        // at (x, y) moves to (height - 1 - y, x).
        assertNear(before.getRGB(100, 20), turned.getRGB(before.getHeight() - 1 - 20, 100));

        TestApp.onEdt(() -> {
            // Undoes until nothing is left, whatever number of steps the OK recorded, and expects
            // rotation, flip and width back as before.
            while (box.getUndoManager().canUndo()) {
                box.getUndoManager().getUndoAction().actionPerformed(null);
            }
        });
        assertFalse(box.isClockwise());
        assertFalse(box.isHorizontalFlip());
        assertEquals(before.getWidth(), box.getCanvas().getRotatedImage().getWidth(null));
    }

    @Test
    public void formatImageBoxSizeAndPositionResizeTheImage() throws Exception {
        ImageBox box = newBox();
        ImageFormatDialog dialog = formatDialog(box);
        TestApp.onEdt(() -> {
            // With fit off, the width spinner sets the drawn size.
            dialog.fitCheck.setSelected(false);
            dialog.widthSpinner.setValue(80);
            dialog.xSpinner.setValue(10);
            dialog.ySpinner.setValue(5);
            dialog.okButton.doClick();
        });
        TestApp.idle();
        ImagePane pane = box.getCanvas();
        assertEquals(80, pane.getDrawWidth());
        // Aspect ratio kept: 80 / 160 = 0.5, so the 120 height becomes 60, with a tolerance of 1.
        assertEquals(60, pane.getDrawHeight(), 1);
        assertEquals(10, pane.getPanX());
        assertEquals(5, pane.getPanY());
        // Box width is the drawn width plus the border margin on both sides.
        assertEquals(80 + 2 * TextBox.getBorderMargin(), box.getBoxWidth());
    }

    @Test
    public void cancelInTheFormatDialogLeavesTheBox() throws Exception {
        ImageBox box = newBox();
        ImageFormatDialog dialog = formatDialog(box);
        TestApp.onEdt(() -> {
            // A rotation is ticked and then cancelled; the box must not rotate and no undo step
            // may be recorded.
            dialog.counterClockwiseCheck.doClick();
            button(dialog, "Cancel").doClick();
        });
        TestApp.idle();
        assertFalse(box.isCounterClockwise());
        assertFalse(box.getUndoManager().canUndo());
    }

    // ---- rules ----

    @Test
    public void saveAndOpenKeepGeometryScaleOffsetAndPixels() throws Exception {
        ImageBox box = newBox();
        // Sets an offset, a half scale and a shifted position, so the round trip has non-default
        // values to keep.
        TestApp.onEdt(() -> {
            box.getCanvas().setPanX(-12);
            box.getCanvas().setPanY(-6);
            box.getCanvas().setScaleX(0.5f);
            box.getCanvas().setScaleY(0.5f);
            box.setLocation(box.getX() + 17, box.getY() + 9);
            box.refresh();
        });
        StoDocument out = new StoDocument();
        out.setPrintSettings(frame);
        out.setPageLayout(frame.story.getPageLayout());
        out.setDocumentType(100);
        out.addBox(box);
        File file = new File(TestApp.home, "image-roundtrip.sto");
        // The file is read back as UTF-8 text straight after this call, so loadFile is what writes
        // the document here.
        out.loadFile(file);
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // The image path is stored as it stands, and image boxes are saved with box type 1001.
        assertTrue(xml.contains("<ImageFilePath>" + picture.getPath() + "</ImageFilePath>"));
        assertTrue(xml.contains("<BoxType>1001</BoxType>"));

        StoDocument in = new StoDocument();
        in.setPrintSettings(frame);
        in.setPageLayout(frame.story.getPageLayout());
        // Read into a fresh document given the same print settings and page layout as the saving
        // one.
        StoDocument.readFromFile(file, in);
        ImageBox back = (ImageBox) in.getBoxes()[0];
        assertEquals(box.getBounds(), back.getBounds());
        assertEquals(box.getBoxX(), back.getBoxX());
        assertEquals(box.getBoxWidth(), back.getBoxWidth());
        ImagePane was = box.getCanvas();
        ImagePane is = back.getCanvas();
        assertEquals(0.5f, is.getScaleX(), 0.001f);
        assertEquals(0.5f, is.getScaleY(), 0.001f);
        assertEquals(was.getDisplayWidth(), is.getDisplayWidth());
        // Offsets may differ by 1 after the round trip.
        assertEquals(was.getPanX(), is.getPanX(), 1);
        assertEquals(was.getPanY(), is.getPanY(), 1);
        assertEquals(picture, back.getImageFile());
        BufferedImage a = (BufferedImage) was.getScaledImage();
        BufferedImage b = (BufferedImage) is.getScaledImage();
        // Two points far apart check that the reloaded image has the same pixels.
        assertEquals(a.getRGB(150, 110), b.getRGB(150, 110));
        assertEquals(a.getRGB(3, 7), b.getRGB(3, 7));
    }

    @Test
    public void rtfHeaderReadsWhatAnImageBoxWrites() throws Exception {
        ImageBox box = newBox();
        TestApp.onEdt(() -> box.getCanvas().setPanX(-30));
        String rtf = box.getRtfText();
        int end = rtf.indexOf('\n');
        // The first line of the RTF text is the header; the rest is the body.
        RtfHeader header = new RtfHeader(rtf.substring(0, end), rtf.substring(end + 1));
        int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
        // Twips are 1440 per inch, so pixels * 1440 / dpi; at 96 dpi a pan of -30 gives an offset
        // of 30 * 1440 / 96 = 450, written without the minus sign.
        assertEquals(box.getCanvas().getDisplayWidth() * 1440 / dpi, header.widthTwips);
        assertEquals(box.getCanvas().getDisplayHeight() * 1440 / dpi, header.heightTwips);
        assertEquals(30 * 1440 / dpi, header.offsetX);
        assertEquals(100f, header.scaleX, 0.001f);
        assertTrue(header.keepRatio);
    }

    @Test
    public void anUnsupportedFileIsRefused() throws Exception {
        // Named .png but holding text, so the refusal must come from the content, not the
        // extension.
        File text = new File(TestApp.home, "not-an-image.png");
        Files.write(text.toPath(), "just text".getBytes("UTF-8"));
        ImageBox box = new ImageBox(0, 0, null);
        try {
            box.loadImage(text);
            fail("a text file was taken as an image");
        } catch (RuntimeException expected) {
            assertEquals("Invalid image format.", expected.getMessage());
        }
        // A failed load must leave the box with no image file.
        assertNull(box.getImageFile());
    }

    @Test
    public void webExportWritesTheImageOfTheBox() throws Exception {
        ImageBox box = newBox();
        // Temporary folder under the test home, so the export writes nowhere else.
        File dir = Files.createTempDirectory(TestApp.home.toPath(), "web").toFile();
        String html = box.getHtmlFragment(dir);
        assertTrue(html, html.contains("<img width=\"" + box.getCanvas().getWidth() + "\""));
        // Pictures go to a folder named after the current file plus "_files"; exactly one PNG is
        // expected, as wide as the box.
        File[] pngs = new File(dir, GdMatApp.getCurrentFile() + "_files").listFiles();
        assertNotNull(pngs);
        assertEquals(1, pngs.length);
        assertEquals(box.getWidth(), ImageIO.read(pngs[0]).getWidth());
    }

    @Test
    public void pngExportPaintsTheImageOfTheBox() throws Exception {
        ImageBox box = newBox();
        BufferedImage shown = (BufferedImage) box.getCanvas().getScaledImage();
        BufferedImage[] painted = new BufferedImage[1];
        TestApp.onEdt(() -> painted[0] = box.renderToImage());
        int margin = TextBox.getBorderMargin();
        // The painted image has the border margin around the canvas, so canvas pixel (80, 60) sits
        // at (margin + 80, margin + 60).
        assertNear(shown.getRGB(80, 60), painted[0].getRGB(margin + 80, margin + 60));
    }

    @Test
    public void rtfExportEmbedsThePictureOfTheBox() throws Exception {
        ImageBox box = newBox();
        StoDocument doc = new StoDocument();
        doc.setPrintSettings(frame);
        doc.setPageLayout(frame.story.getPageLayout());
        doc.setDocumentType(100);
        doc.addBox(box);
        File file = new File(TestApp.home, "image.rtf");
        StoryExporter.exportRtf(file, doc);
        // Read as ISO-8859-1 so each byte maps to one char and the hex picture data can be
        // searched as text.
        String rtf = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(rtf.contains("\\pngblip"));
        // the PNG signature starts the embedded picture data
        assertTrue(rtf.contains("89504e470d0a1a0a"));
    }

    // ---- helpers ----

    /** Imports the file through the given button or menu item, with the given rescale limit (0: as offered). */
    private static ImageBox importThrough(AbstractButton source, File file, int limit) throws Exception {
        return importThrough(source, file, dialog -> {
            // A limit of 0 leaves the dialog's rescale spinner untouched.
            if (limit > 0) {
                dialog.rescaleSpinner.setValue(limit);
            }
        });
    }

    /** Imports the file through the given button or menu item, setting the import dialog first. */
    private static ImageBox importThrough(AbstractButton source, File file,
            java.util.function.Consumer<ImageImportDialog> choose) throws Exception {
        // Snapshot of the boxes before the import, used to pick out the new one.
        List<Box> before = Arrays.asList(frame.story.getBoxes());
        FileDialog old = frame.fileDialog;
        // The frame's import code gets the chosen file from this dialog without any native window
        // appearing, since setVisible does nothing.
        frame.fileDialog = new FileDialog(frame) {
            @Override
            public void setVisible(boolean b) {
            }

            @Override
            public String getFile() {
                return file.getName();
            }

            @Override
            public String getDirectory() {
                return file.getParent();
            }
        };
        try {
            TestApp.onEdt(source::doClick);
            ImageImportDialog dialog = TestApp.waitForWindow(ImageImportDialog.class);
            // The dialog setup and the Load click run in one event-thread block, so no other event
            // lands in between.
            TestApp.onEdt(() -> {
                choose.accept(dialog);
                button(dialog, "Load").doClick();
            });
            return newImageBox(before);
        } finally {
            // Restored in finally, so a failed import does not leave the fake dialog for later
            // tests.
            frame.fileDialog = old;
            // Waits up to 10 seconds for the frame's pending action to clear before the next test
            // imports; after that it gives up without failing.
            long end = System.currentTimeMillis() + 10000;
            while (frame.pendingAction != null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
        }
    }

    /** A fresh image box of the test picture, added the way File > Image Import adds it. */
    private static ImageBox newBox() throws Exception {
        // Limit 0, so the box shows the picture as the dialog offers it.
        ImageBox box = importThrough(item("importPicItem"), picture, 0);
        // Lays out the parent so the box and its named parts have real sizes before a test drags
        // or reads them.
        TestApp.onEdt(() -> box.getParent().validate());
        return box;
    }

    /**
     * Polls every 50 ms for up to 10 seconds for an image box missing from the snapshot and
     * returns the first one found.
     */
    private static ImageBox newImageBox(List<Box> before) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Box box : frame.story.getBoxes()) {
                if (box instanceof ImageBox && !before.contains(box)) {
                    TestApp.idle();
                    return (ImageBox) box;
                }
            }
            // An option pane showing during the wait means the import reported an error, so the
            // test fails at once with that message.
            JOptionPane message = TestApp.showingOptionPane();
            if (message != null) {
                fail("import failed: " + message.getMessage());
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no image box was added");
    }

    /** Drags the named part of the box by (dx, dy) the way the mouse does. */
    private static void drag(ImageBox box, String part, int dx, int dy) throws Exception {
        // The named part may be nested anywhere below the box.
        Component c = find(box, part);
        TestApp.onEdt(() -> {
            // Presses 2 pixels inside the part, drags halfway and then the full distance, and
            // releases; integer halving gives -10 for -20.
            TestApp.dispatchMouseEvent(c, MouseEvent.MOUSE_PRESSED, 2, 2, InputEvent.BUTTON1_DOWN_MASK);
            TestApp.dispatchMouseEvent(c, MouseEvent.MOUSE_DRAGGED, 2 + dx / 2, 2 + dy / 2,
                    InputEvent.BUTTON1_DOWN_MASK);
            TestApp.dispatchMouseEvent(c, MouseEvent.MOUSE_DRAGGED, 2 + dx, 2 + dy, InputEvent.BUTTON1_DOWN_MASK);
            TestApp.dispatchMouseEvent(c, MouseEvent.MOUSE_RELEASED, 2 + dx, 2 + dy, 0);
        });
        TestApp.idle();
    }

    /** Same colour, give or take the rounding of a redraw. */
    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red, each within 4; alpha is not compared; >>
        // binds tighter than &, so each channel is shifted down and masked to 0 to 255.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 255, actual >> shift & 255, 4);
        }
    }

    private static BufferedImage copy(BufferedImage image) {
        // Drawn into a new ARGB buffer, so later changes to the source image do not reach the
        // copy.
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        copy.getGraphics().drawImage(image, 0, 0, null);
        return copy;
    }

    private static AbstractButton item(String name) {
        // Menu items are found by component name anywhere in the menu bar.
        return (AbstractButton) find(frame.getJMenuBar(), name);
    }

    /**
     * Returns the first button, in breadth-first order, whose name, text or tooltip matches.
     */
    private static AbstractButton button(Container root, String nameOrText) {
        for (Component c : all(root)) {
            if (c instanceof AbstractButton && (nameOrText.equals(c.getName())
                    || nameOrText.equals(((AbstractButton) c).getText())
                    || nameOrText.equals(((AbstractButton) c).getToolTipText()))) {
                return (AbstractButton) c;
            }
        }
        throw new AssertionError("no button " + nameOrText);
    }

    /** Format Image Box from the box's context menu; the dialog it opens. */
    private static ImageFormatDialog formatDialog(ImageBox box) throws Exception {
        // The Format Image Box item is looked up in the editor pane's context menu; it is clicked
        // without waiting, so this thread can wait for the dialog it opens.
        for (MenuElement e : box.getEditorPane().getComponentPopupMenu().getSubElements()) {
            if ("formatItem".equals(e.getComponent().getName())) {
                java.awt.EventQueue.invokeLater(((AbstractButton) e.getComponent())::doClick);
                return TestApp.waitForWindow(ImageFormatDialog.class);
            }
        }
        throw new AssertionError("no menu item formatItem");
    }

    /**
     * First match in breadth-first order; no match fails the test.
     */
    private static Component find(Container root, String name) {
        for (Component c : all(root)) {
            if (name.equals(c.getName())) {
                return c;
            }
        }
        throw new AssertionError("no component " + name);
    }

    /**
     * Breadth-first walk over a list that grows as it is read, starting with the root itself.
     */
    private static List<Component> all(Container root) {
        List<Component> list = new java.util.ArrayList<Component>();
        list.add(root);
        for (int i = 0; i < list.size(); i++) {
            Component c = list.get(i);
            // A JMenu's items are not among its children, so they are collected through
            // getMenuComponents instead.
            if (c instanceof javax.swing.JMenu) {
                list.addAll(Arrays.asList(((javax.swing.JMenu) c).getMenuComponents()));
            } else if (c instanceof Container) {
                list.addAll(Arrays.asList(((Container) c).getComponents()));
            }
        }
        return list;
    }
}
