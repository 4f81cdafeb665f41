package unnamed;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Listener that opens a link clicked in the license text in the browser.
 * 
 */
final class LicenseHyperlinkListener implements HyperlinkListener {

 private LicenseDialog dialog;
 
 LicenseHyperlinkListener(LicenseDialog dialog) {this.dialog = dialog;}

 public final void hyperlinkUpdate(HyperlinkEvent e) {
  // Hovering over a link also reports here; only a click opens it.
  if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
   // getURL is null when the link target cannot form a URL, and openUrl then receives null.
   dialog.openUrl(e.getURL());
  }
 }
 
}
