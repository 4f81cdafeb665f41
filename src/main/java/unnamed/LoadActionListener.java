package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts opening a story (File > Open Story); the event is ignored.
 */
final class LoadActionListener implements ActionListener {

  private MainFrame2 owner;

  LoadActionListener(MainFrame2 owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    MainFrame2.startOpenStory(owner);
  }
}
