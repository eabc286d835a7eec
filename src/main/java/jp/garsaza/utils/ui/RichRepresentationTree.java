package jp.garsaza.utils.ui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * A tree whose DefaultTreeCellRenderer paints its cell in the selection or non-selection
 * background, and shows no icon for an AbstractTreeNode whose icon is disabled.
 */
public class RichRepresentationTree extends JTree {

	private static final long serialVersionUID = 1L;

	/**
	 * @param model the tree's model
	 */
	public RichRepresentationTree(TreeModel model) {
		super(model);
		setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
					boolean expanded, boolean leaf, int row, boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
				// An opaque renderer fills its whole cell with its background, so that follows the
				// selection too.
				setBackground(selected ? getBackgroundSelectionColor() : getBackgroundNonSelectionColor());
				if (value instanceof AbstractTreeNode && !((AbstractTreeNode) value).isIconEnabled()) {
					setIcon(null);
				}
				return this;
			}
		});
	}
}
