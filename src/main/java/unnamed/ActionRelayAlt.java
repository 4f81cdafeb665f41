package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events of the background colour button to the font dialog.
 */
final class ActionRelayAlt implements ActionListener{
          private FontDialog owner;

          ActionRelayAlt(FontDialog owner){
              this.owner = owner;
          }

          public void actionPerformed(ActionEvent ev) {
                owner.chooseBackgroundColor();
            }
        }
