package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change of the border width spinner to the owner's borderWidthChanged.
 */
final class FormatTextBoxBorderWidthListener implements ChangeListener {
            private FormatTextBoxDialog owner;
            FormatTextBoxBorderWidthListener(FormatTextBoxDialog owner) {
                this.owner = owner;
            }
            public final void stateChanged(ChangeEvent evt) {
                // This runs for any spinner change, including values set by
                // FormatTextBoxPropertyListener, not only user edits.
                FormatTextBoxDialog.borderWidthChanged(owner);
            }
        }
