package unnamed;

import java.awt.Color;
import java.awt.Dimension;

/**
 * What an image pane sends with IMAGE_PREFERENCE: the image's size, type and background go to
 * the import dialog, and the dialog's background and rescale width come back.
 */
final class ImageSettings {
    /** Original image size. */
    Dimension size;
    /** Image type code, as the import dialog reads it: 101 JPEG, 102 PNG, 103 GIF. */
    int imageType;
    /** Background colour, or null for transparent. */
    Color background;
    /** Width/height the image is rescaled to; stored as the box image limit. */
    int rescaleWidth;
}
