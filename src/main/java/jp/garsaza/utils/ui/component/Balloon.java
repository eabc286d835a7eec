package jp.garsaza.utils.ui.component;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPanel;

/**
 * A rounded box painted in its background colour at a given alpha, with a shadow and a border
 * where set.
 */
public class Balloon extends JPanel {

	private static final long serialVersionUID = 1L;

	private final float alpha;
	private final double arcWidth;
	private final double arcHeight;
	private boolean shadowPainted = false;
	private Color shadowColor = Color.gray;
	private float shadowOffset = 0.0F;
	private boolean borderPainted = false;
	private Color borderColor = Color.black;
	private float borderWidth = 1.0F;

	/**
	 * @param alpha the box's opacity, 0 to 1
	 * @param arcWidth the corners' arc width
	 * @param arcHeight the corners' arc height
	 */
	public Balloon(float alpha, double arcWidth, double arcHeight) {
		this.alpha = alpha;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
		setOpaque(false);
	}

	/** @param shadowPainted whether the shadow is painted */
	public void setShadowPainted(boolean shadowPainted) {
		this.shadowPainted = shadowPainted;
	}

	/** @param shadowColor the shadow's colour */
	public void setShadowColor(Color shadowColor) {
		this.shadowColor = shadowColor;
	}

	/** @param shadowOffset how far right and down the shadow lies */
	public void setShadowOffset(float shadowOffset) {
		this.shadowOffset = shadowOffset;
	}

	/** @param borderPainted whether the border is painted */
	public void setBorderPainted(boolean borderPainted) {
		this.borderPainted = borderPainted;
	}

	/** @param borderColor the border's colour */
	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	/** @param borderWidth the border's width */
	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		double w = getWidth() - shadowOffset - borderWidth;
		double h = getHeight() - shadowOffset - borderWidth;
		double inset = borderWidth / 2;
		if (shadowPainted) {
			g2d.setColor(shadowColor);
			g2d.fill(new RoundRectangle2D.Double(inset + shadowOffset, inset + shadowOffset, w, h, arcWidth, arcHeight));
		}
		RoundRectangle2D box = new RoundRectangle2D.Double(inset, inset, w, h, arcWidth, arcHeight);
		g2d.setColor(getBackground());
		g2d.fill(box);
		if (borderPainted) {
			g2d.setStroke(new BasicStroke(borderWidth));
			g2d.setColor(borderColor);
			g2d.draw(box);
		}
		g2d.dispose();
	}
}
