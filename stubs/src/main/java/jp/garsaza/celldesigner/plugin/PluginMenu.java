package jp.garsaza.celldesigner.plugin;

import javax.swing.JMenu;

/**
 * Stand-in for the host program's plug-in menu.
 */
public class PluginMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * @param name the menu's name
	 */
	public PluginMenu(String name) {
		super(name);
	}
}
