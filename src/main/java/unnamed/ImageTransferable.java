/*
 * Wraps one image for the clipboard, offering only the image flavor; whether a flavor is supported
 * is decided by the editor window's static helper.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

/**
 * Carries the exported story image to the clipboard as an image flavor.
 */
final class ImageTransferable implements Transferable {

    private MainFrame2 owner;
    private BufferedImage image;

    ImageTransferable(MainFrame2 owner, BufferedImage image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final DataFlavor[] getTransferDataFlavors() {
        // A new array on each call keeps callers from altering the offered flavors.
        return new DataFlavor[] { DataFlavor.imageFlavor };
    }

    @Override
    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        return MainFrame2.checkFlavor(owner, this, flavor);
    }

    @Override
    public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        // A rejected flavor throws instead of returning null, as the Transferable contract
        // expects.
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return image;
    }
}
