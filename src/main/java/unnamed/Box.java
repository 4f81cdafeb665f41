package unnamed;

import java.awt.Color;

import javax.swing.JEditorPane;

/**
 * Read-only view of a placed box plus a few setters for zoom, selection, selection group, zoom type and editor id.
 */
public interface Box {

	public abstract Color getFillColor();

	public abstract Color getBorderColor();

	public abstract int getZIndex();

	public abstract int getZoomedX();

	public abstract int getZoomedY();

	public abstract int getZoomedWidth();

	public abstract int getZoomedHeight();

	public abstract int getCenteredZoomX();

	public abstract int getCenteredZoomY();

	public abstract int getMiddleZoomX();

	public abstract int getMiddleZoomY();

	public abstract JEditorPane getEditorPane();

	/**
	 * Applies a zoom (the zoom in percent and the zoom type) and sets the box to its zoomed bounds.
	 */
	public abstract void applyZoom(int percent, int zoomType);

	public abstract int getStrokeWidth();

	public abstract boolean isSelected();

	public abstract void setSelected(boolean selected);

	public abstract void setSelectionGroup(SelectionGroup group);

	public abstract SelectionGroup getSelectionGroup();


	public abstract String getName();

	public abstract int getUnzoomedX();


	public abstract int getUnzoomedY();

	public abstract int getUnzoomedWidth();

	public abstract int getUnzoomedHeight();

	/**
	 * Returns a copy of this box.
	 */
	public abstract Box copyBox();

	public abstract void refresh();
	
	public abstract void setZoomType(int value);
	
	public abstract void setEditorId(int value);
	
	public abstract int getIndex();

	public abstract int getWordCount();

	public abstract void setHost(MainFrame2 host);
	
}
