package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * When the grid control is enabled or disabled it fires APPLY_GRID_SPACING; the canvas then takes
 * the control's value, which is 1 (no grid) while the control is off.
 */
final class GridPropertyListener implements PropertyChangeListener {
    
    private MainFrame2 owner;
    
    GridPropertyListener(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        if ("APPLY_GRID_SPACING".equals(event.getPropertyName())) {
            // Other property names are ignored. The grid value must be an Integer at runtime, or
            // the cast throws ClassCastException.
            owner.canvas.setGridSize((Integer)(owner.gridButton.getGridValue()));
        }
    }
    
}
