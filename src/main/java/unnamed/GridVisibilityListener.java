/*
 * Turns the canvas grid on or off. When the item is selected, the grid size comes from the grid
 * button's value. When it is deselected, the size is set to 1.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class GridVisibilityListener implements ItemListener {
    
    private MainFrame2 owner;
    
    GridVisibilityListener(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.canvas.setGridSize(event.getStateChange() == ItemEvent.SELECTED ?
            ((Integer)(owner.gridButton.getGridValue())) : 1);
    }
    
}
