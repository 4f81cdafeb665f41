/*
 * Adapts a menu item's action event to the static MainFrame2.startOpenTemplate, passing the window
 * given at construction; the event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that opens a story template.
 */
final class OpenTemplateListener
implements ActionListener {
    private MainFrame2 editor;

    OpenTemplateListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.startOpenTemplate(this.editor);
    }
}
