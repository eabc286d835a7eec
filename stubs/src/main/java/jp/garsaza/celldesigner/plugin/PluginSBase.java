package jp.garsaza.celldesigner.plugin;

/**
 * Stand-in for the host program's handle on a model element, passed to the plug-in callbacks.
 */
public class PluginSBase {
}
