package jp.garsaza.utils.ui.component;

import javax.swing.JCheckBox;

/**
 * The library's check box.
 */
public class BasicCheckBox extends JCheckBox {

	private static final long serialVersionUID = 1L;

	/**
	 * @param text the check box's text
	 */
	public BasicCheckBox(String text) {
		super(text);
	}
}
