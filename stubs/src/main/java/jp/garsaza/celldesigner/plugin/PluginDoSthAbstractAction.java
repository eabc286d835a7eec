package jp.garsaza.celldesigner.plugin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stand-in for the host program's plug-in action.
 */
public abstract class PluginDoSthAbstractAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * @param e the event
	 */
	public abstract void myActionPerformed(ActionEvent e);
}
