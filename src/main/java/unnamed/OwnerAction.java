package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that runs the owner's popup button handling.
 */
final class OwnerAction extends AbstractAction {
            private FormatTextBoxDialog owner;
            OwnerAction(FormatTextBoxDialog owner, String name) {
                super(name);
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                FormatTextBoxDialog.closeRequested(owner);
            }
        }
