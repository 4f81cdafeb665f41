/*
 * A read-only view of a page's background, canvas and secondary sizes, bounds, grid size, zoom
 * factor and zoom type.
 */
package unnamed;

import java.awt.Color;
import java.awt.Rectangle;

public interface PageLayout {
	public abstract Color getBackground();

	public abstract int getCanvasWidth();

	public abstract int getCanvasHeight();

	public abstract int getWidth2();

	public abstract int getHeight2();
	
	public abstract Rectangle getBounds();

	public abstract int getGridSize();

	public abstract float getZoomFactor();

	public abstract int getZoomType();
}
