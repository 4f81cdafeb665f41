package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards each change event to the owner's handleChangeRelay.
 */
final class ChangeRelay implements ChangeListener {
        private Owner owner;
        ChangeRelay(Owner owner) {
            this.owner = owner;
        }
        public final void stateChanged(ChangeEvent evt) {
            owner.handleChangeRelay();
        }
    }
