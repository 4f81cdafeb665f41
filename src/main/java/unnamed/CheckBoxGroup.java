/*
 * Button group with at most one selected button that, unlike a plain ButtonGroup, lets the
 * selected button be switched off again. It keeps its own button list and selected model; toggle
 * models report changes through setSelected and read back isSelected, so this field decides which
 * button ends up selected.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

public final class CheckBoxGroup
extends ButtonGroup {
private Vector buttons;
private ButtonModel groupSelection;


public CheckBoxGroup() {
 super();
 this.buttons = new Vector();
 this.groupSelection = null;
}

public final void add(AbstractButton aButton) {
 if (aButton == null)
  return;
 this.buttons.addElement(aButton);
 if (aButton.isSelected()) {
  if (this.groupSelection == null) {
   this.groupSelection = aButton.getModel();
  } else {
   // A second preselected button is cleared here so that at most one stays selected.
   aButton.setSelected(false);
  }
 }
 aButton.getModel().setGroup(this);
}

public final void remove(AbstractButton aButton) {
 if (aButton == null)
  return;
 this.buttons.removeElement(aButton);
 if (aButton.getModel() == this.groupSelection)
  this.groupSelection = null;
 aButton.getModel().setGroup(null);
}

public final void clearSelection() {
 if (this.groupSelection != null) {
  ButtonModel oldSelection = this.groupSelection;
  // The field is cleared before the old model is deselected, so the model's report back through
  // setSelected finds nothing to clear.
  this.groupSelection = null;
  oldSelection.setSelected(false);
 }
}

public final Enumeration getElements() {
 return this.buttons.elements();
}

public final ButtonModel getSelection() {
 return this.groupSelection;
}

public final int getButtonCount() {
 return this.buttons == null ? 0 : this.buttons.size();
}
public final void setSelected(ButtonModel model, boolean selected) {
 // Selecting a new model swaps it in first and then deselects the old one; deselecting acts only
 // on the current selection, so deselecting any other button is ignored.
 if (selected && model != null && model != this.groupSelection) {
   ButtonModel oldSelection = this.groupSelection;
   this.groupSelection = model;
   if (oldSelection != null) {
     oldSelection.setSelected(false);
   }
   model.setSelected(true);
 }
 else if (!selected && groupSelection != null &&
 model == groupSelection) {
     ButtonModel oldSelection = groupSelection;
     groupSelection = null;
     if (oldSelection != null) {
         oldSelection.setSelected(false);
     }
 }
}
public final boolean isSelected(ButtonModel b) {
  return (b == groupSelection);
}

}
