package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame2.undoChange; the event is ignored.
 */
final class UndoActionListener implements ActionListener {

  private MainFrame2 owner;

  UndoActionListener(MainFrame2 owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.undoChange();
  }
}
