package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the font dialog's list action handler.
 */
final class ActionRelayAlt implements ActionListener{
          private FontDialog owner;

          ActionRelayAlt(FontDialog owner){
              this.owner = owner;
          }

          public void actionPerformed(ActionEvent ev) {
                owner.listActionPerformed();
            }
        }
