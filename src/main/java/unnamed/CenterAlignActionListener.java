/*
 * Handles the center-align toggle button on the shared box. It clears the left, right and
 * justified flags, sets the center flag from the button's selected state, and applies center
 * alignment to the text. If the owner's alignment group then has no current button, the text falls
 * back to left alignment.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

final class CenterAlignActionListener implements ActionListener {
    
    private MainFrame2 owner;
    
    CenterAlignActionListener(MainFrame2 owner) {
        this.owner = owner;
    };
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setLeftAligned(false);
            CanvasPanel.sharedBox.setRightAligned(false);
            CanvasPanel.sharedBox.setJustified(false);
            // The event source must be a ToggleIconButton, or this cast throws.
            CanvasPanel.sharedBox.setCenterAligned(((ToggleIconButton)(event.getSource())).isSelected());
            new StyledEditorKit.AlignmentAction("Alignment",
                StyleConstants.ALIGN_CENTER).actionPerformed(event);
            // With no current button in the group, left alignment is applied through a new event
            // whose source is the box's editor pane, and the left button is selected.
            if (owner.alignmentGroup.current == null) {
                new StyledEditorKit.AlignmentAction("Alignment",
                    StyleConstants.ALIGN_LEFT).actionPerformed(
                    new ActionEvent(CanvasPanel.sharedBox.getEditorPane(),
                    ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
                owner.leftAlignButton.setSelected(true);
            }
        }
    }
    
}
