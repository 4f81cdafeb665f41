package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards each change event to the owner's handleSecondChangeRelay.
 */
final class SecondChangeRelay implements ChangeListener {
        private Owner owner;
        SecondChangeRelay(Owner owner) {
            this.owner = owner;
        }
        public final void stateChanged(ChangeEvent evt) {
            owner.handleSecondChangeRelay();
        }
    }
