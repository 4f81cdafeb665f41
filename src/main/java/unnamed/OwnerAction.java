package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that runs the owner's popup button handling.
 */
final class OwnerAction extends AbstractAction {
            private Owner owner;
            OwnerAction(Owner owner, String name) {
                super(name);
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                owner.processPopupButton();
            }
        }
