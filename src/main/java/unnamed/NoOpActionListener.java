/*
 * Receives action events and does nothing with any of them, so a component it is added to gets no
 * response.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

    private FindReplaceDialog owner;

    NoOpActionListener(FindReplaceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // does nothing
    }
}
