package jp.garsaza.utils.ui.component;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A thin strip with an arrow: a click grows its window to the screen's usable area, the next click
 * puts it back.
 */
public class OneTouchExpandPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Window window;
	/** The window's bounds before it grew; null while it has not. */
	private Rectangle restoreBounds;

	private OneTouchExpandPanel(Window window) {
		this.window = window;
		setOpaque(false);
		setPreferredSize(new Dimension(0, 8));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				toggle();
			}
		});
	}

	/**
	 * @param window the window to grow and put back
	 * @return a strip for that window
	 */
	public static OneTouchExpandPanel createDefaultOneTouchExpandPanel(Window window) {
		return new OneTouchExpandPanel(window);
	}

	private void toggle() {
		if (restoreBounds == null) {
			restoreBounds = window.getBounds();
			window.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		} else {
			window.setBounds(restoreBounds);
			restoreBounds = null;
		}
		window.validate();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The arrow points down while grown, up otherwise.
		int cx = getWidth() / 2;
		int top = 1;
		int bottom = getHeight() - 2;
		g.setColor(Color.gray);
		if (restoreBounds == null) {
			g.fillPolygon(new int[] { cx - 5, cx + 5, cx }, new int[] { bottom, bottom, top }, 3);
		} else {
			g.fillPolygon(new int[] { cx - 5, cx + 5, cx }, new int[] { top, top, bottom }, 3);
		}
	}
}
