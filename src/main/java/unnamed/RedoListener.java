package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame2.redo(owner); the event is ignored.
 */
final class RedoListener implements ActionListener {

  private MainFrame2 owner;

  RedoListener(MainFrame2 owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Same static redo as RedoMenuAction, so the button and the key behave alike.
    MainFrame2.redo(owner);
  }
}
