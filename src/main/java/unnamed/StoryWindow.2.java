package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener {

	final GdMatApp app;

	final CanvasPanel canvas;
	final CanvasPane scroller;
	final JButton actionButton;
	
	private int nextX = 0;
	private int mode = 0;
	SelectionGroup boxes = null;
	private int selection = -1;
	private int scale = 1;
	private int step = 1;
	private int columnOffset = 0;
	private int rowOffset = 0;

	StoDocument story = null;
	
	Timer autoScrollTimer = null;
	Timer timer = null;

	Timer dragTimer = null;
	Timer repaintTimer = null;

	
	int autoscrollInterval = 10;
	int scrollStep = 4;

	String pendingAction;
	private JMenuItem saveMenuItem;
	private JMenuItem closeMenuItem;
	JButton bottomButton;
	private JMenu editMenu3;
	JButton leftButton;
	private JMenuItem alignTopItem;
	private JMenuItem alignBottomItem;
	private JMenuItem alignLeftItem;
	private JMenuItem alignRightItem;
	private JMenuItem cutItem2;
	private JMenuItem closeMenuItem2;
	private JMenuItem newMenuItem;
	private JMenuItem cloneMenuItem;
	private JMenuItem centerItem;
	private JMenuItem gridItem;
	JButton rightButton;
	private JMenuItem boldMenuItem;
	JButton topButton;
	JSlider zoomSlider;
	String documentPath;

	//Window handlers...
	

	final void finishDrag() {

		// The application exits only when closeStory reports that the story was closed.
		if (closeStory()) {
			exitApplication();
		}

	}

	final void addEditorBox() {
		try {
			MainFrame2 frame = this;
			// Without a story there is nothing to attach the box to, so the window is de-iconified
			// first, making the warning visible, and the add is dropped.
			if (story == null) {
				frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(frame, "Please create an sto document to add box. Action aborted.", GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
				return;
			}
			// pendingAction acts as a re-entrancy guard: a second add while one is running only
			// beeps. Every exit after it is set must clear it again, as the success path and the
			// DocumentException handler both do.
			if (frame.pendingAction != null) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			frame.pendingAction = "Add Editor Box";
			if (frame.boxes == null) {
				frame.boxes = new SelectionGroup();
			}
			// An empty box list restarts the cascade at the origin, so after all boxes are gone
			// the next one appears at 30,30 rather than far down the old diagonal.
			if (!frame.boxes.items.elements().hasMoreElements()) {
				frame.nextX = 0;
				frame.mode = 0;
			}

			Rectangle bounds = frame.canvas.getBounds();
			frame.nextX += 30;
			frame.mode += 30;
			BoxComponent box = new BoxComponent(frame.nextX, frame.mode, frame);
			// Appending "" turns a missing property into the string "null", which parses as false,
			// so a missing property means the box color is used.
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
			// Unless the opaque property is exactly "true", the canvas color set just above is
			// cleared again, so boxes are transparent by default.
			if (!Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.opaque"))) {
				box.setCanvasColor(null);
			}
			box.setLocked2(false);

			// The current selection is saved because selectAll and the caret move below replace
			// it. The background is applied once to all text and once at the caret at the end, so
			// text typed later also gets it. The saved selection is then restored.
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
			// its stroke width, and is raised only after the add fully succeeds.
			box.setName("editorBox" + (frame.selection + 1));
			box.setStrokeWidth(frame.selection + 1);
			box.setLayer3(0);
			int width = box.getHeight3();
			int height = box.getRotation();
			// Cascade new boxes; when one would leave the canvas, start a new column, then a new row, then start over
			if (width < bounds.width && height < bounds.height) {
				// The cascade runs only when the box fits the canvas at all; a box wider or taller
				// than the canvas keeps the plain 30-pixel diagonal offset and may overflow.
				int maxX = frame.nextX + width - 1;
				int maxY = frame.mode + height - 1;

				// The box would cross the right or bottom edge, so a new column starts. With
				// bounds.x 0, width 800, box width 300 and nextX 510, maxX is 809, which is at
				// least 799, so scale becomes 2, columnOffset 100 and nextX 0 + 60 + 100 = 160.
				if (maxX >= bounds.x + bounds.width - 1 || maxY >= bounds.y + bounds.height - 1) {
					frame.scale++;
					frame.columnOffset += 100;
					frame.nextX = bounds.x + frame.scale * 30 + frame.columnOffset;
					frame.mode = bounds.y + frame.step * 30 + frame.rowOffset;
					maxX = frame.nextX + width - 1;

					// The new column itself leaves the canvas, so the column counters reset and a
					// new row starts 100 pixels lower plus one more 30-pixel step.
					if (maxX >= bounds.x + bounds.width - 1) {
						frame.step++;
						frame.rowOffset += 100;
						frame.scale = 1;
						frame.columnOffset = 0;
						frame.nextX = bounds.x + frame.scale * 30 + frame.columnOffset;
						frame.mode = bounds.y + frame.step * 30 + frame.rowOffset;
						maxY = frame.mode + height - 1;
						// Even the new row leaves the canvas, so every counter goes back to its
						// start and the next box lands at 30,30 inside the bounds.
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

			// The box is registered in the local list, the story and the canvas in that order. A
			// DocumentException from story.addBox leaves it in the local list but keeps it off the
			// canvas.
			frame.boxes.add(box);

			frame.story.addBox(box);

			frame.canvas.add(box);
			frame.canvas.setLayer(box, box.getLeft());
			frame.boxes.setSelected(box, true);
			box.setPosition(frame.zoomSlider.getValue(), frame.canvas.getBorderWidth());
			box.resetEditState();
			
			// Passing nulls makes the scroller rebuild its view from the current boxes.
			frame.scroller.setItems((Vector) null, (Rectangle) null);

			frame.canvas.validate();

			frame.selection++;
			frame.pendingAction = null;

		} catch (DocumentException error) {
			pendingAction = null;
			ErrorLogger.newEntry();
			ErrorLogger.log(MainFrame2.class, error);
			this.setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
			JOptionPane.showMessageDialog(this, "Failed to add a new box into the document. " + error.getMessage(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}


	final void exportWeb2() {
		// Exports and imports run on their own thread at one step below normal priority. Uncaught
		// failures go to the matching error handler instead of being lost with the thread.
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
			BoxComponent box = (BoxComponent) items.get(i);
			box.setLocation(box.getX() + scrollStep, box.getY());
			box.refresh();
		}

		// The canvas is marked ready and the scroller view is updated after every box has moved,
		// not once per box.
		canvas.markReady();
		scroller.updateView();
	}

	private void moveBoxesLeft(ActionEvent event) {
		if ((event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			moveBoxesRight(new ActionEvent(leftButton, event.getID(), leftButton.getText(), System.currentTimeMillis(), modifiers));
			return;
		}
		Vector items = boxes.items;
		for (int i = 0; i < items.size(); i++) {
			BoxComponent box = (BoxComponent) items.get(i);
			box.setLocation(box.getX() - scrollStep, box.getY());
			box.refresh();
		}
		canvas.markReady();
		scroller.updateView();
	}

	private void moveBoxesDown(ActionEvent event) {
		if ((event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			moveBoxesUp(new ActionEvent(bottomButton, event.getID(), bottomButton.getText(), System.currentTimeMillis(), modifiers));
			return;
		}
		Vector items = boxes.items;
		for (int i = 0; i < items.size(); i++) {
			BoxComponent box = (BoxComponent) items.get(i);
			box.setLocation(box.getX(), box.getY() + scrollStep);
			box.refresh();
		}
		canvas.markReady();
		scroller.updateView();
	}

	private void moveBoxesUp(ActionEvent event) {
		if ((event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK) {
			int modifiers = event.getModifiers() & ~ InputEvent.ALT_MASK;
			moveBoxesDown(new ActionEvent(topButton, event.getID(), topButton.getText(), System.currentTimeMillis(), modifiers));
			return;
		}
		Vector items = boxes.items;
		for (int i = 0; i < items.size(); i++) {
			BoxComponent box = (BoxComponent) items.get(i);
			box.setLocation(box.getX(), box.getY() - scrollStep);
			box.refresh();
		}
		canvas.markReady();
		scroller.updateView();
	}

	/**
	 * This pattern is shared by every start/stop scroll method. A right-click on one arrow button
	 * is rewritten as a left-click on the opposite direction, with the opposite button shown as
	 * pressed. Alt with a left-click also swaps the direction, with Alt stripped so the call does
	 * not loop.
	 */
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
		// The timer is made once and reused with restart. Its first tick waits for the platform's
		// drag-and-drop autoscroll initial delay, then repeats every autoscrollInterval
		// milliseconds (10 by default).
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
			// Releasing a right-click also performs one single step in the swapped direction, so a
			// quick click still moves the boxes, and the borrowed pressed state is cleared
			// afterwards.
			moveBoxesUp(new ActionEvent(bottomButton, ActionEvent.ACTION_PERFORMED, bottomButton.getText(), modifiers));
			topButton.setSelected(false);
			return;
		}
		// Both vertical timers are stopped, not only this direction's timer, so a swapped start
		// can always be ended from either button.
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
		// Both horizontal timers are stopped for the same reason as the vertical pair.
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
		// Zoom is reset to 100 first, so the positions below are laid out at normal scale.
		zoomSlider.setValue(100);

		if (boxes != null) {
			Box[] components = (Box[]) boxes.items.toArray(new Box[0]);
			Point min = minCorner(components);
			// Every box is moved by the same offset so the minimum corner lands at 0,0. With a
			// minimum corner of (-40, 25), each box moves 40 right and 25 up.
			int translateWidth = 0 - min.x;
			int translateHeight = 0 - min.y;
			for (int i = 0; i < components.length; i++) {
				((BoxComponent) components[i]).setLocation(components[i].getTop() + translateWidth, components[i].getWidth3() + translateHeight);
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
		// The signup dialog is shown whenever a name or email property is missing. Before it
		// opens, the preferences are written to the settings file as a zip with a single
		// pref/user.properties entry.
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
					// Each stream is set to null right after a normal close, so the finally block
					// only cleans up streams that an exception left open. Failures there are
					// ignored, and failures of the whole write never stop the dialog from showing.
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
			// The window is de-iconified so the modal dialog is not hidden behind a minimized
			// frame.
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
		// With no arguments nothing is done. Otherwise all arguments are logged, but only the
		// first is used, and only when it names an existing file.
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

	
	
}
