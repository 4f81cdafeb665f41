/*
 * Follows the main frame's lifecycle: its first showing calls initializeSettings, and a close
 * request from the title bar calls closeWindow; other window events do nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StoryWindowListener extends WindowAdapter {

    private MainFrame2 owner;

    StoryWindowListener(MainFrame2 owner) {
        this.owner = owner;
    }

  @Override
  public final void windowClosing(WindowEvent e) {
    this.owner.closeWindow();
  }

  @Override
  public final void windowOpened(WindowEvent e) {
    owner.initializeSettings();
  }
}
