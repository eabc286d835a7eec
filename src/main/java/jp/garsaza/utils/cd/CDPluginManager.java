package jp.garsaza.utils.cd;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import jp.garsaza.celldesigner.MainWindow;
import jp.garsaza.celldesigner.plugin.CellDesignerPlugin;
import jp.garsaza.utils.cd.event.PluginEvent;
import jp.garsaza.utils.cd.event.PluginEventListener;

/**
 * Hands the host's events on to the plug-in's listeners, and keeps the windows the plug-in opens,
 * disposing those still open when the host's main window closes.
 */
public class CDPluginManager {

	private final List<Window> windows = new ArrayList<Window>();
	private final List<PluginEventListener> listeners = new ArrayList<PluginEventListener>();

	/**
	 * @param plugin the plug-in this manager serves
	 */
	public CDPluginManager(CellDesignerPlugin plugin) {
		MainWindow mainWindow = MainWindow.getLastInstance();
		if (mainWindow != null) {
			mainWindow.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					for (Window window : new ArrayList<Window>(windows)) {
						window.dispose();
					}
				}
			});
		}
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

	/**
	 * @param listener told of each event from now on
	 */
	public void addPluginEventListener(PluginEventListener listener) {
		listeners.add(listener);
	}

	/**
	 * Hands the event to each listener.
	 * @param e the event
	 */
	public void fireEvent(PluginEvent e) {
		for (PluginEventListener listener : listeners) {
			listener.eventOccurred(e);
		}
	}
}
