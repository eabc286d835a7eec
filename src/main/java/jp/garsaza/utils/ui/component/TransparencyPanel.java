/*
 * A JPanel that on Linux paints its children a second time when a non-opaque panel's paint did not
 * reach them, found by comparing the times paint and paintChildren last ran. Repaint requests
 * first go to BasicComponentHelper.repaintAncestor, and the panel repaints itself only when that
 * returns false or when opaqueGuranteed is set.
 */
package jp.garsaza.utils.ui.component;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import jp.garsaza.utils.cd.PluginEnv;

public class TransparencyPanel extends JPanel implements TransparencyComponent {
	
	private static final long serialVersionUID = 6600461015098974636L;
	
	public TransparencyPanel() {
		super();
	}
	
	public TransparencyPanel(LayoutManager layout) {
		super(layout);
	}
	
	public TransparencyPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	
	public TransparencyPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	
	private boolean isLinux = PluginEnv.isLinux();
	
	/**
	 * Millisecond times of the latest paint start and latest paintChildren call; compared in
	 * paint.
	 */
	private long timeMills_paint;
	private long timeMills_children;
	// On Linux a non-opaque panel paints its children again if they were not painted during this paint.
	@Override
	public void paint(Graphics g) {
		timeMills_paint = System.currentTimeMillis();
		super.paint(g);
		
		// A children time earlier than this paint's start means paintChildren did not run inside
		// super.paint: paint at 1000 with children last at 990 paints them again, while both at
		// 1000 does not.
		if (isLinux && !isOpaque() && timeMills_children < timeMills_paint) {
			super.paintChildren(g);
		}
	}
	
	@Override
	protected void paintChildren(Graphics g) {
		timeMills_children = System.currentTimeMillis();
		super.paintChildren(g);
	}

	@Override
	public void repaint(long tm, int x, int y, int width, int height) {
		// The short-circuit skips the ancestor path entirely when opaqueGuranteed is true.
		if(isOpaqueGuranteed() || !BasicComponentHelper.repaintAncestor(this, tm, x, y, width, height)){
			super.repaint(tm, x, y, width, height);
		}
	}


	/**
	 * Defaults to false, so repaints go through the ancestor path until a caller sets it.
	 */
	private boolean opaqueGuranteed = false;

	@Override
	public boolean isOpaqueGuranteed() {
		return opaqueGuranteed;
	}

	@Override
	public void setOpaqueGuranteed(boolean opaqueGuranteed) {
		this.opaqueGuranteed = opaqueGuranteed;
	}

}
