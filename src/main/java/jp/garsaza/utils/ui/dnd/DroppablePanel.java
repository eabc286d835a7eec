package jp.garsaza.utils.ui.dnd;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JPanel;

import jp.garsaza.utils.ui.PluginTransferData;

/**
 * A panel that takes a dropped PluginTransferData; each change of it fires the property
 * "DroppedData".
 */
public class DroppablePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private PluginTransferData transferData;

	public DroppablePanel() {
		super();
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new DropTargetAdapter() {
			public void drop(DropTargetDropEvent dtde) {
				if (!dtde.isDataFlavorSupported(PluginTransferData.FLAVOR)) {
					dtde.rejectDrop();
					return;
				}
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				try {
					setTransferData((PluginTransferData) dtde.getTransferable().getTransferData(PluginTransferData.FLAVOR));
					dtde.dropComplete(true);
				} catch (Exception e) {
					e.printStackTrace();
					dtde.dropComplete(false);
				}
			}
		});
	}

	/**
	 * @return the dropped data, or null
	 */
	public PluginTransferData getTransferData() {
		return transferData;
	}

	/**
	 * Sets the dropped data, fires "DroppedData" and repaints.
	 * @param transferData the data, or null
	 */
	public void setTransferData(PluginTransferData transferData) {
		PluginTransferData old = this.transferData;
		this.transferData = transferData;
		firePropertyChange("DroppedData", old, transferData);
		repaint();
	}

	/**
	 * Removes the dropped data.
	 */
	public void removeDropped() {
		setTransferData(null);
	}
}
