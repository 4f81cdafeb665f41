package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/**
 * Justify toggle for the shared editor box; deselecting it falls back to left alignment.
 */
final class JustifyActionListener implements ActionListener {
    
    private StoryWindow owner;
    
    JustifyActionListener(StoryWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (ActiveEditorHolder.sharedBox != null) {
            ActiveEditorHolder.sharedBox.setWrapText(false);
            ActiveEditorHolder.sharedBox.setAutoWrap(false);
            ActiveEditorHolder.sharedBox.setFixedSize(false);
            // The other three flags are cleared so only the justify flag reflects the button
            // state.
            ActiveEditorHolder.sharedBox.setHidden(
                ((ActionButton)(event.getSource())).isSelected());
            new StyledEditorKit.AlignmentAction("Alignment",
                StyleConstants.ALIGN_JUSTIFIED).actionPerformed(event);
            // An empty group means justify was turned off, so left alignment is applied and its
            // button reselected.
            if (owner.alignmentGroup.selected == null) {
                new StyledEditorKit.AlignmentAction("Alignment",
                    StyleConstants.ALIGN_LEFT).actionPerformed(
                    new ActionEvent(ActiveEditorHolder.sharedBox.getEditorPane(),
                    ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
                owner.leftAlignButton.setSelected(true);
            }
        }
    }
    
}
