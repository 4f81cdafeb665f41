/*
 * Adds the UIResource marker to the basic combo-box editor without changing its behaviour.
 */
package unnamed;

import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public final class UIResourceEditor extends BasicComboBoxEditor implements UIResource {
        
    }
