package unnamed;

import java.util.Map;

/**
 * Opens the link under the caret of a text box in a browser, then signals "DONE". While it runs,
 * the window's linkOpening flag makes further open requests wait.
 */
final class LinkOpenTask implements Runnable {

  private MainFrame2 owner;
  private TextBox textBox;

  LinkOpenTask(MainFrame2 owner, TextBox textBox) {
    this.owner = owner;
    this.textBox = textBox;
  }

  @Override
  public final void run() {
    // Set before the lookup and cleared in finally, so a failing lookup or open never leaves it
    // true.
    owner.linkOpening = true;
    try {
      // The link's value is its URI, as in EDIT_LINK.
      Map.Entry link = textBox.findLinkAt(textBox.getEditorPane().getCaretPosition());
      if (link != null) {
        owner.openLink((String) link.getValue());
      }
    } finally {
      owner.linkOpening = false;
      // Sent even when no link is found or the open throws.
      owner.notifyChange("DONE", Boolean.FALSE, Boolean.TRUE);
    }
  }
}
