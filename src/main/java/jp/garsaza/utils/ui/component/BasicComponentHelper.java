package jp.garsaza.utils.ui.component;

import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Helpers for see-through components.
 */
public class BasicComponentHelper {

	/**
	 * Repaints an area of a component in its nearest opaque ancestor, which paints what lies
	 * behind it.
	 * @param c the component
	 * @param tm the most milliseconds before the repaint
	 * @param x the area's x in c
	 * @param y the area's y in c
	 * @param width the area's width
	 * @param height the area's height
	 * @return true when an opaque ancestor was found and asked to repaint, false where there is none
	 */
	public static boolean repaintAncestor(JComponent c, long tm, int x, int y, int width, int height) {
		for (Container p = c.getParent(); p != null; p = p.getParent()) {
			if (p instanceof JComponent && p.isOpaque()) {
				Rectangle r = SwingUtilities.convertRectangle(c, new Rectangle(x, y, width, height), p);
				((JComponent) p).repaint(tm, r.x, r.y, r.width, r.height);
				return true;
			}
		}
		return false;
	}
}
