package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the print task (File > Print); the event is ignored.
 */
final class PrintActionListener implements ActionListener {

  private MainFrame2 owner;

  PrintActionListener(MainFrame2 owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    MainFrame2.startPrint(owner);
  }
}
