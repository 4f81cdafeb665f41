/*
 * Adapts a menu item's action event to the static MainFrame2.performThirdCommand, passing the
 * window given at construction; the event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that creates a new blog.
 */
final class NewBlogListener
implements ActionListener {
    private MainFrame2 editor;

    NewBlogListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.performThirdCommand(this.editor);
    }
}
