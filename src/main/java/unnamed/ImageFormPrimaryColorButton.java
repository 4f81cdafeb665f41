/*
 * Button drawn as a color swatch of the dialog's backgroundColor. The color is read on each
 * repaint, so a change shows on the next paint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

final class ImageFormPrimaryColorButton extends JButton {

	private ImageFormatDialog form;

	ImageFormPrimaryColorButton(ImageFormatDialog form) {
		super();
		this.form = form;
	}

	@Override
	public final void paintComponent(Graphics gr) {
		Graphics2D g = (Graphics2D)gr;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(form.backgroundColor);
		// No default button face is painted. The fill covers x 2 to 27 and y 2 to 17, and the
		// 25x15 outline covers the same pixels because drawRect spans width plus one.
		g.fillRect(2, 2, 26, 16);
		g.setColor(Color.BLACK);
		g.drawRect(2, 2, 25, 15);
	}

}
