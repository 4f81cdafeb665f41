/*
 * List model of four fixed font style names; an index outside 0 to 3 throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import javax.swing.AbstractListModel;

final class FontStyleListModel extends AbstractListModel {
          private String[] styleNames = {"Regular", "Bold", "Italic", "Bold Italic"};
        
          public int getSize() {
              return styleNames.length;
          }
        
          public Object getElementAt(int index) {
              return styleNames[index];
          }
        }
