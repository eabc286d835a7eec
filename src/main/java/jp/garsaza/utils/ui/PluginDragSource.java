package jp.garsaza.utils.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

/**
 * Starts a drag from a component with the data that createTransferData makes, and none where it
 * makes null.
 */
public abstract class PluginDragSource implements DragGestureListener {

	private final Component sourceComponent;
	private final Cursor cursor;

	/**
	 * @param sourceComponent the component to drag from
	 * @param actions the DnDConstants actions allowed
	 * @param cursor the cursor shown while dragging
	 */
	public PluginDragSource(Component sourceComponent, int actions, Cursor cursor) {
		this.sourceComponent = sourceComponent;
		this.cursor = cursor;
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(sourceComponent, actions, this);
	}

	/**
	 * @param dge the drag gesture
	 * @return the data to drag, or null for no drag
	 */
	protected abstract PluginTransferData createTransferData(DragGestureEvent dge);

	/**
	 * @return the component dragged from
	 */
	public Component getSourceComponent() {
		return sourceComponent;
	}

	public void dragGestureRecognized(DragGestureEvent dge) {
		PluginTransferData data = createTransferData(dge);
		if (data != null) {
			dge.startDrag(cursor, data);
		}
	}
}
