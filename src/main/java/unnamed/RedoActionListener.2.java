package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame2.redoChange; the event is ignored.
 */
final class RedoActionListener implements ActionListener {

  private MainFrame2 owner;

  RedoActionListener(MainFrame2 owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.redoChange();
  }
}
