package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On each typed key, asks the font dialog to keep a list item selected.
 */
final class KeyTypedRelay extends KeyAdapter{
          private FontDialog owner;

          KeyTypedRelay(FontDialog owner){
              this.owner = owner;
          }

          @Override
          public void keyTyped(KeyEvent ev) {
                owner.ensureListItemSelected();
            }
        }
