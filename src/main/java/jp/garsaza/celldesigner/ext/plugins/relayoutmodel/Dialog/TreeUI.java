/*
 * Tree UI that widens each row, when the tree sits in a viewport, so the row reaches at least the
 * right edge of the visible area.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * TreeUI.java
 */
class TreeUI extends BasicTreeUI {

  /** JTree */
  private JTree tree;

  /**
   * TreeUI constructor.
   * 
   * @param tree JTree object
   */
  public TreeUI(JTree tree) {
    super();
    this.tree = tree;
  }

  /**
   * {@inheritDoc}
   * 
   * @return NodeDimensions
   */
  @Override
  protected AbstractLayoutCache.NodeDimensions createNodeDimensions() {
    // Width is the larger of label text plus border insets plus totalChildIndent, and viewport x
    // position plus visible width; text 80, insets 0, indent 20 gives 100, and a viewport at x 0
    // showing 300 gives 300.
    return new NodeDimensionsHandler() {
      @Override
      public Rectangle getNodeDimensions(Object value, int row, int depth, boolean expanded,
      Rectangle size) {
        Rectangle rect = super.getNodeDimensions(value, row, depth, expanded, size);
        
        // Trees not inside a JViewport keep the size computed by BasicTreeUI.
        if (tree.getParent() == null)
          return rect;
        
        if (!(tree.getParent() instanceof JViewport))
          return rect;

      
        // The renderer must be a DefaultTreeCellRenderer, or this cast throws.
        DefaultTreeCellRenderer dtcr = (DefaultTreeCellRenderer) tree.getCellRenderer();
        FontMetrics fm = dtcr.getFontMetrics(dtcr.getFont());

        int stringWidth = (value == null) ? 0 : fm.stringWidth(value.toString());
        Border border = tree.getBorder();
        Insets borderInsets = (border == null) ? new Insets(0, 0, 0, 0) : border
        .getBorderInsets(tree);
        
        int margin = totalChildIndent;
        JViewport viewport = (JViewport) tree.getParent();
        rect.width = Math.max(stringWidth + borderInsets.left + borderInsets.right + margin,
        (int) viewport.getViewPosition().getX() + viewport.getVisibleRect().width);
        return rect;
      }
    };
  }
}
