package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every spinner change to the owner's pen style update.
 */
final class SpinnerChangeHandler implements ChangeListener {
            private FormatTextBoxDialog owner;
            SpinnerChangeHandler(FormatTextBoxDialog owner) {
                this.owner = owner;
            }
            public final void stateChanged(ChangeEvent evt) {
                FormatTextBoxDialog.borderWidthChanged(owner);
            }
        }
