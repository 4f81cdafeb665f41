/*
 * Key listener whose keyTyped does nothing, so it reacts to no typed key and leaves each event
 * unchanged.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class NoOpKeyAdapter extends KeyAdapter {
          private FontDialog owner;

          NoOpKeyAdapter(FontDialog owner){
              this.owner = owner;
          }

            @Override
            public void keyTyped(KeyEvent ev) {
                // do nothing
            }
        }
