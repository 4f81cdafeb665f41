package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On each typed key, asks the font dialog to refresh its font.
 */
final class KeyTypedAdapter extends KeyAdapter {
          private FontDialog owner;

          KeyTypedAdapter(FontDialog owner){
              this.owner = owner;
          }

            @Override
            public void keyTyped(KeyEvent ev) {
                owner.updateFont();
            }
        }
