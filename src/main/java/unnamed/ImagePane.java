/*
 * Text pane used as an image viewer: setImage shrinks the source to a size limit, setRotation
 * renders that copy rotated and resizes the editor's box around it, updateLayout fits the rotated
 * bitmap to the box on each resize, and paintComponent draws it with pan, alignment, flips,
 * opacity and the editor's zoom. Mouse, key and resize listeners added in the constructor share
 * this pane's fields to switch between forwarding input to the parent and panning. setImage must
 * run before setRotation, and attachEditor before layout, painting or alignment, which read the
 * editor's box.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JTextPane;

/**
 * Pane that shows a scaled, rotated and pannable image inside an image box.
 */

public final class ImagePane
extends JTextPane {
/**
 * Together with fitToWindow, selects one of updateLayout's four sizing modes: aspect fit to the
 * box, aspect kept from a width, stretch to the box, or kept size.
 */
protected boolean fitToPane = true;
protected boolean fitToWindow = true;
/**
 * Copy of the source limited to maxWidth by maxHeight; every rotation is rendered from it, not
 * from the source.
 */
protected BufferedImage scaledImage = null;
/**
 * The bitmap paintComponent draws; its size is the bounding box of the rotated scaled image.
 */
private BufferedImage rotatedImage = null;
protected int imageMode = -1;
protected boolean boxLimitEnabled = false;
/**
 * One limit serves both sides; it comes from a system property and falls back to 500.
 */
protected int maxWidth = -1,
maxHeight = -1;
private static final int preferredWidth = 640,
preferredHeight = 480;
/**
 * Changed by setImage only when the source exceeds the limit.
 */
protected float zoomFactor = 1;
/**
 * True forwards mouse input to the parent container; holding Alt sets it false so drags pan the
 * image.
 */
boolean normalCursor = true;
//layout values
protected int originalWidth = -1,
originalHeight = -1,
displayWidth = -1,
displayHeight = -1,
alignOffsetX = -1,
alignOffsetY = -1,
drawWidth = -1,
drawHeight = -1;
/**
 * Stay -1 until the first setImage sets them to 1; setRotation multiplies the display size by them
 * to get the draw size.
 */
protected float scaleX = -1,
scaleY = -1;
//horizontal: 1 = center, 2 = right; vertical: 1 = center, 4 = bottom; anything else keeps offset 0
private int horizontalAlign = 0,
verticalAlign = 3;
/**
 * Set by the mouse listener on press and release; dragMoved notes whether a drag actually changed
 * the pan.
 */
protected boolean dragging,
dragMoved;
/**
 * Last pointer position in pane coordinates; each drag adds the change from it to the pan.
 */
protected int lastMouseX = -1;
protected int lastMouseY = -1;
/**
 * Pan offset in unzoomed units, added to the alignment offset and then multiplied by the editor
 * zoom when painting.
 */
protected int panX = 0;
protected int panY = 0;
protected ImageBox editor = null;
TextUndoManager undoManager;

/**
 * Free rotation in degrees, to which the quarter-turn flags add 90 or -90; if both flags are set,
 * right wins.
 */
private double rotation = 0;
private boolean flippedHorizontally = false;
private boolean flippedVertically = false;
/**
 * Turned into an alpha of opacity/100 in paintComponent.
 */
private int opacity = 100; //percentage
private boolean rotatedRight = false;
private boolean rotatedLeft = false;

/**
 * Constructor
 */
public ImagePane() {
 super();
 Color canvasColor = Color.BLACK;
 //image size limit is always enabled
 this.boxLimitEnabled = true;
 if (this.boxLimitEnabled) {
  try {
   // parseInt throws on a missing or non-numeric property, so the catch falls back to 500.
   this.maxWidth = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.image.limit"));
   this.maxHeight = this.maxWidth;
  } catch (Throwable aThrowable) {
   this.maxWidth = 500;
   this.maxHeight = this.maxWidth;
  }
 }
 final ImagePane pane = this;
 this.setBorder(null);
 this.setContentType("text/rtf");
 this.setEditable(false);

 this.setName("Form");
 // All four listeners share this pane and coordinate through normalCursor, dragging and the pan
 // fields.
 this.addMouseListener(new PaneMouseListener(pane));
 this.addComponentListener(new PaneResizeListener(pane));
 this.addMouseMotionListener(new PaneDragListener(pane));
 this.addKeyListener(new PaneKeyListener(pane));
}

/**
 * attachEditor
 *
 * @param aEditor ImageBox
 */
public final void attachEditor(ImageBox aEditor) {
 this.editor = aEditor;
 new LocationStateEditor(this);
 // LocationStateEditor reads this manager when restoring a pan to decide the modified flag.
 this.undoManager = this.editor.getUndoManager();
}

/**
 * @param aImageMode int
 */
public final void setImageMode(int aImageMode) {
 this.imageMode = aImageMode;
}

public final void setImage(BufferedImage aImage) {
 // A null image clears both bitmaps but leaves the size fields; updateLayout then zeroes the drawn
 // size.
 if (aImage == null) {
  this.scaledImage = null;
  this.rotatedImage = null;
  return;
 }
 this.displayWidth = aImage.getWidth(null);
 this.displayHeight = aImage.getHeight(null);
 this.originalWidth = this.displayWidth;
 this.originalHeight = this.displayHeight;
 //image preferences
 ImageSettings preferences = new ImageSettings();
 preferences.size = new Dimension(this.displayWidth, this.displayHeight);
 preferences.imageType = this.imageMode;
 // A transparent pane reports a null background, matching setBackground's use of null for
 // transparency.
 preferences.background = !this.isOpaque() ? null :
  this.getBackground();
 if (this.editor != null) {
  try {
   // Listeners may fill in the preferences; their rescaleWidth becomes the new size limit, stored
   // in the system property so later panes read it too, and their background is applied to the
   // canvas.
   this.editor.fireEditorEvent(
    "IMAGE_PREFERENCE", null, preferences);
   System.setProperty("ih.soft.api.gdmat.app.box.image.limit", preferences.rescaleWidth + "");
   if (this.boxLimitEnabled) {
    try {
     this.maxWidth = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.image.limit"));
     this.maxHeight = this.maxWidth;
    } catch (Throwable aThrowable) {
     this.maxWidth = 500;
     this.maxHeight = this.maxWidth;
    }
   }
   this.editor.setCanvasColor(preferences.background);
  } catch (NullPointerException aException) { }
 }
 //reset display size to fit editor box size
 int width = this.displayWidth;
 int height = this.displayHeight;
 if (this.boxLimitEnabled) {
  // Worked example with limit 500: 1000x600 becomes 500x300, factor 2, zoomFactor 0.25; 800x1200
  // takes the height branch and becomes 333x500, factor about 2.4, zoomFactor about 0.17.
  if (this.displayWidth > this.maxWidth) {
   width = this.maxWidth;
   height = (int)(this.maxWidth * ((float)this.displayHeight/this.displayWidth));
   if (height > this.maxHeight) {
    height = this.maxHeight;
    width = (int)(this.maxHeight * ((float)this.displayWidth/this.displayHeight));
   }
   //compute zoom factor
   float factor = (float)this.displayWidth/width;
   this.zoomFactor = 1f/(factor*factor);
  } else if (this.displayHeight > this.maxHeight) {
   height = this.maxHeight;
   width = (int)(this.maxHeight * ((float)this.displayWidth/this.displayHeight));
   //compute zoom factor
   float factor = (float)this.displayWidth/width;
   this.zoomFactor = 1f/(factor*factor);
  }
 }
 this.displayWidth = width;
 this.displayHeight = height;
 //display to fit pane
 this.scaledImage = new BufferedImage(this.displayWidth, this.displayHeight, BufferedImage.TYPE_INT_ARGB);
 final Graphics2D context = this.scaledImage.createGraphics();
 applyRenderingHints(context);
 context.drawImage(aImage, 0, 0, this.displayWidth, this.displayHeight, null);
 context.dispose();
 // The scale is initialised only once, so a later image keeps a scale set earlier.
 if (this.scaleX == -1) {
  this.scaleX = 1f;
 }
 if (this.scaleY == -1) {
  this.scaleY = 1f;
 }
 // Resets the free angle to 0 but keeps the quarter-turn flags, rebuilding rotatedImage and the
 // box size for the new image.
 this.setRotation(0);
}

public final Image getScaledImage() {
 return this.scaledImage;
}

public final Image getRotatedImage() {
 return this.rotatedImage;
}

public final void setFitToPane(boolean aFillToPanelFlag) {
 this.fitToPane = aFillToPanelFlag;
}

public final boolean isFitToPane() {
 return this.fitToPane;
}

public final void setFitToWindow(boolean aFillToWindowFlag) {
 this.fitToWindow = aFillToWindowFlag;
}

public final boolean isFitToWindow() {
 return this.fitToWindow;
}

public final void setBackground(Color aColor) {
 this.setOpaque(aColor != null);
 if (aColor != null) super.setBackground(aColor);
}

/**
 * Finds the rotated image's bounding box by turning each corner about the centre in polar form and
 * keeping the minimum and maximum, then renders into a bitmap of that size; e.g. a 200x100 image
 * turned 90 degrees gives a bitmap about 101 wide and 201 high.
 */
public final void setRotation(double aAngle) {
 this.rotation = aAngle;
 double rotAngle = this.rotation + (this.rotatedRight ? 90 : this.rotatedLeft ? -90 : 0);
 int wOriginal = this.scaledImage.getWidth(),
     hOriginal = this.scaledImage.getHeight();
 //top left image corner:
 Point startPoint = new Point(-wOriginal / 2,
			       -hOriginal / 2);
 double oldPointCS = startPoint.distance(0, 0);

 double pointCSAngle = Math.atan2(startPoint.y, startPoint.x);
 double rotRad = Math.toRadians(rotAngle);
 // At zero the corners are kept exactly, with no rounding from the trigonometry.
 if (rotRad != 0) {
   startPoint.x = (int) (oldPointCS * Math.cos(pointCSAngle + rotRad));
   startPoint.y = (int) (oldPointCS * Math.sin(pointCSAngle + rotRad));
 }
 int minX = startPoint.x,
     minY = startPoint.y,
     maxX = startPoint.x,
     maxY = startPoint.y;

 //top right image corner
 startPoint = new Point(wOriginal / 2,
			 -hOriginal / 2);
 oldPointCS = startPoint.distance(0, 0);

 pointCSAngle = Math.atan2(startPoint.y, startPoint.x);
 rotRad = Math.toRadians(rotAngle);
 if (rotRad != 0) {
   startPoint.x = (int) (oldPointCS * Math.cos(pointCSAngle + rotRad));
   startPoint.y = (int) (oldPointCS * Math.sin(pointCSAngle + rotRad));
 }
 if (minX > startPoint.x) minX = startPoint.x;
 if (minY > startPoint.y) minY = startPoint.y;
 if (maxX < startPoint.x) maxX = startPoint.x;
 if (maxY < startPoint.y) maxY = startPoint.y;

 //bottom right image corner
 startPoint = new Point(wOriginal / 2,
			 hOriginal / 2);
 oldPointCS = startPoint.distance(0, 0);

 pointCSAngle = Math.atan2(startPoint.y, startPoint.x);
 rotRad = Math.toRadians(rotAngle);
 if (rotRad != 0) {
   startPoint.x = (int) (oldPointCS * Math.cos(pointCSAngle + rotRad));
   startPoint.y = (int) (oldPointCS * Math.sin(pointCSAngle + rotRad));
 }
 if (minX > startPoint.x) minX = startPoint.x;
 if (minY > startPoint.y) minY = startPoint.y;
 if (maxX < startPoint.x) maxX = startPoint.x;
 if (maxY < startPoint.y) maxY = startPoint.y;

 //bottom left image corner
 startPoint = new Point(-wOriginal / 2,
			 hOriginal / 2);
 oldPointCS = startPoint.distance(0, 0);

 pointCSAngle = Math.atan2(startPoint.y, startPoint.x);
 rotRad = Math.toRadians(rotAngle);
 if (rotRad != 0) {
   startPoint.x = (int) (oldPointCS * Math.cos(pointCSAngle + rotRad));
   startPoint.y = (int) (oldPointCS * Math.sin(pointCSAngle + rotRad));
 }
 if (minX > startPoint.x) minX = startPoint.x;
 if (minY > startPoint.y) minY = startPoint.y;
 if (maxX < startPoint.x) maxX = startPoint.x;
 if (maxY < startPoint.y) maxY = startPoint.y;

 // Counts both extremes inclusively, e.g. corners from -100 to 100 give 201.
 this.displayWidth = maxX - minX + 1;
 this.displayHeight = maxY - minY + 1;

 this.rotatedImage = new BufferedImage(this.displayWidth, this.displayHeight, BufferedImage.TYPE_INT_ARGB);
 final Graphics2D g2 = this.rotatedImage.createGraphics();
 applyRenderingHints(g2);
 AffineTransform oldTransform = g2.getTransform();
 // Moving the origin to the bitmap centre first makes the rotation turn the image about its
 // middle, the same point the corners were measured from.
 g2.translate(this.displayWidth / 2, this.displayHeight / 2);
 g2.transform(AffineTransform.getRotateInstance(Math.toRadians(rotAngle)));
 g2.drawImage(this.scaledImage, -wOriginal / 2, -hOriginal / 2, wOriginal, hOriginal, null);
 g2.setTransform(oldTransform);
 g2.dispose();
 // Alignment is reset here and recomputed later by updateLayout or the align setters.
 this.alignOffsetX = 0;
 this.alignOffsetY = 0;
 this.drawWidth = (int)(this.displayWidth * this.scaleX);
 this.drawHeight = (int)(this.displayHeight * this.scaleY);

 if (this.editor != null) {
   //keep the box centered on its previous position
   int x = this.editor.getBoxX() - ((this.drawWidth + 2 * TextBox.getBorderMargin()) - this.editor.getBoxWidth()) / 2,
       y = this.editor.getBoxY() - ((this.drawHeight + 2 * TextBox.getBorderMargin()) - this.editor.getBoxHeight()) / 2;
   // Example: a box at x 50 and width 120 whose new outer width is 160 moves to x 30, staying
   // centred.
   this.editor.setBoxX(x);
   this.editor.setBoxY(y);
   this.editor.setBoxWidth(this.drawWidth + 2 * TextBox.getBorderMargin());
   this.editor.setBoxHeight(this.drawHeight + 2 * TextBox.getBorderMargin());
 }
}

/**
 * applyRenderingHints
 *
 * @param aContext Graphics
 */
private static void applyRenderingHints(Graphics2D aContext) {
	 // Sets default hints explicitly, so any hints already on the passed Graphics are replaced.
	 aContext.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
	 aContext.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	 aContext.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
	}

  /**
   * updateLayout
   */
protected final void updateLayout() {
 // Runs on every resize; without an image it zeroes all sizes so nothing is drawn or aligned.
 if (this.rotatedImage == null) {
  this.displayWidth = 0;
  this.displayHeight = 0;
  this.drawWidth = 0;
  this.drawHeight = 0;
  return;
 }
 this.displayWidth = rotatedImage.getWidth();
 this.displayHeight = rotatedImage.getHeight();

 int w = displayWidth;
 int h = displayHeight;
 // The view is the box minus the border margin on each side.
 int viewWidth = this.editor.getBoxWidth() - (2*TextBox.getBorderMargin());
 int viewHeight = this.editor.getBoxHeight() - (2*TextBox.getBorderMargin());
 if (fitToPane) {
   // Both flags: fit within the view keeping aspect, e.g. 400x200 in a 300x300 view gives 300x150,
   // while 200x400 first gives 300x600, too tall, then 150x300.
   if (fitToWindow) {
     float factor = (float)h/w;
     w = viewWidth;
     h = (int)(w*factor);
     if (h > viewHeight) {
       factor = (float)displayWidth/displayHeight;
       h = viewHeight;
       w = (int)(h*factor);
     }
   } else {
     // Width comes from the last draw width, or 640 when none exists, and height follows the
     // image's aspect.
     float factor = (float)h/w;
     w = drawWidth != -1 ? drawWidth : preferredWidth;
     h = (int)(w*factor);
   }
 } else if (fitToWindow) {
  // fitToWindow alone stretches to fill the view, ignoring aspect.
  w = viewWidth;
  h = viewHeight;
 } else { //!fitToWindow && !fitToPane
     // Neither flag: the first layout caps each side at 640 by 480 separately, and later layouts
     // keep the last draw size.
     if (drawWidth == -1) {
         if (w > preferredWidth) {
           w = preferredWidth;
         }
         if (h > preferredHeight) {
           h = preferredHeight;
         }
     } else {
         w = drawWidth;
         h = drawHeight;
     }
 }
 // Offsets go negative when the image is larger than the view, e.g. right alignment of 400 in 300
 // gives -100.
 this.alignOffsetX =
  this.horizontalAlign == 1 ?
  (viewWidth - w) / 2 :
  this.horizontalAlign == 2 ?
  viewWidth - w : 0;
 this.alignOffsetY =
  this.verticalAlign == 1 ?
  (viewHeight - h) / 2 :
  this.verticalAlign == 4 ?
  viewHeight - h : 0;
 // Stored as the new draw size, which later layouts in the kept-size modes reuse.
 drawWidth = w;
 drawHeight = h;
}

/**
 * paintComponent
 *
 * @param g Graphics
 */
protected final void paintComponent(Graphics g) {
 Graphics2D context = (Graphics2D)g;
 Color oldColor = (Color)context.getColor();
 applyRenderingHints(context);
 Composite oldComposite = context.getComposite();
 // The composite is set before the background fill, so opacity applies to the background as well
 // as the image.
 context.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.opacity/100f));
 if (this.isOpaque()) {
  context.setColor(this.getBackground());
  context.fillRect(0, 0, this.getWidth(), this.getHeight());
 }

 //paint the image
 if (this.rotatedImage == null) {
  return;
 }
 // Position and size are scaled by the editor zoom; a flipped axis starts at the far edge with a
 // negative extent, e.g. drawWidth 100 at zoom 2 starts 200 right of the offset with width -200.
 context.drawImage(rotatedImage,
		   (int) ((panX + alignOffsetX) * this.editor.getZoomFactor()) + (!flippedHorizontally ? 0 : (int) (drawWidth * this.editor.getZoomFactor())),
		   (int) ((panY + alignOffsetY) * this.editor.getZoomFactor()) + (!flippedVertically ? 0 : (int) (drawHeight * this.editor.getZoomFactor())),
		   (int) (drawWidth * this.editor.getZoomFactor()) * (!flippedHorizontally ? 1 : -1),
		   (int) (drawHeight * this.editor.getZoomFactor()) * (!flippedVertically ? 1 : -1),
		   null
 	    );

 // Restores the shared Graphics state for whatever paints after this method.
 context.setColor(oldColor);
 context.setComposite(oldComposite);
}

public final void setOriginalWidth(int aOriginalWidth) {
 this.originalWidth = aOriginalWidth;
}

public final int getOriginalWidth() {
 return this.originalWidth;
}

public final void setOriginalHeight(int aOriginalHeight) {
 this.originalHeight = aOriginalHeight;
}

public final int getOriginalHeight() {
 return this.originalHeight;
}

public final int getDisplayWidth() {
 return this.displayWidth;
}

public final int getDisplayHeight() {
 return this.displayHeight;
}

public final int getPanX() {
 return this.panX;
}

public final void setPanX(int aPanX) {
 this.panX = aPanX;
}

public final int getPanY() {
 return this.panY;
}

public final void setPanY(int aPanY) {
 this.panY = aPanY;
}

public final int getDrawWidth() {
 return this.drawWidth;
}

public final void setDrawWidth(int aDrawWidth) {
 this.drawWidth = aDrawWidth;
}

public final int getDrawHeight() {
 return this.drawHeight;
}

public final void setDrawHeight(int aDrawHeight) {
 this.drawHeight = aDrawHeight;
}

public final float getScaleX() {
 return this.scaleX;
}

public final void setScaleX(float aScaleX) {
 this.scaleX = aScaleX;
}

public final float getScaleY() {
 return this.scaleY;
}

public final void setScaleY(float aScaleY) {
 this.scaleY = aScaleY;
}

/**
 * Derives the scale from the current sizes, e.g. drawing 300 of a 150 display width gives 2.
 */
public final void resetScaleX() {
 this.scaleX = (float) this.drawWidth /
     this.displayWidth;
}

public final void resetScaleY() {
 this.scaleY = (float) this.drawHeight /
     this.displayHeight;
}

public final int getHorizontalAlign() {
 return this.horizontalAlign;
}

public final void setHorizontalAlign(int aHorizontalAlign) {
 this.horizontalAlign = aHorizontalAlign;
 // Recomputes only the horizontal offset at once, from the current draw width, with the same rules
 // as updateLayout but no full layout.
 int viewWidth = this.editor.getBoxWidth() - (2 * TextBox.getBorderMargin());
 int viewHeight = this.editor.getBoxHeight() - (2 * TextBox.getBorderMargin());
 this.alignOffsetX =
  this.horizontalAlign == 1 ?
  (viewWidth - this.drawWidth) / 2 :
  this.horizontalAlign == 2 ?
  viewWidth - this.drawWidth : 0;
}

public final int getVerticalAlign() {
 return this.verticalAlign;
}

public final void setVerticalAlign(int aVerticalAlign) {
 this.verticalAlign = aVerticalAlign;
 int viewHeight = this.editor.getBoxWidth() - (2 * TextBox.getBorderMargin());
 viewHeight = this.editor.getBoxHeight() - (2 * TextBox.getBorderMargin());
 // Example: view height 300 and draw height 200 give 50 for centre and 100 for bottom.
 this.alignOffsetY =
  this.verticalAlign == 1 ?
  (viewHeight - this.drawHeight) / 2 :
  this.verticalAlign == 4 ?
  viewHeight - this.drawHeight : 0;
}

/**
 * setPan
 *
 * @param x int
 * @param y int
 */
final void setPan(int x, int y) {
  // Repaints at once, which drag panning relies on; values are in unzoomed units.
  this.panX = x;
  this.panY = y;
  this.repaint();
}

/**
 * setFlippedHorizontally
 *
 * @param flipHorizontally boolean
 */
public final void setFlippedHorizontally(boolean flipHorizontally) {
  // Stores the flag only; paintComponent applies it on the next paint.
  this.flippedHorizontally = flipHorizontally;
}

/**
 * setFlippedVertically
 *
 * @param flipVertically boolean
 */
public final void setFlippedVertically(boolean flipVertically) {
  this.flippedVertically = flipVertically;
}

/**
 * setRotatedRight
 *
 * @param rotatedRight boolean
 */
public final void setRotatedRight(boolean rotatedRight) {
  // Takes effect at the next setRotation, which adds 90 degrees, and wins over rotatedLeft.
  this.rotatedRight = rotatedRight;
}

/**
 * setRotatedLeft
 *
 * @param rotatedLeft boolean
 */
public final void setRotatedLeft(boolean rotatedLeft) {
  // Also applied at the next setRotation, as -90 degrees, but only when rotatedRight is not set.
  this.rotatedLeft = rotatedLeft;
}

/**
 * setOpacity
 *
 * @param opacity int
 */
public final void setOpacity(int opacity) {
  // Must stay within 0 to 100, since AlphaComposite.getInstance rejects alpha outside 0 to 1.
  this.opacity = opacity;
}

/**
 * getOpacity
 *
 * @return int
 */
public final int getOpacity() {
  return this.opacity;
}
}
