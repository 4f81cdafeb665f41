package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the font dialog's font action handler.
 */
final class ActionRelay implements ActionListener{
          private FontDialog owner;

          ActionRelay(FontDialog owner){
              this.owner = owner;
          }

          public void actionPerformed(ActionEvent ev) {
                owner.fontActionPerformed();
            }
        }
