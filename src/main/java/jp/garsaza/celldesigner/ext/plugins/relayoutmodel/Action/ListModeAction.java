package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Action;

import java.awt.event.ActionEvent;

import jp.garsaza.celldesigner.MainWindow;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog.ListModeDialog;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.RelayoutModelPlugin;
import jp.garsaza.celldesigner.plugin.PluginDoSthAbstractAction;
import jp.garsaza.utils.cd.event.PluginEvent;
import jp.garsaza.utils.cd.event.PluginEventListener;
import jp.garsaza.utils.cd.event.PluginEventType;

/**
 * Opens a ListModeDialog from the menu and refreshes its model tree when models are opened or
 * closed.
 */
public class ListModeAction extends PluginDoSthAbstractAction implements PluginEventListener {

	private static final long serialVersionUID = 8752916674993215576L;

	private RelayoutModelPlugin plugin;
	private ListModeDialog mainDialog;
	
	public ListModeAction(RelayoutModelPlugin plugin) {
		this.plugin = plugin;
	}
	
	public void myActionPerformed(ActionEvent e) {

	}

	public void actionPerformed(ActionEvent e) {

		// Throwable is caught so any failure while building the dialog is only printed and never
		// reaches the menu event dispatch.
		try {
			showMainDialog();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a new dialog only when there is none or the last one was closed, so the one dialog
	 * open is the one eventOccurred updates.
	 */
	public ListModeDialog getMainDialog() {

		if (mainDialog == null || !mainDialog.isDisplayable()) {
			// mainframe form
			MainWindow mainWindow = MainWindow.getLastInstance();
			mainDialog = new ListModeDialog(mainWindow, this.plugin);

			// plugin manager
			plugin.getPluginManager().registerWindow(mainDialog);
		}

		mainDialog.setAlwaysOnTop(true);

		return mainDialog;
	}

	public void showMainDialog() {

		// Must run before toFront and setVisible because it is what assigns mainDialog.
		this.getMainDialog();
		mainDialog.toFront();
		mainDialog.setVisible(true);
	}

	public void eventOccurred(PluginEvent e) {

		// Until the dialog has been shown once, there is no tree to update.
		if (null == this.mainDialog)
			return;

		// update the sbase tree when models are opened and closed.
		if (PluginEventType.MODEL_OPENED == e.getType() ||
				PluginEventType.MODEL_CLOSED == e.getType()) {
			mainDialog.updateTreeOpenModels();
		}
	}
}
