/*
 * Menu listener that keeps its editor window and, on each action, passes that window to
 * MainFrame2's static home page opener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that opens the home page.
 */
final class VisitWebsiteListener
implements ActionListener {
    private MainFrame2 editor;

    VisitWebsiteListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.openHomePage(this.editor);
    }
}
