/*
 * A check box that also carries an integer type code, set in the constructor and read back through
 * getType.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import jp.garsaza.utils.ui.component.BasicCheckBox;

/**
 * Check box for exclude options
 */
class ExcludeOption extends BasicCheckBox {

	private static final long serialVersionUID = 7586195422363700179L;
	int type;

	ExcludeOption(String text, int type) {
		super(text);
		this.type = type;
	}

	int getType() {
		return this.type;
	}
}
