package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's handleRelay2.
 */
final class ActionRelay2 implements ActionListener {
        private Owner owner;
        ActionRelay2(Owner owner) {
            this.owner = owner;
        }
        public final void actionPerformed(ActionEvent evt) {
            owner.handleRelay2();
        }
    }
