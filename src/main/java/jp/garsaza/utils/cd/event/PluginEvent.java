package jp.garsaza.utils.cd.event;

/**
 * An event of the host, handed on to the plug-in's listeners.
 */
public class PluginEvent {

	private final PluginEventType type;

	/**
	 * @param type what happened
	 */
	public PluginEvent(PluginEventType type) {
		this.type = type;
	}

	/**
	 * @return what happened
	 */
	public PluginEventType getType() {
		return type;
	}
}
