/*
 * Reacts to property changes only while a shared box exists, and only for the "enabled" property,
 * and then leaves all state unchanged.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class EnabledPropertyListener implements PropertyChangeListener {
    
    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        if (CanvasPanel.sharedBox != null) {
            if ("enabled".equals(event.getPropertyName())) {
                // changes of the enabled state are ignored
            }
        }
    }
    
}
