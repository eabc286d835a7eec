package jp.garsaza.celldesigner.plugin;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the host program's plug-in base class: keeps the menus a plug-in adds and declares
 * the callbacks the host calls.
 */
public abstract class CellDesignerPlugin {

	private final Set<PluginMenu> menus = new LinkedHashSet<PluginMenu>();

	/**
	 * Adds a menu to the host's menu bar; the same menu is added once.
	 * @param menu the menu
	 */
	public void addCellDesignerPluginMenu(PluginMenu menu) {
		menus.add(menu);
	}

	/**
	 * @return the menus added so far
	 */
	public Set<PluginMenu> getPluginMenus() {
		return menus;
	}

	/** Called when the host loads the plug-in. */
	public abstract void addPluginMenu();

	/** @param sbase the added SBase */
	public abstract void SBaseAdded(PluginSBase sbase);

	/** @param sbase the changed SBase */
	public abstract void SBaseChanged(PluginSBase sbase);

	/** @param sbase the deleted SBase */
	public abstract void SBaseDeleted(PluginSBase sbase);

	/** @param sbase the opened model */
	public abstract void modelOpened(PluginSBase sbase);

	/** @param sbase the closed model */
	public abstract void modelClosed(PluginSBase sbase);

	/** @param sbase the selected model */
	public abstract void modelSelectChanged(PluginSBase sbase);
}
