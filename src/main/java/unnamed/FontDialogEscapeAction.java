package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** An action that closes the dialog.
 */
final class FontDialogEscapeAction extends AbstractAction {
    /**
     * Action that closes the font dialog as cancelled, bound to Escape.
     */
    private FontDialog owner;

    FontDialogEscapeAction(FontDialog owner, String name) {
        // AbstractAction keeps this name as the action's NAME value.
        super(name);

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.closeFromEscape();
    }
}
