/*
 * A named Swing action whose every invocation closes the owning FindReplaceDialog; neither the
 * event nor the action name changes what it does.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FindReplaceEscapeAction extends AbstractAction {

  private FindReplaceDialog owner;

  FindReplaceEscapeAction(FindReplaceDialog owner, String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.owner.close();
  }
}
