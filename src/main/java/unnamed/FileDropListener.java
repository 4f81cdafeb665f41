/*
 * Drop handler that accepts a drop only when it offers a Java file list flavor, then hands the
 * transfer to the owning window.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

final class FileDropListener extends DropTargetAdapter {

	private MainFrame2 owner;

	FileDropListener(MainFrame2 o) {
		owner = o;
	}

	@Override
	public final void drop(DropTargetDropEvent event) {

		// Look for a file list flavor
		DataFlavor df = null;
		// The first file list flavor found is used and any later ones are ignored.
		for (DataFlavor flavor : event.getCurrentDataFlavors()) {
			if (flavor.isFlavorJavaFileListType()) {
				df = flavor;
				break;
			}
		}

		// Handle drop
		if (df != null) {
			event.acceptDrop(DnDConstants.ACTION_LINK);
			// The window's result marks the drop as done or failed; a drop without a file list is
			// never accepted or completed.
			event.dropComplete(owner.handleDrop(event.getTransferable(), df));
		}

	}
}
