package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On each typed key, selects the typed font name in the font dialog's list.
 */
final class KeyTypedAdapter extends KeyAdapter {
          private FontDialog owner;

          KeyTypedAdapter(FontDialog owner){
              this.owner = owner;
          }

            @Override
            public void keyTyped(KeyEvent ev) {
                owner.syncFontListToName();
            }
        }
