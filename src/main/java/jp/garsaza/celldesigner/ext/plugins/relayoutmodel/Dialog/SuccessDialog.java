/*
 * Announces that a conversion has finished; the constructor itself shows a plain modal message, so
 * creating the dialog is enough to display it.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** 
 *  変換が終了したことをアナウンスするダイアログ.
 */
public class SuccessDialog extends JDialog {
	private static final long serialVersionUID = -7870831732879953307L;

	/**
	 * 
	 * 終了通知を表示するダイアログのコンストラクタです.
	 */
	public SuccessDialog() {
		JOptionPane.showMessageDialog(this,
				"New Model successfully created.",
				"Successfully", JOptionPane.PLAIN_MESSAGE);
	}

}
