/*
 * When the grid button's value changes, sets the canvas grid size to that value. The value must be
 * an Integer, or the cast throws.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class GridSpacingListener implements ChangeListener {
    
    private MainFrame2 owner;
    
    GridSpacingListener(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event) {
        owner.canvas.setGridSize((Integer)(owner.gridButton.getGridValue()));
    }
    
}
