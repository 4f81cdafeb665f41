package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's spray handling.
 */
final class SecondActionHandler implements ActionListener {
            private Owner owner;
            SecondActionHandler(Owner owner) {
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                owner.processSpray();
            }
        }
