package jp.garsaza.celldesigner.plugin;

import javax.swing.JMenuItem;

/**
 * Stand-in for the host program's plug-in menu item: runs its action when chosen.
 */
public class PluginMenuItem extends JMenuItem {

	private static final long serialVersionUID = 1L;

	/**
	 * @param name the item's name
	 * @param action the action it runs
	 */
	public PluginMenuItem(String name, PluginDoSthAbstractAction action) {
		super(name);
		addActionListener(action);
	}
}
