/*
 * Serves as a combo-box editor for angles, shown as a right-aligned text field with a degree sign.
 * setItem strips the sign, checks that the number parses, and shows it with two decimals. getItem
 * strips the sign from the current text. If the stored item is not a String, getItem returns that
 * item when the text still matches it; otherwise it tries the item class's valueOf.
 */
package unnamed;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

public final class DegreeEditor extends JTextField implements ComboBoxEditor {
        private String lastValue;
        private boolean settingItem = false;
        private Object item;
        public DegreeEditor() {
            super();
            setHorizontalAlignment(RIGHT);
            setBorder(null);
            setName("Form");
        }
        @Override 
        public final void setText(String text) {
            // Skipping equal text avoids replacing the document contents, and firing its edit
            // events, when nothing changed.
            if (getText().equals(text)) {
                return;
            }
            super.setText(text);
        }
        @Override
        public final void setBorder(Border border) {
            // Drops borders installed by the look and feel, so the null border from the
            // constructor stays unless a non-UIResource border is set.
            if (border instanceof UIResource) {
                return;
            }
            super.setBorder(border);
        }
        public final void setItem(Object item) {
            if (item != null) {
                // settingItem blocks re-entry while an item is being applied.
                if (settingItem) {
                    return;
                }
                settingItem = true;
                String val = null;
                try {
                    int i;
                    // "45.5°" is cut to "45.5"; if parsing fails, lastValue keeps its earlier
                    // value and that value is shown again.
                    if ((i = item.toString().indexOf("\u00b0")) != -1) {
                        item = item.toString().substring(0, i);
                    }
                    Double.parseDouble(item.toString());
                    lastValue = item.toString();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                try {
                    // "45.5" is shown as "45.50°"; a value that formats as "0.00" is shown as
                    // "0°".
                    val = String.format("%1$.2f", Double.parseDouble(lastValue));
                    if (val.equals("0.00")) {
                        val = "0";
                    }
                    setText(val + "\u00b0");
                } finally {
                    settingItem = false;
                }
                this.item = item;
            } else {
                setText("");
            }
        }
        public final Object getItem() {
            Object newValue;
            int i;
            if ((i = (newValue = getText()).toString().indexOf("\u00b0")) != -1) {
               newValue = ((String)newValue).substring(0, i);
            }
            if (item != null && !(item instanceof String)) {
                if (newValue.equals(item.toString())) {
                    return item;
                } else {
                    // The user may have changed the value to the corresponding name; find new match
                    Class<?> cl = item.getClass();
                    try {
                        Method m = cl.getMethod("valueOf", String.class);
                        // The full text, degree sign included, is passed to valueOf. If the call
                        // fails, the stripped text is returned below.
                        newValue = m.invoke(item, getText());
                        return newValue;
                    } catch (Exception ex) { }
                }
            }
            return newValue;
        }
        public final Component getEditorComponent() {
            return this;
        }
    }
