/*
 * Swing action that sends the "200%" command string to the editor's host, leaving its meaning to
 * handleCommand.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ImageBoxZoom200Action
extends AbstractAction {
private ImageBox editor;

ImageBoxZoom200Action(ImageBox editor, String name) {
 super(name);

 this.editor = editor;
}

public final void actionPerformed(ActionEvent actionEvent) {
 this.editor.host.handleCommand("200%");
}
}
