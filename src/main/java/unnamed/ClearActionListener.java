/*
 * Forwards every action event to the owner's clearAllAction, which takes no arguments, so the
 * event is dropped.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearActionListener implements ActionListener {

  private MainFrame2 owner;

  ClearActionListener(MainFrame2 owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.clearAllAction();
  }
}
