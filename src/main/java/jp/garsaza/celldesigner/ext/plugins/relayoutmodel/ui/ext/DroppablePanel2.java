/*
 * A drop-target panel that paints a scaled thumbnail of the dropped model, overlaid with a
 * translucent "row x col" label. The dropped data is a CdModelTreeNode, and its frame is looked up
 * by index among MainWindow's open models each time the panel is painted. The thumbnail is
 * rendered once and cached until a "DroppedData" property change is fired. updateDropped wraps a
 * tree node as the panel's transfer data.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.ui.ext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.garsaza.celldesigner.MainWindow;
import jp.garsaza.celldesigner.Preference;
import jp.garsaza.celldesigner.SBModelFrame;
import jp.garsaza.utils.cd.PluginEnv;
import jp.garsaza.utils.ui.PluginTransferData;
import jp.garsaza.utils.ui.dnd.DroppablePanel;

public class DroppablePanel2 extends DroppablePanel {
	private static final long serialVersionUID = 2931480090421981920L;

	private int row;
	private int col;

	private BufferedImage cacheImage;

	public DroppablePanel2(int row, int col) {
		super();
		this.row = row;
		this.col = col;
		initialize();
	}

	private void initialize() {
		// Non-opaque, so the parent's background shows around the thumbnail and the label.
		setOpaque(false);
		// ドロップされたデータが変わったら、キャッシュ画像を破棄する
		addPropertyChangeListener("DroppedData", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// getImage returns the cache whatever scale it is asked for, so clearing it here
				// is what makes a new drop render afresh.
				cacheImage = null;
			}
		});
	}

	@Override
	public Point getToolTipLocation(MouseEvent event) {
		// Puts the tooltip at the parent's bottom-left corner in this panel's coordinates; for
		// example, a panel at (100,40) in a parent 300 high gets (-100,260).
		return new Point(0-this.getX(), this.getParent().getHeight()-this.getY());
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g.create();

		// A dropped model that has since been closed (index -1) draws no thumbnail.
		if (super.getTransferData() != null
				&& ((CdModelTreeNode)super.getTransferData().getData()).getModelIndex() != -1) {
			CdModelTreeNode node = (CdModelTreeNode)super.getTransferData().getData();
			SBModelFrame f = MainWindow.getLastInstance().getModels().get(node.getModelIndex());

			// スケールを計算する
			Dimension size = getSize();
			// Taking the smaller ratio makes the whole model fit; a 200x100 panel and a 400x400
			// model give 0.5 and 0.25, so the scale is 0.25.
			double scaleX = size.getWidth()/f.getModelSize().getWidth();
			double scaleY = size.getHeight()/f.getModelSize().getHeight();
			double scale = scaleX>scaleY?scaleY:scaleX;


			// Capped at 1, so a model smaller than the panel is not enlarged.
			g2d.drawImage(getImage(scale>1?1:scale),0,0,this);
		}

		// Panelの幅に合わせて、文字のサイズを調整
		Dimension size = getSize();
		int MAX_SIZE = size.height/2;
		int MIN_SIZE = 8;
		final float minSize = size.width;

		final int textLen = 15;

		// For a panel 100 wide and 100 high: alpha = 30/2 = 15 and fontSize = 2*15 = 30, while
		// fontSize2 = 12, so the result is 12; this lies within the range of 8 to 50.
		float alpha = (float)((2*textLen)/(1 + minSize*0.01));
		float fontSize = (minSize/50.0f)*alpha;
		float fontSize2 = 1.8f*(minSize/textLen);
		fontSize = Math.min(fontSize, fontSize2);
		fontSize = Math.min(fontSize, MAX_SIZE);
		fontSize = Math.max(fontSize, MIN_SIZE);

		// indexを描画する
		g2d.setColor(new Color(0x66, 0x00, 0x66,50));
		g2d.setFont(new Font("Serif", Font.BOLD, (int)fontSize));
		// Height minus descent and leading is the ascent, so the baseline sits where the tallest
		// glyphs start at the top edge.
		int y = g2d.getFontMetrics().getHeight()
				-g2d.getFontMetrics().getDescent()
				-g2d.getFontMetrics().getLeading();

		// Macでは文字位置を下にずらす
		if(PluginEnv.isMac()) y += 5;

		g2d.drawString(String.valueOf(row)+"x"+String.valueOf(col),5, y);

		// Only the copy is disposed; the original g is passed on to the superclass painting that
		// follows.
		g2d.dispose();

		super.paintComponent(g);
	}

	/**
	 * ドロップされたモデルの画像を指定スケールで返す（キャッシュあり）
	 * @return
	 */
	public BufferedImage getImage(double scale) {
		if (super.getTransferData() == null) {
			return null;
		}

		// The cache is returned unchanged even when a different scale is requested.
		if (cacheImage != null) return cacheImage;

		CdModelTreeNode node = (CdModelTreeNode)super.getTransferData().getData();
		// paintComponent calls this only after checking that the node's index is not -1.
		SBModelFrame frame = MainWindow.getLastInstance().getModels().get(node.getModelIndex());

		if(PluginEnv.isCDVersion_41OrLater()) {
			// CellDesigner4.1以降はスケール指定できるメソッドを使う
			cacheImage = frame.getExportBufferedImage(scale);
		} else {
			// CellDesigner4.1より前の場合は自前で描画する
			Dimension dim = (Dimension)frame.getModelSize();
	        // Sizes are truncated to whole pixels; a 450x300 model at scale 0.5 becomes 225x150.
	        int iOutputW = (int)(dim.getWidth()*scale);
	        int iOutputH = (int)(dim.getHeight()*scale);

	        Rectangle2D clip = new Rectangle2D.Double(0, 0,iOutputW,iOutputH);

	        BufferedImage img = new BufferedImage(iOutputW, iOutputH, BufferedImage.TYPE_4BYTE_ABGR);

	        Graphics2D g2 = img.createGraphics();

			g2.setClip(clip);
			if (Preference.antialias) {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			}
			// 背景描画
			g2.setColor(Color.white);
	        // The ABGR image starts fully transparent, so the fill gives the thumbnail a white
	        // background.
	        g2.fillRect(0, 0, iOutputW, iOutputH);

	        // The scale is applied after the fill, so the fill covers output pixels while the
	        // model paints in its own coordinates.
	        g2.scale(scale, scale);
			frame.paintLogicalContents(g2);
			g2.dispose();
			cacheImage = img;
		}

		return cacheImage;
	}

	/**
	 * @return row
	 */
	public int getRow() {
		return row;
	}

	/**
	 * @param row セットする row
	 */
	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * @return col
	 */
	public int getCol() {
		return col;
	}

	/**
	 * @param col セットする col
	 */
	public void setCol(int col) {
		this.col = col;
	}

	public void updateDropped(CdModelTreeNode treeNode) {
    	// The node's toString becomes the transfer text, and the node itself is the data that
    	// paintComponent and getImage cast back.
    	super.setTransferData(new PluginTransferData(this, treeNode.toString(), treeNode));
	}
}
