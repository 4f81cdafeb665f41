/*
 * Keeps the colour chooser's colour each time the OK button fires, for showDialog to read.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JColorChooser;

final class ColorSelectionTracker implements ActionListener, Serializable {
  private JColorChooser chooser;
  private Color color;

  public ColorSelectionTracker(JColorChooser chooser) {
    this.chooser = chooser;
  }

  public final void actionPerformed(ActionEvent ev) {
    // Until the first action event, color stays null.
    this.color = this.chooser.getColor();
  }

  public final Color getColor() {
    return this.color;
  }
}
