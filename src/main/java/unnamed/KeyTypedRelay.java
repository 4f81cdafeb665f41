package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On each typed key, selects the typed size in the font dialog's size list.
 */
final class KeyTypedRelay extends KeyAdapter{
          private FontDialog owner;

          KeyTypedRelay(FontDialog owner){
              this.owner = owner;
          }

          @Override
          public void keyTyped(KeyEvent ev) {
                owner.syncSizeListToText();
            }
        }
