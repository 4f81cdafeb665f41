/*
 * Swing action that closes its PrintDialog with result -1 whenever invoked; the event and the
 * action name are ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PrintDialogEscapeAction extends AbstractAction {

    private PrintDialog owner;

    PrintDialogEscapeAction(PrintDialog owner, String name) {
        super(name);
        this.owner = owner;
    }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.owner.closeWithResult(-1);
  }
}
