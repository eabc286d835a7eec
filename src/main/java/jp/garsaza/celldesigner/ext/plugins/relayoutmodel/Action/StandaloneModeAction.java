/*
 * Opens the standalone relayout dialog when its menu entry is chosen, by calling
 * StandaloneModeDialog.main with a null argument array; any Exception is printed, not passed on.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Action;

import java.awt.event.ActionEvent;

import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog.StandaloneModeDialog;
import jp.garsaza.celldesigner.plugin.PluginDoSthAbstractAction;

public class StandaloneModeAction extends PluginDoSthAbstractAction {

	private static final long serialVersionUID = 354720538953995997L;
	
	public void myActionPerformed(ActionEvent e){
		
	}
	
	public void actionPerformed(ActionEvent e) {
		

		try {
			StandaloneModeDialog.main(null);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
