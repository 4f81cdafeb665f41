package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.Timer;

public class MainFrame2 extends JFrame   implements  MRJQuitHandler, PropertyChangeListener
{
    String pendingAction;
    SelectionGroup boxes;
    private int nextX;
    private int nextY;
    private int columnOffset;
    private int rowOffset;
    private int step = 1;
    private int scale = 1;
    private int selection = -1;
    int scrollStep = 4;
    StoDocument story;
    final CanvasPanel canvas;
    final CanvasPane scroller;
    final GdMatApp app;
    private JMenuItem copyMenuItem;
    private ButtonGroup buttonGroup;
    private JMenuItem deleteMenuItem;
    private JMenuItem pasteMenuItem;
    private PropertyChangeSupport changeSupport;
    JSlider zoomSlider;
    private JMenu editMenu;
    private JMenuItem undoMenuItem;
    JLayeredPane layeredPane;
    Timer autoScrollTimer;
    Timer timer;
    private JMenuItem selectAllMenuItem;
    private JCheckBoxMenuItem gridMenuItem;
    private JMenuItem saveMenuItem;
    private JMenuItem closeMenuItem;
    JButton bottomButton;
    JButton leftButton;
    JButton rightButton;
    JButton topButton;

    
    /* Imports the given image file into a new image box on the story */
    private void addImageBox(File f)
    {    
        // if the story document is not open request user to create a story document
        if(story == null)
        {  
          // Clears only the iconified bit so the dialog is shown over a visible window while the
          // maximized state is kept.
          setExtendedState(getExtendedState() & ~JFrame.ICONIFIED);
          JOptionPane.showMessageDialog(this,
             "Please create an sto document to add image box. Action aborted.", 
             GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
          return;  
        }
        // Only one action runs at a time; a drop in progress may still add a box, anything else
        // beeps and is ignored.
        if(pendingAction != null && !pendingAction.equals("Handle Drop"))
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        pendingAction = "Add Image Editor Box";
        if(boxes == null)
          boxes = new SelectionGroup();
        // An empty group restarts the cascade at the origin; the 30 added below puts the first box
        // at (30, 30).
        if(!boxes.items.elements().hasMoreElements())
          nextY = nextX = 0;
        Rectangle r = canvas.getBounds();
        // Appending "" turns a missing property into the text "null", which parseBoolean reads as
        // false, so the box colour property is used unless the same-colour flag is set to true.
        String sameColor = System.getProperty("ih.soft.api.gdmat.app.box.same.color")+"";
        boolean b = Boolean.parseBoolean(sameColor);
        Color back; 
	nextX += 30;
        nextY += 30;
	ImageBox x = new ImageBox(nextX, nextY, this); 
        try{
            if(!b)
               back = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.app.box.back.color")));
            else
               back = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        
        }catch(Throwable e)
        {
           e.printStackTrace();
           back = Color.WHITE;
        }
        x.setCanvasColor(back);
        // The second call clears the colour just set, so the box ends with a null canvas colour
        // whatever the properties say; the lookup above only decides which property is parsed and
        // logged on failure.
        x.setCanvasColor((Color) null);
  	x.setName((new StringBuilder("imageEditorBox")).append(selection+1).toString());
  	x.setStrokeWidth(selection+1);
	x.setLayer3(0);
	// cascade new boxes; move to the next column or row when the box would leave the canvas
	if(x.getHeight3() < r.width && x.getRotation() < r.height)
        {
          int x1 = nextX+x.getHeight3()-1;
          int y1 = nextY+x.getRotation()-1;
          if(x1 < r.x+r.width-1 && y1 < r.y+r.height-1)
          {
            nextX += 0;
            nextY += 0;
          }
          else
          {
           // Moves one column right: with scale 2 and columnOffset 100, nextX is r.x + 160.
           scale++;
           columnOffset += 100;
           nextX = r.x+(scale*30)+columnOffset;
           nextY = r.y+(step*30)+rowOffset;
           if(nextX+x.getHeight3()-1 >= r.x+r.width-1)
           {
             // When the next column would pass the right edge, start a new row at the left; step 2
             // and rowOffset 100 give nextY = r.y + 160.
             step++;
             rowOffset += 100;
             scale = 1;
             columnOffset = 0;
             nextX = r.x+(scale*30)+columnOffset;
             nextY = r.y+(step*30)+rowOffset;
             if(nextY+x.getRotation()-1 >= r.y+r.height-1)
             {
               // When the new row would pass the bottom edge, the cascade wraps back to (r.x + 30,
               // r.y + 30).
               step = 1;
               scale = 1;
               columnOffset = 0;
               rowOffset = 0;
               nextX = r.x+(step*30)+columnOffset;
               nextY = r.y+(step*30)+rowOffset;
             }
           }
          }
        }
  	x.setBoxX(nextX);
	x.setBoxY(nextY);
        try{
          x.loadImage(f);
        }catch(OutOfMemoryError ex)
        {   
            x.onLayoutChanged();
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, ex);
            setExtendedState(getExtendedState() & ~JFrame.ICONIFIED);
            JOptionPane.showMessageDialog(this,
             "Failed to import the selected image due to OutOfMemoryError. Please\ndelete any unused images to load new ones and try importing again.",
             GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }catch(Throwable ex)
        {
           x.onLayoutChanged();
           ErrorLogger.getInstance();
           ErrorLogger.log(MainFrame2.class, ex);
           setExtendedState(getExtendedState() & ~JFrame.ICONIFIED);
           JOptionPane.showMessageDialog(this,
              "Failed to import the selected image. "+ex.getMessage(),
              GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
        // A box whose image failed to load is dropped here and never added to the group, canvas or
        // story; pendingAction is cleared so later actions are not blocked.
        if(x.getCanvas()==null || x.getCanvas().clampToItems() == null)
        {
          pendingAction = null;
          return;
        }
        boxes.add(x);
  	canvas.add(x);
        canvas.setLayer(x, x.getLeft());
  	story.addBox(x);
        boxes.setSelected(x, true);
        x.setPosition(zoomSlider.getValue(), canvas.getCurrentX());
        // The position is set again after setPosition, which may have moved the box for the
        // current zoom.
        x.setBoxX(nextX); 
	x.setBoxY(nextY);
        x.setLocation(x.getTop(), x.getWidth3());
        x.resetEditState();
  	scroller.setItems((Vector) null, (Rectangle) null);
  	canvas.validate();
        // The counter only advances for boxes that were added, so names and stroke widths stay
        // consecutive.
        selection++;
	pendingAction = null;
    }
    
    
    private Point minCorner(Box[] b)
    {
        return new Point(minX(b), minY(b));
    }
    
    
    private int minX(Box[] b)
    {
        // With no boxes the extent starts at -1, so the result is -1 less the button size.
        int min = -1;
        if(b.length > 0) min = b[0].getLayer();
	for (int i = 1 ; i < b.length ; i++)
            if (b[i].getLayer() < min)
                min = b[i].getLayer();
	// The margin leaves room for the scroll button on that side; the max methods below add the
	// opposite button in the same way.
	return min - leftButton.getWidth();
    }
    
    
    private int minY (Box[] b)
    {
        int min = -1;
        if(b.length > 0) min = b[0].getDepth();
	for (int i = 1 ; i < b.length ; i++)
            if (b[i].getDepth() < min)
                min = b[i].getDepth();
	return min - topButton.getHeight();
    }

    
    private Point maxCorner (Box[] b)
    {
        return new Point(maxX(b), maxY(b));
    }
    
    

    private int maxX (Box[] b)
    {
        int max = -1;
        if(b.length > 0) max = b[0].getLayer() + b[0].getMargin();
	for (int i = 1 ; i < b.length ; i++)
            if (b[i].getLayer() + b[i].getMargin() > max)
                max = b[i].getLayer() + b[i].getMargin();
	return max + rightButton.getWidth();
    }
    
    
    private int maxY (Box[] b)
    {
        int max = -1;
        if(b.length > 0) max = b[0].getDepth() + b[0].getOrder();
	for (int i = 1 ; i < b.length ; i++)
            if (b[i].getDepth() + b[i].getOrder() > max)
                max = b[i].getDepth() + b[i].getOrder();
	return max + bottomButton.getHeight();
    }

    
    private static Rectangle boundsOf (Point nw, Point ne)
    {
        // Both corners are inclusive, hence the +1: corners (0, 0) and (99, 49) give a 100 by 50
        // rectangle.
        return new Rectangle(nw.x, nw.y, 1 + ne.x - nw.x, 1 + ne.y - nw.y);
    }

    
    /* Zooms so that all boxes fit the canvas and moves them about its centre */
    final void fitToWindow ()
    {
        // The selected tool is saved because setting the grid item may change the group; it is
        // reselected at the end.
        ButtonModel bm = buttonGroup.getSelection();
	gridMenuItem.setSelected(true);
	Rectangle bounds = canvas.getBounds();
        // Every item must be a TextBox; any other type in the group makes toArray throw
        // ArrayStoreException.
        TextBox[] b = (TextBox[])(boxes.items.toArray(new TextBox[0]));
        Point nw = minCorner(b), ne = maxCorner(b);
        Rectangle contentBounds = boundsOf(nw, ne);
	double xRatio = bounds.getWidth() / contentBounds.getWidth();
	double yRatio = bounds.getHeight() / contentBounds.getHeight();
	// The smaller ratio makes both directions fit; percent is then kept within 2 to 400.
	double ratio = (xRatio < yRatio) ? xRatio : yRatio;
	int percent = (int)(100.0 * ratio);
        if (percent > 400)
            percent = 400;
        else if (percent < 2)
            percent = 2;
        // Nothing is moved when the zoom would not change.
        if (percent == zoomSlider.getValue())
            return;
	int vw = canvas.getWidth();
        int vh = canvas.getHeight();
	int tx0, ty0;
	tx0 = ty0 = 0;
	int cx = tx0 + vw / 2;
	int cy = ty0 + vh / 2;
	int dx = contentBounds.x - cx;
	// The y difference is taken the other way round, so cy is reduced by the scaled offset while
	// cx is increased.
	int dy = cy - contentBounds.y;
	float zoom = percent / 100.0F;
	dx = (int)(dx * zoom);
	dy = (int)(dy * zoom);
	cx += dx;
	cy -= dy;
        zoomSlider.setValue(percent);
	int n = b.length;
	for (int i = 0 ; i < n ; i++)
	{
            int x = b[i].getZOrder() - cx;
            int y = b[i].getLineCount() - cy;
            b[i].setLocation(x, y);
            b[i].refresh();
	}
        scroller.setItems((Vector) null, (Rectangle) null);
        if (bm != null)
            bm.setSelected(true);
    }


    private static TextBox focusedBox(Box[] b)
    {
        // Returns null for a missing or empty array, and when no editor pane holds focus.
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
        TextBox[] b = (TextBox[])(boxes.items.toArray(new TextBox[0]));
        Point nw = minCorner(b), ne = maxCorner(b);
        // The corners are widened to include the origin and the whole layered pane, so the result
        // is never smaller than the visible area.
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
        // Nothing is fired while no change support has been created.
        if(changeSupport != null)
            changeSupport.firePropertyChange(s,o,n);
    }
    
    
}
