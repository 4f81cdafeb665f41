package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.filechooser.FileSystemView;

/**
 * Окно с полотном историй. Содержит обработчики команд меню.
 */
public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener {

	final GdMatApp app;
	final CanvasPanel canvas;
	final CanvasPane scroller;
	final JButton actionButton;

	private PropertyChangeSupport changeSupport;

	private int nextX = 0;
	private int mode = 0;
	SelectionGroup boxes = null;
	private int selection = -1;
	private int scale = 1;
	private int step = 1;
	private int columnOffset = 0;

	StoDocument story = null;
	FileDialog fileDialog = null;

	AutoSaver autoSaver = null;
	Timer timer = null;
	Timer dragTimer = null;
	Timer repaintTimer = null;

	int scrollStep = 4;

	/**
	 * Название выполняемой сейчас операции; null, если окно свободно
	 */
	String pendingAction;

	Vector recentFiles;

	private JMenuItem openItem;
	private JMenuItem saveItem;
	private JMenuItem saveAsItem;
	private JMenuItem closeItem;
	private JMenuItem exportItem;
	private JMenuItem importItem;
	private JMenu fileMenu;
	private JMenu editMenu;
	private JMenuItem cloneItem;
	private JMenuItem moveUpItem;
	private JMenuItem moveDownItem;
	private JMenuItem moveLeftItem;
	private JMenuItem moveRightItem;
	private JMenuItem templateItem;

	/**
	 * Every command first checks pendingAction. A non-null value means another command is in
	 * progress, so this one beeps and does nothing. pendingAction is reset to null on every path
	 * that gets past this check.
	 */
	static void openStory(MainFrame2 window) {
		if (window.pendingAction != null) {
			System.out.println(window.pendingAction);
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		window.pendingAction = "Open A Story";
		window.fireChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
		window.fireChange("MESSAGE", null, "Opening a story...");
		// The FileDialog is created once and shared by all commands. Its start directory comes
		// from the save-dir system property, which falls back to the platform default directory
		// and is written back so later dialogs reuse it.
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
		window.fileDialog.setFilenameFilter(new StoryFileFilter());
		window.fileDialog.setFile("*.sto");
		// The window is de-iconified before the modal dialog is shown, so the dialog is not
		// parented to a minimised frame.
		window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
		window.fileDialog.setVisible(true);
		if (window.fileDialog.getFile() != null) {
			try {
				// This branch never runs. It only makes LoadException reachable in this try block,
				// so the catch clause below is legal Java.
				if (false) {
					throw (LoadException) null;
				}
				File file = new File(window.fileDialog.getDirectory(), window.fileDialog.getFile());
				// A ".sto" extension is appended when the chosen name lacks one. The extension
				// check is case-insensitive, so "A.STO" is kept as it is.
				if (!file.getName().toLowerCase().endsWith(".sto")) {
					file = new File(file.getAbsolutePath() + ".sto");
				}
				if (window.loadStory(file)) {
					Enumeration enumeration = window.boxes.items.elements();
					while (enumeration.hasMoreElements()) {
						((StoryBox) enumeration.nextElement()).onLoaded();
					}
					window.canvas.markSaved();
					window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
					// The next dialog starts in the folder of the last successfully loaded story.
					System.setProperty("ih.soft.api.gdmat.app.document.save.dir",
							file.getParentFile().getAbsolutePath());
				}
			} catch (LoadException e) {
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window,
						new StringBuilder("Failed to load story: ").append(e.getMessage()).toString(),
						GdMatApp.getDialogTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
		window.pendingAction = null;
	}

	static void saveStoryAs(MainFrame2 window) {
		try {
			// With no story open, NoStoryException is thrown before pendingAction is touched, so
			// no STARTED event is fired.
			if (window.story == null) {
				throw new NoStoryException();
			}
			if (window.pendingAction != null) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			window.pendingAction = "Save As";
			window.fireChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
			window.fireChange("MESSAGE", null, "Saving...");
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
						// This assumes the current file name contains ".sto". If it does not,
						// lastIndexOf returns -1 and substring throws.
						String baseName = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
						suggested = new File(current.getParentFile(), baseName);
					}
					window.fileDialog.setFile(suggested.getName());
				}
				window.fileDialog.setTitle("Save as");
				window.fileDialog.setMode(FileDialog.SAVE);
				StorySaveFileFilter filter = new StorySaveFileFilter();
				window.fileDialog.setFilenameFilter(filter);
				// This overwrites the suggested name set above with the "*.sto" pattern whenever
				// the dialog was just created.
				window.fileDialog.setFile("*.sto");
				window.fileDialog.setVisible(true);
				// Cancelling the dialog ends the command through CancelledException. The finally
				// block still resets pendingAction, and the exception reaches the caller.
				if (window.fileDialog.getFile() == null) {
					throw new CancelledException();
				}
				File file = new File(window.fileDialog.getDirectory(), window.fileDialog.getFile());
				String name = file.getName();
				if (!name.toLowerCase().endsWith(".sto")) {
					file = new File(file.getParentFile(), name + ".sto");
				}
				window.fileDialog.setFile(null);
				window.story.setFile(file.getAbsoluteFile());
				String fileName = file.getName();
				// The story name is the file name without its extension. For example, "Plot.sto"
				// gives "Plot".
				String title = fileName.substring(0, fileName.toLowerCase().lastIndexOf(".sto"));
				window.story.setName(title);
				window.story.save(file);
				// последний сохранённый файл идёт первым в списке недавних (не более 10)
				window.recentFiles.remove(file);
				// The file is removed first so it appears in the list only once. Re-saving "a.sto"
				// moves it to the front instead of adding a duplicate.
				window.recentFiles.add(0, file);
				if (window.recentFiles.size() > 10) {
					window.recentFiles.remove(10);
				}
				window.updateRecentMenu();
				Enumeration enumeration = window.boxes.items.elements();
				while (enumeration.hasMoreElements()) {
					((StoryBox) enumeration.nextElement()).onSaved();
				}
				window.canvas.markSaved();
				window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
				System.setProperty("ih.soft.api.gdmat.app.document.save.dir", file.getParentFile().getAbsolutePath());
				window.setTitle(GdMatApp.getAppName() + " " + GdMatApp.getVersion() + " - " + window.story.getName());
				// The auto-save timer is restarted so the next automatic save counts from this
				// manual save.
				if (window.autoSaver != null) {
					if (AutoSaver.isRunning(window.autoSaver)) {
						AutoSaver.stop(window.autoSaver);
					}
					AutoSaver.restart(window.autoSaver);
				}
			} finally {
				System.gc();
				window.fireChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
				window.pendingAction = null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static void cloneSelectedBoxes(MainFrame2 window) {
		if (window.story != null) {
			if (window.pendingAction != null) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			if (window.boxes == null || window.boxes.getSelected().length == 0) {
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window, "Select an editor box to execute clone operation on it.",
						GdMatApp.getDialogTitle(), JOptionPane.WARNING_MESSAGE);
				return;
			}
			window.pendingAction = "Clone Box";
			// The cast assumes getSelected() returns an EditorBox array. The selection is copied
			// into a local array here, before the loop changes which boxes are selected.
			EditorBox[] selected = (EditorBox[]) window.boxes.getSelected();
			window.fireChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
			window.fireChange("MESSAGE", null,
					new StringBuilder("Cloning selected box").append(selected.length < 2 ? "" : "es").append("...").toString());
			for (int i = 0; i < selected.length; i++) {
				EditorBox copy = null;
				try {
					copy = selected[i].duplicate();
					// The original box is deselected only if duplicate() succeeded. If duplicate()
					// throws, copy stays null and the user gets an error dialog, while the loop
					// goes on with the remaining boxes.
					window.boxes.setSelected(selected[i], false);
				} catch (Throwable e) {
					ErrorLog.start();
					ErrorLog.log(window.getClass(), e);
				}
				if (copy == null) {
					window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
					JOptionPane.showMessageDialog(window, "Failed to perform clone operation on the selected editor box.",
							GdMatApp.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
				} else {
					if (window.boxes == null) {
						window.boxes = new SelectionGroup();
					}
					window.boxes.add(copy);
					window.story.addBox((StoryBox) copy);
					window.canvas.add((StoryBox) copy);
					window.canvas.setLayer((StoryBox) copy, copy.getLayerIndex());
					// adjusting stays true for the whole loop and is cleared once after it. This
					// is also why boxes is read after the loop.
					window.boxes.adjusting = true;
					window.boxes.setSelected(copy, true);
					copy.placeAt(selected[i].getPosition(), window.canvas.getGridStep());
					window.canvas.validate();
					// Progress is a whole-number percentage. For example, with 3 boxes the values
					// sent are 33, 66 and 100.
					window.fireChange("PROGRESS", Integer.valueOf(-1), Integer.valueOf((i + 1) * 100 / selected.length));
				}
			}
			window.boxes.adjusting = false;
			window.pendingAction = null;
		}
	}

	static void showStartDialog(MainFrame2 window) {
		ActionChoiceDialog dialog = new ActionChoiceDialog(window);
		dialog.setLocationByPlatform(true);
		dialog.setVisible(true);
		// Choice codes 200 to 203 come from ActionChoiceDialog. Any other value, such as a closed
		// dialog, does nothing.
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
		window.fireChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
		window.fireChange("MESSAGE", null, "Opening a story template...");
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
		// The last template path is used only when the flag property is "true" and the path is
		// non-empty. Otherwise the dialog opens in the application templates folder.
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
				// This branch never runs. It only makes LoadException reachable, so the catch
				// clause below is legal Java.
				if (false) {
					throw (LoadException) null;
				}
				if (window.loadTemplate(new File(window.fileDialog.getDirectory(), window.fileDialog.getFile()))) {
					Enumeration enumeration = window.boxes.items.elements();
					while (enumeration.hasMoreElements()) {
						((StoryBox) enumeration.nextElement()).onLoaded();
					}
					window.canvas.markSaved();
					window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
					System.setProperty("ih.soft.api.gdmat.app.box.new.template.path",
							new File(window.fileDialog.getDirectory(), window.fileDialog.getFile()).getAbsolutePath());
					// The flag is set together with the path, so the next template dialog starts
					// where this template was found.
					System.setProperty("gdmat.template.path.set", "true");
				}
			} catch (LoadException e) {
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window,
						new StringBuilder("Failed to load template. ").append(e.getMessage()).toString(),
						GdMatApp.getDialogTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
		window.fileDialog.setDirectory(previousDir);
		window.fireChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
		window.pendingAction = null;
	}

	static void moveSelectionDown(MainFrame2 window) {
		// These move methods shift every box in the group by scrollStep pixels. With the default
		// step of 4, each call moves the boxes 4 pixels. boxes must be non-null here.
		Vector items = window.boxes.items;
		for (int i = 0; i < items.size(); i++) {
			StoryBox box = (StoryBox) items.get(i);
			box.setLocation(box.getX(), box.getY() + window.scrollStep);
			box.notifyMoved();
		}
		window.canvas.revalidateBoxes();
		window.scroller.refresh();
	}

	static void moveSelectionUp(MainFrame2 window) {
		Vector items = window.boxes.items;
		for (int i = 0; i < items.size(); i++) {
			StoryBox box = (StoryBox) items.get(i);
			box.setLocation(box.getX(), box.getY() - window.scrollStep);
			box.notifyMoved();
		}
		window.canvas.revalidateBoxes();
		window.scroller.refresh();
	}

	static void moveSelectionRight(MainFrame2 window) {
		Vector items = window.boxes.items;
		for (int i = 0; i < items.size(); i++) {
			StoryBox box = (StoryBox) items.get(i);
			box.setLocation(box.getX() + window.scrollStep, box.getY());
			box.notifyMoved();
		}
		window.canvas.revalidateBoxes();
		window.scroller.refresh();
	}

	static void moveSelectionLeft(MainFrame2 window) {
		Vector items = window.boxes.items;
		for (int i = 0; i < items.size(); i++) {
			StoryBox box = (StoryBox) items.get(i);
			box.setLocation(box.getX() - window.scrollStep, box.getY());
			box.notifyMoved();
		}
		window.canvas.revalidateBoxes();
		window.scroller.refresh();
	}

	static void openRecent(MainFrame2 window, File file) {
		window.openRecentFile(file);
	}

	static void importImage(MainFrame2 window) {
		if (window.pendingAction != null) {
			System.out.println(window.pendingAction);
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		// Unlike the other commands, import never sets pendingAction, but it does reset it to null
		// at the end.
		window.fireChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
		window.fireChange("MESSAGE", null, "Import image...");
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
				// This branch never runs. It only makes LoadException reachable, so the catch
				// clause below is legal Java.
				if (false) {
					throw (LoadException) null;
				}
				window.loadImage(new File(window.fileDialog.getDirectory(), window.fileDialog.getFile()));
				window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
			} catch (LoadException e) {
				ErrorLog.start();
				ErrorLog.log(MainFrame2.class, e);
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window,
						new StringBuilder("Failed to load image: ").append(e.getMessage()).toString(),
						GdMatApp.getDialogTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
		window.pendingAction = null;
	}

	static void exportPng(MainFrame2 window) {
		try {
			if (window.story == null) {
				throw new NoStoryException();
			}
			if (window.pendingAction != null) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			window.pendingAction = "Export Visible Canvas to PNG";
			window.fireChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
			window.fireChange("MESSAGE", null, "Exporting...");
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
					// This suggested path is replaced by the "*.png" pattern a few lines below.
					window.fileDialog.setFile(suggested.getAbsolutePath());
				}
				window.fileDialog.setTitle("Export to PNG...");
				window.fileDialog.setMode(FileDialog.SAVE);
				window.fileDialog.setFilenameFilter(new PngFileFilter());
				window.fileDialog.setFile("*.png");
				window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
				window.fileDialog.setVisible(true);
				if (window.fileDialog.getFile() == null) {
					throw new CancelledException();
				}
				File file = new File(window.fileDialog.getDirectory(), window.fileDialog.getFile());
				String name = file.getName();
				if (!name.toLowerCase().endsWith(".png")) {
					file = new File(file.getParentFile(), name + ".png");
				}
				window.fileDialog.setFile(null);
				// The image is the canvas's full current size with an alpha channel. For example,
				// an 800x600 canvas gives an 800x600 PNG.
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
				// The frame is drawn at width-1 and height-1 so the one-pixel border stays inside
				// the image bounds.
				graphics.drawRect(0, 0, window.canvas.getWidth() - 1, window.canvas.getHeight() - 1);
				graphics.dispose();
				OutputStream stream = null;
				try {
					// If writing fails, the stream is closed quietly and the original exception is
					// rethrown. Close errors are ignored on both paths, including the second close
					// after success.
					stream = new FileOutputStream(file);
					ImageIO.write(image, "png", stream);
					stream.flush();
					stream.close();
					window.showExported(file);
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
				window.fireChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
				window.pendingAction = null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static void saveTempCopy(MainFrame2 window) {
		try {
			if (window.story == null) {
				throw new NoStoryException();
			}
			// This method never checks or sets pendingAction, so it can run while another
			// operation is marked as pending.
			window.fireChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
			window.fireChange("MESSAGE", null, "Saving current story...");
			try {
				File current = window.story.getFile();
				File dir;
				if (current == null) {
					dir = GdMatApp.getWorkDir();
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
				// Both branches create the same file in targetDir. createNewFile() does not fail
				// if the file already exists; save() below then writes into it.
				if (!GdMatApp.isAltTempMode()) {
					(tempFile = new File(targetDir, tempName)).createNewFile();
				} else {
					(tempFile = new File(targetDir, tempName)).createNewFile();
				}
				// The temp file is recorded on the story before saving, so the story knows its
				// temp copy even if save() throws. In that case the finally block still fires
				// DONE.
				window.story.setTempFile(tempFile.getAbsoluteFile());
				window.story.save(tempFile);
				if (window.autoSaver != null) {
					if (AutoSaver.isRunning(window.autoSaver)) {
						AutoSaver.stop(window.autoSaver);
					}
					AutoSaver.restart(window.autoSaver);
				}
			} finally {
				System.gc();
				window.fireChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Пробрасывает любое исключение, не объявляя его
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the original exception object,
		// checked or not, propagates as it is. The RuntimeException return type only lets callers
		// write "throw sneakyThrow(...)" so the compiler sees the branch end; the method never
		// returns normally.
		throw (T) thrown;
	}
}
