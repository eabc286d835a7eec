/*
 * The constructor creates the plugin manager first and then the menu entries, because
 * addListModePlugin registers its action on that manager. Host calls to modelOpened and
 * modelClosed become MODEL_OPENED and MODEL_CLOSED events fired through the manager.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel;

import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Action.ListModeAction;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Action.StandaloneModeAction;
import jp.garsaza.celldesigner.plugin.CellDesignerPlugin;
import jp.garsaza.celldesigner.plugin.PluginMenu;
import jp.garsaza.celldesigner.plugin.PluginMenuItem;
import jp.garsaza.celldesigner.plugin.PluginSBase;
import jp.garsaza.utils.cd.CDPluginManager;
import jp.garsaza.utils.cd.event.PluginEvent;
import jp.garsaza.utils.cd.event.PluginEventType;

/**
 * Plugin that puts one "RelayoutModel" menu into CellDesigner with two entries. The SBase
 * callbacks below do nothing; the model callbacks hand an event to the plugin manager, which
 * hands it on to ListModeAction.
 */
public class RelayoutModelPlugin extends CellDesignerPlugin {

	private PluginMenu menu;
	private CDPluginManager pluginManager;
	
	public RelayoutModelPlugin() {
		// Created before the menu entries, because ListModeAction registers on it here and later
		// reaches it through getPluginManager to register each dialog it builds.
		pluginManager = new CDPluginManager(this);
		
		// create RelayoutModel menu
		menu = new PluginMenu("RelayoutModel");
		
		// add relayout plugin
		this.addStandaloneModePlugin();
		this.addListModePlugin();
	}

	private void addStandaloneModePlugin() {
		// 	Dialog mode
		StandaloneModeAction action = new StandaloneModeAction();
		
		PluginMenuItem item = new PluginMenuItem("Standalone Mode", action);
		menu.add(item);
		
		this.addCellDesignerPluginMenu(menu);
	}
	
	private void addListModePlugin() {

		// 	list mode
		ListModeAction action = new ListModeAction(this);
		// With this registration, modelOpened and modelClosed reach the action's eventOccurred,
		// which refreshes the open-model tree only when a dialog already exists.
		pluginManager.addPluginEventListener(action);
		
		PluginMenuItem item = new PluginMenuItem("List Mode", action);
		menu.add(item);
		
		this.addCellDesignerPluginMenu(menu);
	}
	
	public CDPluginManager getPluginManager() {
		return pluginManager;
	}
	
	@Override
	public void addPluginMenu() {

	}

	@Override
	public void SBaseAdded(PluginSBase metaId) {
		
	}

	@Override
	public void SBaseChanged(PluginSBase metaId) {
		
	}

	@Override
	public void SBaseDeleted(PluginSBase metaId) {
		
	}

	@Override
	public void modelClosed(PluginSBase metaId) {
		// The event carries only its type; metaId is not passed on, so listeners do not know which
		// model changed.
		pluginManager.fireEvent(new PluginEvent(PluginEventType.MODEL_CLOSED));
	}

	@Override
	public void modelOpened(PluginSBase metaId) {
		pluginManager.fireEvent(new PluginEvent(PluginEventType.MODEL_OPENED));
	}

	@Override
	public void modelSelectChanged(PluginSBase metaId) {
		
	}
}
