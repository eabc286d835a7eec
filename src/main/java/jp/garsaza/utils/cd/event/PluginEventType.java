package jp.garsaza.utils.cd.event;

/**
 * What happened in the host.
 */
public enum PluginEventType {
	/** A model was opened. */
	MODEL_OPENED,
	/** A model was closed. */
	MODEL_CLOSED
}
