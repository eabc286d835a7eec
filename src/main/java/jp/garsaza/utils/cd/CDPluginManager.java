package jp.garsaza.utils.cd;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import jp.garsaza.celldesigner.plugin.CellDesignerPlugin;

/**
 * Keeps the windows a plug-in opens.
 */
public class CDPluginManager {

	private final List<Window> windows = new ArrayList<Window>();

	/**
	 * @param plugin the plug-in this manager serves
	 */
	public CDPluginManager(CellDesignerPlugin plugin) {
	}

	/**
	 * Keeps the window while it is open.
	 * @param window a window the plug-in opened
	 */
	public void registerWindow(final Window window) {
		windows.add(window);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				windows.remove(window);
			}
		});
	}
}
