package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that selects all text of the selected boxes.
 */
final class SelectAllListener
implements ActionListener {
    private MainFrame2 editor;

    SelectAllListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Same call as the select-all key action.
        MainFrame2.selectAll(this.editor);
    }
}
