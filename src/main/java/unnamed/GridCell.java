/*
 * A row and column pair with value equality and a matching hash, so it works as a hash key.
 */
package unnamed;

public final class GridCell {

	public GridCell(int row, int column){
		this.row = row;
		this.column = column;
	}
	
	/**
	 * Field initializers run before the constructor body, which always overwrites them.
	 */
	public int row = -1;
	public int column = -1;
	
	public final boolean equals(Object o){
		if(o instanceof GridCell){
			
			GridCell cell = (GridCell)o;
			if(this.row==cell.row && this.column==cell.column)
				return true;
			else
				return false;
		}
		else
			return super.equals(o);
	}
	
	public final int hashCode(){
		return (469 + row) * 67 + column;
	}
}
