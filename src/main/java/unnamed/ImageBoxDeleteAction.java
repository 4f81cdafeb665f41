/*
 * Swing action, shown under the given name, that deletes the editor's box through deleteBox each
 * time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ImageBoxDeleteAction
extends AbstractAction {
private ImageBox editor;

ImageBoxDeleteAction(ImageBox editor, String name) {
 super(name);
 this.editor = editor;
}

public final void actionPerformed(ActionEvent actionEvent) {
 this.editor.deleteBox();
}
}
