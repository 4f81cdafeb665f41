/*
 * Forwards each action event to the editor window's alignBoxesRight; the event's source and
 * command are not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BoxAlignRightListener
implements ActionListener {
    private MainFrame2 editor;

    BoxAlignRightListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.alignBoxesRight();
    }
}
