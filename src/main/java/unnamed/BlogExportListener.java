package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that opens the page on exporting to a blog or CMS.
 */
final class BlogExportListener
implements ActionListener {
    private MainFrame2 editor;

    BlogExportListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Uses a static helper given the editor, unlike the listeners that go through
        // handleCommand.
        MainFrame2.openPublishHelp(this.editor);
    }
}
