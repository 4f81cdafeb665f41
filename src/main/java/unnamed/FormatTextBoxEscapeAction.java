package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action (bound to Escape) that closes the owner like Cancel.
 */
final class FormatTextBoxEscapeAction extends AbstractAction {
            private FormatTextBoxDialog owner;
            FormatTextBoxEscapeAction(FormatTextBoxDialog owner, String name) {
                // The name becomes the action's NAME value. closeRequested below receives the
                // dialog, not the event.
                super(name);
                this.owner = owner;
            }
            public final void actionPerformed(ActionEvent evt) {
                FormatTextBoxDialog.closeRequested(owner);
            }
        }
