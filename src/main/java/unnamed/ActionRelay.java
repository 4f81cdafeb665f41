package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events of the font colour button to the font dialog.
 */
final class ActionRelay implements ActionListener{
          private FontDialog owner;

          ActionRelay(FontDialog owner){
              this.owner = owner;
          }

          public void actionPerformed(ActionEvent ev) {
                owner.chooseFontColor();
            }
        }
