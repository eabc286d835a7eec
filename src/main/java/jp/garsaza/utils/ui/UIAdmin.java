package jp.garsaza.utils.ui;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JRootPane;

import jp.garsaza.utils.preference.PreferenceProperties;

/**
 * Holds the UI's named property sets, and blocks or unblocks a window's input.
 */
public class UIAdmin {

	private static final UIAdmin me = new UIAdmin();

	private final Map<String, PreferenceProperties<Object>> properties = new HashMap<String, PreferenceProperties<Object>>();

	/**
	 * @return the single instance
	 */
	public static UIAdmin getInstance() {
		return me;
	}

	/**
	 * @param name the set's name
	 * @return the property set of that name, made empty on the first call
	 */
	public synchronized PreferenceProperties<Object> getProperties(String name) {
		PreferenceProperties<Object> set = properties.get(name);
		if (set == null) {
			set = new PreferenceProperties<Object>();
			properties.put(name, set);
		}
		return set;
	}

	/**
	 * Lays a glass pane over the window that takes its mouse and key input and shows the wait
	 * cursor.
	 * @param rootPane the window's root pane
	 */
	public void block(JRootPane rootPane) {
		JPanel glass = new JPanel();
		glass.setOpaque(false);
		glass.addMouseListener(new MouseAdapter() {
		});
		glass.addMouseMotionListener(new MouseAdapter() {
		});
		glass.addMouseWheelListener(new MouseAdapter() {
		});
		glass.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				e.consume();
			}
		});
		glass.setFocusTraversalKeysEnabled(false);
		glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		rootPane.setGlassPane(glass);
		glass.setVisible(true);
		glass.requestFocusInWindow();
	}

	/**
	 * Takes the glass pane of block away.
	 * @param rootPane the window's root pane
	 */
	public void unblock(JRootPane rootPane) {
		rootPane.getGlassPane().setVisible(false);
	}
}
