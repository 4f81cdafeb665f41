/*
 * Forwards each action event to the static MainFrame2.showCanvasPreferences, passing the held
 * editor window; the event is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CanvasPreferencesListener
implements ActionListener {
    private MainFrame2 editor;

    CanvasPreferencesListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.showCanvasPreferences(this.editor);
    }
}
