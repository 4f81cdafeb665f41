/*
 * Switches the image pane between modes from the keyboard: holding Alt selects pan mode with a
 * move cursor, and holding the platform's multi-select key sets the selection group's multiple
 * flag, both undone on release.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PaneKeyListener
extends KeyAdapter {
private ImagePane pane;

PaneKeyListener(ImagePane pane) {
 super();
 this.pane = pane;
}

public final void keyPressed(KeyEvent keyEvent) {
 if (keyEvent.getKeyCode() == KeyEvent.VK_ALT) {
  //change cursor to MOVE_CURSOR
  this.pane.normalCursor = false;
  this.pane.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
 }
 if (!GdMatApp.isMac())
 {
   // The press counts only when the modifiers equal the menu shortcut mask exactly, so Control
   // with Shift held does nothing; release clears the flag without that check.
   if ( ( (keyEvent.getKeyCode() == KeyEvent.VK_CONTROL) &&
    (keyEvent.getModifiers() ==
      (Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()))) &&
      (this.pane.editor.selectionGroup != null)) {
    this.pane.editor.selectionGroup.multiple = true;
   }
 }
 //on mac the meta key is used instead of control
 else {
  if ( ( (keyEvent.getKeyCode() == KeyEvent.VK_META) &&
    (keyEvent.getModifiers() ==
      (Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()))) &&
      (this.pane.editor.selectionGroup != null)) {
    this.pane.editor.selectionGroup.multiple = true;
   }
 }
}

public final void keyReleased(KeyEvent keyEvent) {
 int key = keyEvent.getKeyCode();
 if (keyEvent.getKeyCode() == KeyEvent.VK_ALT) {
  //reset cursor to DEFAULT_CURSOR
  this.pane.normalCursor = true;
  this.pane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
 }
 // The platform check picks Control or Meta as the multi-select key; with no selection group
 // nothing changes.
 if (!GdMatApp.isMac())
   {
   if ( (key == KeyEvent.VK_CONTROL) &&
       (this.pane.editor.selectionGroup != null)) {
    this.pane.editor.selectionGroup.multiple = false;
   }
  }

 //on mac the meta key is used instead of control
 else {
  if ( (key == KeyEvent.VK_META) &&
      (this.pane.editor.selectionGroup != null)) {
    this.pane.editor.selectionGroup.multiple = false;
  }
 }
}
}
