/*
 * Pairs a grid cell with a text string in package-visible fields.
 */
package unnamed;

public final class Marker {

	GridCell cell = null;
	String text = null;
	
	public Marker(GridCell cell, String text){
		this.cell = cell;
		this.text = text;
	}
}
