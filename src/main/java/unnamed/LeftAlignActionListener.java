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
    private MainFrame2 editor;

    LeftAlignActionListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setAutoWrap(false);
            CanvasPanel.sharedBox.setFixedSize(false);
            CanvasPanel.sharedBox.setHidden(false);
            CanvasPanel.sharedBox.setWrapText(((ToggleIconButton)actionEvent.getSource()).isSelected());
            // Alignment 0 is left; applied only when wrap is on.
            if (CanvasPanel.sharedBox.isWrapText()) {
                new StyledEditorKit.AlignmentAction("Alignment", 0).actionPerformed(actionEvent);
            }
            // With no alignment selected, the box is hidden and alignment 3 (justified) is set.
            if (this.editor.alignmentGroup.current == null) {
                CanvasPanel.sharedBox.setHidden(true);
                new StyledEditorKit.AlignmentAction("Alignment", 3).actionPerformed(actionEvent);
                this.editor.justifyAlignButton.setSelected(true);
            }
        }
    }
}
