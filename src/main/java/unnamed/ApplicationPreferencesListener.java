/*
 * Forwards each action event, whatever its source or command, to the held editor window's
 * showApplicationPreferences; the event object itself is never read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplicationPreferencesListener
implements ActionListener {
    private MainFrame2 editor;

    ApplicationPreferencesListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.showApplicationPreferences();
    }
}
