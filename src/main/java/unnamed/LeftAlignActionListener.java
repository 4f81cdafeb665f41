package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyledEditorKit;

/**
 * Toggles left alignment with wrap; with no alignment button selected, justified alignment is
 * used.
 */
final class LeftAlignActionListener
implements ActionListener {
    private StoryWindow editor;

    LeftAlignActionListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        if (ActiveEditorHolder.sharedBox != null) {
            ActiveEditorHolder.sharedBox.setAutoWrap(false);
            ActiveEditorHolder.sharedBox.setFixedSize(false);
            ActiveEditorHolder.sharedBox.setHidden(false);
            ActiveEditorHolder.sharedBox.setWrapText(((ActionButton)actionEvent.getSource()).isSelected());
            // Alignment 0 is left; applied only when wrap is on.
            if (ActiveEditorHolder.sharedBox.isWrapText()) {
                new StyledEditorKit.AlignmentAction("Alignment", 0).actionPerformed(actionEvent);
            }
            // With no alignment selected, the box is hidden and alignment 3 (justified) is set.
            if (this.editor.alignmentGroup.selectedButton == null) {
                ActiveEditorHolder.sharedBox.setHidden(true);
                new StyledEditorKit.AlignmentAction("Alignment", 3).actionPerformed(actionEvent);
                this.editor.justifyAlignButton.setSelected(true);
            }
        }
    }
}
