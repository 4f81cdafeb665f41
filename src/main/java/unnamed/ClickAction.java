package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** An action that clicks a button.
 */
final class ClickAction extends AbstractAction {
    /**
     * Action that triggers the font dialog's default button, e.g. bound to a key.
     */
    private FontDialog owner;

    ClickAction(FontDialog owner, String name) {
        super(name);

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.clickDefaultButton();
    }
}
