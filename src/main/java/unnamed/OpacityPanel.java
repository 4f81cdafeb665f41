/*
 * Fills its background through an alpha composite taken from the owning TextBox's opacity
 * percentage. A null background turns off opacity and leaves the old colour in place.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class OpacityPanel extends JPanel {

	private TextBox owner;

	OpacityPanel(TextBox host) {

		super();
		this.owner = host;
	}

	@Override
	public final void setBackground(Color bg) {
		// When null, the panel only stops filling its background; the previous colour is kept.
		setOpaque(bg != null);
		if (bg != null)
			super.setBackground(bg);
	}

	@Override
	protected final void paintComponent(Graphics g2d) {

		if (g2d == null)
			return;

		Graphics2D g2 = (Graphics2D) g2d;
		AlphaComposite ac = null;
		Composite composite = g2.getComposite();

		// Opacity is a percentage, so 75 gives alpha 0.75.
		ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, owner.getOpacity() / 100f);
		g2.setComposite(ac);

		super.paintComponent(g2);

		// Putting the saved composite back stops the fade from reaching anything else painted with
		// this Graphics.
		g2.setComposite(composite);
	}
}
