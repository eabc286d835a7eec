package jp.garsaza.utils.ui.component;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The library's label.
 */
public class BasicLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public BasicLabel() {
		super();
	}

	/**
	 * @param icon the label's icon
	 */
	public BasicLabel(Icon icon) {
		super(icon);
	}
}
