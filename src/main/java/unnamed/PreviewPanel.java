package unnamed;

import javax.swing.JPanel;

/**
 * White, line-bordered box of the font dialog that holds the preview label; the dialog sets its
 * background, border and layout.
 */
final class PreviewPanel extends JPanel {
}
