/*
 * Implements PropertyChangeListener with an empty handler, so every property change it receives is
 * ignored.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class NoOpPropertyListener implements PropertyChangeListener{
        @Override
        public final void propertyChange(final PropertyChangeEvent event) {
            //Do nothing.
        }
    }
