package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;
import ih.soft.app.gui.component.Editor;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.event.ChangeListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

// The application's main window. Property change events sent to it update the canvas, zoom
// and font controls, the selection and the auto-save, and open dialogs for images and links.
public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener {

	/** App instance */
	final GdMatApp app;
	
	/** Canvas to display and organize text boxes */
	final CanvasPanel canvas;
	
	final CanvasPane scroller;
	
	final ColorChooserDialog canvasColorDialog;
	
	final JButton primaryButton;
	
	/** Property Change Support */
	private PropertyChangeSupport changeSupport;
	
	private int nextX = 0;
	private int mode = 0;
	
	/** Selected text boxes */
	SelectionGroup boxes = null;
	
	private int selection = -1;
	private int scale = 1;
	private int step = 1;
	private int columnOffset = 0;
	private int rowOffset = 0;
	
	/** Current story */
	StoDocument story = null;
	
	/** Story description dialog */
	StoryDescriptionDialog descriptionDialog = null;
	
	/** Find-replace dialog */
	FindReplaceDialog findReplaceDialog;
	
	/** AutoSaver */
	AutoSaver autoSaver = null;
	
	Timer timer = null;
	
	Timer dragTimer = null;
	
	/** Scroll step */
	int scrollStep = 4;
	
	/** State of link task */
	boolean linkOpening;
	
	private JButton addImageButton;
	JButton backgroundResetButton;
	private JMenuItem exportMenuItem;
	private JMenuItem fontNameItem;
	private JMenu editMenu;
	JLayeredPane layeredPane;
	private JCheckBoxMenuItem italicItem;
	private JMenuItem saveMenuItem;
	private JMenuItem printMenuItem1;
	private JMenuItem exportMenuItem2;
	private JMenuItem printMenuItem;
	private JMenuItem aboutMenuItem2;
	private JPopupMenu.Separator fileSeparator;
	private JPopupMenu.Separator jSeparator6;
	private JPopupMenu.Separator helpSeparator1;
	private JPopupMenu.Separator helpSeparator2;
	private JPopupMenu.Separator gridSeparator;
	private JPopupMenu.Separator editSeparator1;
	private JLabel messageLabel;
	private JMenuItem pasteItem2;
	private JMenuItem preferenceMenuItem2;
	private JMenuItem newWindowItem2;
	private JMenuItem exitMenuItem1;
	private JProgressBar progressBar;
	private JMenuItem saveAsItem;
	private JMenuItem openMenuItem1;
	JComboBox zoomCombo;
	private JLabel zoomLabel;
	JSlider zoomSlider;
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
	ToggleIconButton undoButton;
	ToggleIconButton redoButton;
	ToggleIconButton cutButton;
	ToggleIconButton copyButton;
	ToggleIconButton pasteButton;
	GridSpacingPanel gridButton;

	/**
	 * Property change event delegator
	 * @param pce property change event
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		String propertyName;
		if ((propertyName=pce.getPropertyName())==null) {
			return;						// Ignore if unknown
		}
		// Names are matched in upper case, so the lowercase "started" and "message" sent elsewhere
		// in this class still match STARTED and MESSAGE.
		propertyName = propertyName.toUpperCase();
		if ("ZOOM".equals(propertyName)) {
			int zoom = (Integer) pce.getNewValue();
			zoomLabel.setText(zoom+"%");
		    // The slider's change listeners are detached while it is set to the new zoom, so this
		    // update does not fire a fresh zoom change and loop back here. They are re-added in
		    // their original order afterwards.
		    final ChangeListener[] listeners = zoomSlider.getChangeListeners();
		    for (int i=0; i<listeners.length; i++) {
		        zoomSlider.removeChangeListener(listeners[i]);
		    }
		    zoomSlider.setValue(zoom);
		    for (int i=0; i<listeners.length; i++) {
		        zoomSlider.addChangeListener(listeners[i]);
		    }
		    // The zoom is stored on the story even when no selection group or canvas exists yet.
		    // The canvas itself is updated only when both are present.
		    if (this.story!=null) {
			    this.story.setZoom(zoom);
		    }
		    if (boxes!=null && canvas!=null) {
		    	// A negative zoom reaches the canvas as 2, but the label, slider and story keep
		    	// the raw value.
		    	if (zoom<0) { zoom = 2; } // Negative zoom falls back to 2
		    	canvas.setZoomPercent(zoom);
		    }
		} else if ("ADD_BOX".equals(propertyName)) {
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
			textBox.onLayoutChanged();
			scroller.setItems(null, null);
		} else if ("CANVAS_BACKGROUND".equals(propertyName)) {
			final Color backColor = (Color) pce.getNewValue();
			if (backColor!=null) {
				// The colour is also recorded as a hex system property, so it is visible to code
				// that reads the system properties.
				System.setProperty("ih.soft.api.gdmat.story.back.color", GdMatApp.toHexColor(backColor));
				canvas.setBackground(backColor);
				backgroundResetButton.repaint();
			}
		} else if ("CANVAS_BACKGROUND_CHANGED".equals(propertyName)) {
			final Color backColor = (Color) pce.getNewValue();
			if (backColor!=null && scroller!=null) {
				final Color darker = backColor.darker();
				// The scroller gets a darker, translucent version of the background colour. An
				// alpha of 77 out of 255 is about 30% opacity.
				scroller.setBackground(new Color(darker.getRed(), darker.getGreen(), darker.getBlue(), 77));
				layeredPane.repaint();
			}
		} else if ("FOCUS_CHANGED".equals(propertyName)) {
		} else if ("SHOW_PREFERENCE".equals(propertyName)) {
			showApplicationPreferences();
		} else if ("PROGRESS".equals(propertyName)) {
			int value = ((Integer) pce.getNewValue()).intValue();
			// The bar leaves indeterminate mode before the value is applied, so the numeric
			// progress actually shows.
			if (progressBar.isIndeterminate()) {
				progressBar.setIndeterminate(false);
			}
			progressBar.setValue(value);
			progressBar.setVisible(true);
		} else if ("STARTED".equals(propertyName)) {
			// The bar is reset to 0 and hidden before it switches to indeterminate mode. It is
			// then shown again so it reappears in the busy state.
			progressBar.setValue(0);
			progressBar.setVisible(false);
			progressBar.setIndeterminate(true);
			progressBar.setVisible(true);
		} else if ("DONE".equals(propertyName)) {
			progressBar.setIndeterminate(false);
			progressBar.setValue(0);
			progressBar.setVisible(false);
			// Finishing a task also clears the status message.
			messageLabel.setText("");
		} else if ("MESSAGE".equals(propertyName)) {
			Object message = pce.getNewValue();
			messageLabel.setText(message!=null? message.toString() : "");
		} else if ("FONT_DIALOG".equals(propertyName)) {
		} else if ("LOAD_INTO_CANVAS".equals(propertyName)) {
			// The story is replaced before any boxes are attached. Every later step reads the new
			// story's canvas, margins and boxes.
			this.story = (StoDocument) pce.getNewValue();
			
			story.setCanvas(canvas);
			story.setPrintSettings(this);
			
			// The background colour is built from the story's left, right and top margins, used as
			// red, green and blue. Each margin must therefore lie in 0..255, or the Color
			// constructor throws.
			notifyChange("CANVAS_BACKGROUND", null, new Color(story.getLeftMargin(), story.getRightMargin(), story.getTopMargin()));
			
			// This local array hides the selection-group field. Inside this branch, "this.boxes"
			// is the group and "boxes" is the story's array.
			final Box[] boxes = story.getBoxes();
			
			this.scroller.setArea(new Rectangle(canvas.getWidth(), canvas.getHeight()));
			
			
			// The selection field is the loop index, so after loading it equals the number of
			// boxes (0 for an empty story). The group is cleared first and then taken from the
			// first box's style.
			for (selection=0, this.boxes=null; selection<boxes.length; selection++) {
				((TextBox) boxes[selection]).setHost(this);
				((TextBox) boxes[selection]).getEditorPane().setCaretPosition(0);
				// Each box's stroke width is set to its position in the story: the first box gets
				// 0, the second 1, and so on.
				boxes[selection].setStrokeWidth(selection);
				if (this.boxes==null) {
					this.boxes = boxes[selection].getStyle();
				}
				((TextBox) boxes[selection]).refreshZoom();
				canvas.add((TextBox) boxes[selection]);
				if (boxes[selection].isLocked()) {
					// Locked boxes go on the drag layer, which stays above all others. Unlocked
					// boxes are layered by their left value.
					canvas.setLayer((TextBox) boxes[selection], JLayeredPane.DRAG_LAYER.intValue());
				} else {
					canvas.setLayer((TextBox) boxes[selection], ((TextBox) boxes[selection]).getLeft());
				}
				boxes[selection].refresh();
			}
			// An empty story, or one whose first box has no style, still ends up with a non-null
			// selection group.
			if (this.boxes==null) {
				this.boxes = new SelectionGroup();
			}
			
			canvas.validate();
			
			gridButton.setEnabled(true);
			
			// With nothing selected, focus goes to the canvas. Otherwise listeners are told about
			// the selection and each selected box's editor asks for focus, so the last one wins.
			if (this.boxes.getSelected().length==0) {
				canvas.requestFocus();
			} else {
				notifyChange("EDITOR_SELECTION_CHANGED", null, this.boxes.getSelected());
				Box[] all = this.boxes.getSelected();
				for (int i=0; i<all.length; i++) {
					((TextBox) all[i]).getEditorPane().requestFocus();
				}
			}
			
			setEditingEnabled(true);
			
			int x2 = canvas.getX2(), y2=canvas.getY2();
			Point topleft, bottomright;
			// The top-left corner is clamped to at most (0,0), so the map area always includes the
			// origin. For example, boxes starting at (40,-10) give (0,-10).
			if ((topleft=scroller.topLeft(boxes)).x>0) {
				topleft.x = 0;
			}
			if (topleft.y>0) {
				topleft.y = 0;
			}
			// The bottom-right corner is pushed out to at least the layered pane's size minus one.
			// For a 800x600 pane and boxes ending at (500,900), that gives (799,900).
			if ((bottomright=scroller.bottomRight(boxes)).x<layeredPane.getWidth()-1) {
				bottomright.x = layeredPane.getWidth()-1;
			}
			if (bottomright.y<layeredPane.getHeight()-1) {
				bottomright.y = layeredPane.getHeight()-1;
			}
			Rectangle rect = MainFrame2.boundsOf(topleft, bottomright);
			// The canvas extent is never smaller than the bounds just computed. For example, a
			// 400-wide canvas with bounds 800 wide uses 800.
			if (x2<rect.width) {
				x2 = rect.width;
			}
			if (y2<rect.height) {
				y2 = rect.height;
			}
			
			// The map receives the group's items and an area anchored at the clamped top-left
			// corner.
			scroller.setItems(this.boxes.items, new Rectangle(topleft, new Dimension(x2, y2)));
			backgroundResetButton.repaint();
		} else if ("ZOOM_ELEMENT".equals(propertyName)) {
			int zoom = (Integer) pce.getNewValue();
			// The editing and story controls are disabled only if the slider was still enabled, so
			// repeated events do not repeat that work.
			if (zoomSlider.isEnabled()) {
				setEditingEnabled(false);
				setStoryControlsEnabled(false);
			}
			
		    // The combo's item listeners are detached while its text is synced, so the sync does
		    // not fire a new zoom selection. The combo shows the slider value as it was before the
		    // slider is set to the new zoom below.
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
			// The focused box is kept in a static field of CanvasPanel, so all code that reads it
			// sees the same selection. It may be null.
			CanvasPanel.sharedBox = MainFrame2.focusedBox((Box[])pce.getNewValue());
			// Text controls are enabled only for a focused non-image box.
			setStoryControlsEnabled(CanvasPanel.sharedBox!=null && !(CanvasPanel.sharedBox instanceof ImageBox));
			if (findReplaceDialog!=null) {
				findReplaceDialog.selectEditor(!(CanvasPanel.sharedBox instanceof ImageBox)? CanvasPanel.sharedBox : null);
			}
			if (CanvasPanel.sharedBox!=null) {
				if (!(CanvasPanel.sharedBox instanceof ImageBox)) {
					boldButton.setSelected(CanvasPanel.sharedBox.isBold());
					italicButton.setSelected(CanvasPanel.sharedBox.isItalic());
					underlineButton.setSelected(CanvasPanel.sharedBox.isUnderline());
					// The four alignment buttons reflect box flags here: left for wrap text,
					// center for auto wrap, right for fixed size and justify for hidden.
					leftAlignButton.setSelected(CanvasPanel.sharedBox.isWrapText());
					centerAlignButton.setSelected(CanvasPanel.sharedBox.isAutoWrap());
					rightAlignButton.setSelected(CanvasPanel.sharedBox.isFixedSize());
					justifyAlignButton.setSelected(CanvasPanel.sharedBox.isHidden());
					notifyChange("FONT_NAME_UPDATE", null, CanvasPanel.sharedBox.getFontFamily());
					notifyChange("FONT_SIZE_UPDATE", null, Integer.valueOf(CanvasPanel.sharedBox.getFontSize()));
					fontColorButton.setUnderlineColor(CanvasPanel.sharedBox.getFontColor());fontColorButton.repaint();
					highlightButton.setUnderlineColor(CanvasPanel.sharedBox.getHighlightColor());
					highlightButton.setCheckColor(CanvasPanel.sharedBox.getHighlightColor());
					highlightButton.repaint();
				} else if (CanvasPanel.sharedBox instanceof ImageBox) {
					// For an image box, only the back and border colour buttons are left enabled.
					setStoryControlsEnabled(false);
					backColorButton.setEnabled(true);
					borderColorButton.setEnabled(true);
				}
				// Set undo and redo actions
				final ResourceMap map = Application.getInstance(GdMatApp.class).getContext().getResourceMap(Editor.class);
				// The undo and redo buttons are rebound to the focused box's own undo manager. The
				// icons are set again after setAction, because an action can replace a button's
				// icon.
				undoButton.setAction(CanvasPanel.sharedBox.getUndoManager().getUndoAction());
				undoButton.setIcon(map.getImageIcon("undo.icon"));
				undoButton.setEnabled(CanvasPanel.sharedBox.getUndoManager().canUndo());
				redoButton.setAction(CanvasPanel.sharedBox.getUndoManager().getRedoAction());
				redoButton.setIcon(map.getImageIcon("redo.icon"));
				redoButton.setEnabled(CanvasPanel.sharedBox.getUndoManager().canRedo());
			}
			scroller.getParent().repaint();
		} else if ("RESTART_AUTO_SAVER".equals(propertyName)) {
			if (autoSaver!=null) {
				// Restarting stops a running saver first, so only one schedule is active.
				if (autoSaver.isRunning()) {
					autoSaver.stop();
				}
				autoSaver.start();
			}
		} else if ("BOLD_PROPERTY".equals(propertyName)) {
			// The old value carries the button state to restore. The new value carries the action
			// event that is re-sent through the button's first action listener, stamped with the
			// current time. The button must have at least one action listener.
			boolean old = ((Boolean) pce.getOldValue()).booleanValue();
			ActionEvent action = (ActionEvent) pce.getNewValue();
			boldButton.getActionListeners()[0].actionPerformed(
					new ActionEvent(boldButton, action.getID(), action.getActionCommand(), 
					System.currentTimeMillis(), action.getModifiers()));
			// The button's state is set back to the old value after the listener runs, because the
			// listener may have toggled it.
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
			// The font size moves one entry down the list. Nothing happens at the last entry, and
			// likewise at index 0 in the decrease case.
			int index = fontSizeBox.getSelectedIndex();
			index++;
			if (index<fontSizeBox.getItemCount()) {
				fontSizeBox.setSelectedIndex(index);
			}
		} else if ("DEC_SIZE_PROPERTY".equals(propertyName)) {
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
				final Color color = (Color) pce.getNewValue();
				// Set font color of selected text range
				SimpleAttributeSet attr = new SimpleAttributeSet();
				// The colour is applied to the selected range without replacing its other
				// attributes (replace is false). It is also stored on the box.
				StyleConstants.setForeground(attr, color);
				((JTextPane) CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(attr, false);
				CanvasPanel.sharedBox.setFontColor(color);
				
				// Update font color input
				fontColorButton.setUnderlineColor(color);fontColorButton.repaint();
			}
		} else if ("HIGHLIGHT_PROPERTY".equals(propertyName)) {
			if (CanvasPanel.sharedBox!=null) {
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
				final String newFontName =(String) pce.getNewValue();
				// Update if different to current selection
				if (newFontName.equals(fontNameBox.getSelectedItem().toString())) {
					return;
				}
			    // Listeners are detached so that selecting the font here does not echo back as a
			    // user font change.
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
				int newFontSize = ((Integer) pce.getNewValue()).intValue();
				// The same guard and listener detach are used for the size combo, which must hold
				// Integer items.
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
			// This event carries the name as its old value and the email as its new value. The
			// alert property is cleared.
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
					// Each stream is nulled right after it is closed, so the finally block only
					// cleans up streams that an exception left open.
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
			ImageImportDialog dlg = new ImageImportDialog(this);
			dlg.setWidth(result.size.width);
			dlg.setHeight(result.size.height);
			int max = result.size.width<=800? result.size.width : result.size.height;
			dlg.setBackground(result.background);
			dlg.setImageType(result.imageType);
			dlg.setVisible(true);
			// A result of 1 means the dialog was accepted. Only then are the background and
			// rescale width written back into the settings object passed in.
			if (dlg.getResult()==1) {
				result.background = dlg.getBackground();
				result.rescaleWidth= dlg.getRescaleWidth();
			} else {
				// A cancel is reported by throwing from this listener. The exception propagates to
				// whoever fired the event.
				throw new RuntimeException("Image loading aborted.");
			}
		} else if ("GRID_SPACE".equals(propertyName)) {
			final int newGridSize = ((Integer) pce.getNewValue()).intValue();
			if (canvas!=null) {
				canvas.setGridSize(newGridSize);
			}
			// Both change and item listeners are detached while the grid value is set, so the
			// update is not re-fired. They are restored afterwards.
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
			// The busy indicator and message are raised before the dialog opens. DONE is fired at
			// the end whether or not a link was found.
			notifyChange("started", Boolean.valueOf(false), Boolean.valueOf(true));
			notifyChange("message", null, "Editing link...");
			// Get starting and ending positions for the link selection
			Map.Entry link = textBox.findLinkAt(textBox.getEditorPane().getCaretPosition());
			if (link!=null) {
				final JEditorPane editor = textBox.getEditorPane();
				// The link's key holds the start offset in "row" and the end offset in "column".
				// The display text is the document span between them.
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
				// A result of 0 means the edit was confirmed.
				if (hyperEditor.getResult()==0) {
					try {
						UndoManager undo;
						// Recording is switched on around the insert so it lands in the undo
						// history, and pending edits are cleared before and after.
						if ((undo=textBox.getUndoManager())!=null) {
							undo.clearPending();
							undo.setRecording(true);
						}
						// Get current style attributes and insert the link text
						SimpleAttributeSet attr = new SimpleAttributeSet();
						// The inserted text takes the logical, paragraph and character attributes
						// found at the link start, then the foreground is forced to blue.
						attr.addAttributes(((StyledDocument)editor.getDocument()).getLogicalStyle(fromPos));
						attr.addAttributes(((StyledDocument)editor.getDocument()).getParagraphElement(fromPos).getAttributes());
						attr.addAttributes(((StyledDocument)editor.getDocument()).getCharacterElement(fromPos).getAttributes());
						attr.addAttribute(StyleConstants.Foreground, Color.BLUE);
						// The new display text is inserted at the start offset. The old span is
						// selected but not removed here.
						editor.select(fromPos, toPos);
						editor.getDocument().insertString(fromPos, hyperEditor.getDisplayText(), attr);
						if (undo!=null) {
							undo.setRecording(false);
							undo.clearPending();
						}
					} catch (Throwable t) {
						ErrorLogger.getInstance();
						ErrorLogger.log(MainFrame2.class, t);
						Toolkit.getDefaultToolkit().beep();
					}
				}
			}
			firePropertyChange("DONE", false, true);
		} else if ("OPEN_LINK".equals(propertyName)) {
			// While a link is already opening, further open requests are dropped.
			if (linkOpening) {
				return;
			}
			TextBox textBox = (TextBox) pce.getNewValue();
			notifyChange("started", Boolean.valueOf(false), Boolean.valueOf(true));
			notifyChange("message", null, "Opening link in a browser...");
			// Open the link in a browser on a separate thread
			Runnable task = new LinkOpenTask(this, textBox);
			Thread linkOpener = new Thread(task);
			// The link opens on its own thread at priority 2, below the default of 5, so the event
			// thread is not blocked.
			linkOpener.setPriority(2);
			linkOpener.start();
		}
	}

	
	
}
