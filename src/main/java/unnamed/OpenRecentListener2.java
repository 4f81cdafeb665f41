/*
 * Opens the file named by the clicked menu item's tool tip text on a new, slightly lower-priority
 * thread instead of the thread that delivered the event. OpenStoryTask does the opening and sends
 * the DONE notice, and OpenStoryErrorHandler handles any exception the thread lets escape.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;

final class OpenRecentListener2 implements ActionListener {

  final MainFrame2 owner;

  OpenRecentListener2(MainFrame2 owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    JMenuItem menu = (JMenuItem) e.getSource();
    File file = new File(menu.getToolTipText());

    Thread openT = new Thread(new OpenStoryTask(this, file), "Open-Recent-Story-Thread");
    openT.setUncaughtExceptionHandler(new OpenStoryErrorHandler(this, this.owner));
    openT.setPriority(Thread.NORM_PRIORITY - 1);
    openT.start();
  }
}
