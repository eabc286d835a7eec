package jp.garsaza.utils.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node whose icon can be turned off; RichRepresentationTree shows no icon for it then.
 */
public abstract class AbstractTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	private boolean iconEnabled = true;

	public AbstractTreeNode() {
		super();
	}

	public AbstractTreeNode(Object userObject) {
		super(userObject);
	}

	public AbstractTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	/**
	 * @return whether the node's icon is shown
	 */
	public boolean isIconEnabled() {
		return iconEnabled;
	}

	/**
	 * @param iconEnabled whether the node's icon is shown
	 */
	public void setIconEnabled(boolean iconEnabled) {
		this.iconEnabled = iconEnabled;
	}
}
