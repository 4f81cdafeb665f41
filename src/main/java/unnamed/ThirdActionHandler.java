package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's press handling.
 */
final class ThirdActionHandler implements ActionListener {
            private Owner owner;
            ThirdActionHandler(Owner owner) {
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                owner.processPress();
            }
        }
