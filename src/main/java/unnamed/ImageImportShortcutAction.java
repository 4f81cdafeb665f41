/*
 * Named Swing action, labelled by the constructor's name argument, that forwards each action event
 * to the editor window's importImage.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ImageImportShortcutAction
extends AbstractAction {
    private MainFrame2 editor;

    ImageImportShortcutAction(MainFrame2 editorWindow, String name) {
        super(name);
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.importImage();
    }
}
