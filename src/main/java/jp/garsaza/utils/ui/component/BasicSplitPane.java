package jp.garsaza.utils.ui.component;

import javax.swing.JSplitPane;

/**
 * The library's split pane.
 */
public class BasicSplitPane extends JSplitPane {

	private static final long serialVersionUID = 1L;

	/**
	 * @param orientation JSplitPane.HORIZONTAL_SPLIT or VERTICAL_SPLIT
	 * @param continuousLayout whether the panes are laid out while the divider moves
	 */
	public BasicSplitPane(int orientation, boolean continuousLayout) {
		super(orientation, continuousLayout);
	}
}
