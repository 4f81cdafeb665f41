/*
 * Menu listener that keeps its editor window and, on each action, passes that window to
 * MainFrame2's static upgrade page opener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that opens the upgrade page.
 */
final class UpgradeListener
implements ActionListener {
    private MainFrame2 editor;

    UpgradeListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.openUpgradePage(this.editor);
    }
}
