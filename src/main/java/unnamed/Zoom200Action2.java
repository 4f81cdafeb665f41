package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class Zoom200Action2
extends AbstractAction {
private ImageBox editor;

Zoom200Action2(ImageBox editor, String name) {
 super(name);

 this.editor = editor;
}

public final void actionPerformed(ActionEvent actionEvent) {
 // Sets the editor zoom to 200% through the zoom handler.
 this.editor.host.handleCommand("200%");
}
}
