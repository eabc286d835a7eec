package jp.garsaza.utils.cd.event;

/**
 * Told of each event that the plug-in manager hands on.
 */
public interface PluginEventListener {

	/**
	 * @param e the event
	 */
	void eventOccurred(PluginEvent e);
}
