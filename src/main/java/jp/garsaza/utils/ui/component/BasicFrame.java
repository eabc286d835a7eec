/*
 * Builds a frame whose content pane is a BorderLayout TransparencyPanel with one panel in each of
 * the five slots. Constructors store the given panels and insets, then initialize sizes the frame
 * and builds the pane once, calling each edge getter, which creates or sizes that edge's panel
 * from the matching side of the shared insets. Later, the updateXPanelByStrut methods resize or
 * force-replace an edge panel and write the value back into insets, and updateXPanel swaps a
 * slot's panel. The addXComponent methods add children to whichever panel a slot holds at call
 * time.
 */
package jp.garsaza.utils.ui.component;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jp.garsaza.utils.cd.PluginEnv;

/**
 * Frame whose content pane is a BorderLayout TransparencyPanel with five slots. Any edge slot not
 * supplied becomes an empty strut panel sized from the insets.
 */
public class BasicFrame<E extends JPanel> extends JFrame {
	
	private static final long serialVersionUID = 2561963740069355767L;
	
	/**
	 * Shared padding for the edge struts; stays null until a constructor supplies it or a strut
	 * update sets a nonzero size. An Insets given to a constructor is stored as is, so later strut
	 * updates write into that same object.
	 */
	private Insets insets;
	
	/**
	 * Built once by getJContentPane; once non-null, the pane and its five slots exist.
	 */
	private E jContentPane = null;
	private E panelNorth = null;
	private E panelWest = null;
	private E panelEast = null;
	private E panelSouth = null;
	private E panelCenter = null;
	
	/**
	 * Every constructor stores its arguments before calling initialize, because initialize reads
	 * them through the getters to build the content pane.
	 */
	public BasicFrame() throws HeadlessException {
		this.initialize();
	}
	
	public BasicFrame(E centerPanel) throws HeadlessException {
		this.panelCenter = centerPanel;
		this.initialize();
	}
	
	public BasicFrame(E centerPanel, Insets insets) throws HeadlessException {
		this.panelCenter = centerPanel;
		this.insets = insets;
		this.initialize();
	}
	
	/**
	 * Example: (panel, 10, 5, 0, 0) gives a north strut of preferred size 0x10, a west strut of
	 * 5x0, and zero-size east and south struts.
	 */
	public BasicFrame(E centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		this.panelCenter = centerPanel;
		this.insets = new Insets(top, left, bottom, right);
		this.initialize();
	}
	
	/**
	 * Supplied edge panels are kept, but their getters still run during construction and set each
	 * one's minimum and preferred size from insets, which is null here, so that size is 0 along
	 * the inset axis.
	 */
	public BasicFrame(E northPanel, E westPanel, E centerPanel, E eastPanel, E southPanel) throws HeadlessException {
		this.panelNorth = northPanel;
		this.panelWest = westPanel;
		this.panelCenter = centerPanel;
		this.panelEast = eastPanel;
		this.panelSouth = southPanel;
		this.initialize();
	}
	
	public BasicFrame(GraphicsConfiguration gc, E centerPanel) {
		super(gc);
		this.panelCenter = centerPanel;
		this.initialize();
	}
	
	public BasicFrame(String title, E centerPanel) throws HeadlessException {
		super(title);
		this.panelCenter = centerPanel;
		this.initialize();
	}
	
	public BasicFrame(String title, GraphicsConfiguration gc, E centerPanel) {
		super(title, gc);
		this.panelCenter = centerPanel;
		this.initialize();
	}
	
	private void initialize() {
		// Default size, set before the pane is built; it does not follow the panels' preferred
		// sizes.
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());
	}

	private E getJContentPane() {
		// Lazy: only the first call builds the pane, so the edge getters run here once and later
		// calls return the same pane without reapplying insets.
		if (jContentPane == null) {
			jContentPane = (E) new TransparencyPanel();
			jContentPane.setLayout(new BorderLayout());
			// Each edge getter creates or sizes its panel before it is added; the center comes
			// last and is never sized from insets.
			jContentPane.add(getNorth(), BorderLayout.NORTH);
			jContentPane.add(getWest(), BorderLayout.WEST);
			jContentPane.add(getEast(), BorderLayout.EAST);
			jContentPane.add(getSouth(), BorderLayout.SOUTH);
			jContentPane.add(getCenter(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	
	/**
	 * Decided once per frame, when the instance is created, from the platform PluginEnv reports.
	 */
	private boolean isRepaintRequired = PluginEnv.isWindows() || PluginEnv.isLinux();
	/**
	 * Set when a paint asks for the extra repaint and cleared by the next paint, so the paint that
	 * request causes does not ask again and painting cannot loop.
	 */
	private boolean repaintCalled = false;
	// On Windows and Linux every other paint requests one extra repaint.
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if(isRepaintRequired && !repaintCalled){
			super.repaint();
			repaintCalled = true;
		}else {
			repaintCalled = false;
		}
	}
	
	/**
	 * Not a plain getter: each call reapplies insets.top to the north panel's sizes, creating the
	 * panel if null. A panel the frame creates is a TransparencyPanel, whatever E is, so the edge
	 * getters give a JPanel.
	 */
	public JPanel getNorth() {
		// With insets null the strut is 0, and since the strut update only creates insets for a
		// nonzero value, insets stays null.
		updateNorthPanelByStrut(insets == null ? 0 : insets.top, false );
		return panelNorth;
	}
	
	/**
	 * With force true and a panel present, updateNorthPanel swaps in a new empty
	 * TransparencyPanel, so the old panel and its children leave the frame; with force false the
	 * panel is only resized. BorderLayout uses the preferred height for the north slot, so the
	 * strut is inset pixels high.
	 */
	protected void updateNorthPanelByStrut(int inset, boolean force) {
		if (panelNorth == null) {
			panelNorth = (E) new TransparencyPanel(new BorderLayout());
		} else if (force) {
			updateNorthPanel((E) new TransparencyPanel(new BorderLayout()));
		}
		JPanel pnl = panelNorth;
		pnl.setMinimumSize(new Dimension(0, inset));
		pnl.setPreferredSize(new Dimension(0, inset));
		pnl.setMaximumSize(new Dimension(0, Short.MAX_VALUE));
		// Invalidate then validate lays the panel out at once with its new sizes; the repaint
		// covers only its visible area.
		pnl.invalidate();
		pnl.validate();
		pnl.repaint(pnl.getVisibleRect());
		
		// Writes the value back so later getNorth calls reuse it: insets null with inset 8 gives
		// Insets(8, 0, 0, 0), while inset 0 leaves insets null.
		if (insets == null) {
			if (inset != 0) {
				insets = new Insets(inset, 0, 0, 0);
			}
		} else {
			insets.top = inset;
		}
	}
	
	/**
	 * JFrame forwards remove and add to the content pane, so the old panel leaves the north slot
	 * and the new one takes it; the field changes last so remove still gets the old panel.
	 */
	protected void updateNorthPanel(E panel) {
		// A null panel is rejected before anything is removed, so the slot keeps its old panel.
		if(panel == null){
			throw new NullPointerException("North panel can not be null.");
		}
		this.remove(panelNorth);
		this.add(panel, BorderLayout.NORTH);
		panel.invalidate();
		panel.validate();
		panel.repaint(panel.getVisibleRect());
		panelNorth = panel;
		
	}
	
	public JPanel getWest() {
		updateWestPanelByStrut(insets == null ? 0 : insets.left, false );
		return panelWest;
	}
	
	/**
	 * Same as the north strut along the x axis: the inset becomes the preferred width, which
	 * BorderLayout uses for the west slot.
	 */
	protected void updateWestPanelByStrut(int inset, boolean force) {
		if (panelWest == null) {
			panelWest = (E) new TransparencyPanel(new BorderLayout());
		} else if (force) {
			updateWestPanel((E) new TransparencyPanel(new BorderLayout()));
		}
		JPanel pnl = panelWest;
		pnl.setMinimumSize(new Dimension(inset, 0));
		pnl.setPreferredSize(new Dimension(inset, 0));
		pnl.setMaximumSize(new Dimension(Short.MAX_VALUE, 0));
		pnl.invalidate();
		pnl.validate();
		pnl.repaint(pnl.getVisibleRect());
		
		// Only the left side is written, or, for a nonzero value, a new Insets(0, inset, 0, 0) is
		// made.
		if (insets == null) {
			if (inset != 0) {
				insets = new Insets(0, inset, 0, 0);
			}
		} else {
			insets.left = inset;
		}
	}
	
	/**
	 * Replaces the west slot the same way as updateNorthPanel; the old panel's children go with
	 * it.
	 */
	protected void updateWestPanel(E panel) {
		if(panel == null){
			throw new NullPointerException("West panel can not be null.");
		}
		this.remove(panelWest);
		this.add(panel, BorderLayout.WEST);
		panel.invalidate();
		panel.validate();
		panel.repaint(panel.getVisibleRect());
		panelWest = panel;
		
	}
	
	public JPanel getEast() {
		updateEastPanelByStrut(insets == null ? 0 : insets.right, false );
		return panelEast;
	}
	
	/**
	 * Mirrors the west strut for the right edge; the preferred width sets how wide BorderLayout
	 * makes the east slot.
	 */
	protected void updateEastPanelByStrut(int inset, boolean force) {
		if (panelEast == null) {
			panelEast = (E) new TransparencyPanel(new BorderLayout());
		} else if (force) {
			updateEastPanel((E) new TransparencyPanel(new BorderLayout()));
		}
		JPanel pnl = panelEast;
		pnl.setMinimumSize(new Dimension(inset, 0));
		pnl.setPreferredSize(new Dimension(inset, 0));
		pnl.setMaximumSize(new Dimension(Short.MAX_VALUE, 0));
		pnl.invalidate();
		pnl.validate();
		pnl.repaint(pnl.getVisibleRect());
		
		if (insets == null) {
			if (inset != 0) {
				insets = new Insets(0, 0, 0, inset);
			}
		} else {
			insets.right = inset;
		}
	}

	/**
	 * Replaces the east slot as updateNorthPanel does; a null panel leaves the old one in place.
	 */
	protected void updateEastPanel(E panel) {
		if(panel == null){
			throw new NullPointerException("East panel can not be null.");
		}
		this.remove(panelEast);
		this.add(panel, BorderLayout.EAST);
		panel.invalidate();
		panel.validate();
		panel.repaint(panel.getVisibleRect());
		panelEast = panel;
		
	}
	
	public JPanel getSouth() {
		updateSouthPanelByStrut(insets == null ? 0 : insets.bottom, false );
		return panelSouth;
	}
	
	/**
	 * Mirrors the north strut for the bottom edge, with insets.bottom as the preferred height.
	 */
	protected void updateSouthPanelByStrut(int inset, boolean force) {
		if (panelSouth == null) {
			panelSouth = (E) new TransparencyPanel(new BorderLayout());
		} else if (force) {
			updateSouthPanel((E) new TransparencyPanel(new BorderLayout()));
		}
		JPanel pnl = panelSouth;
		pnl.setMinimumSize(new Dimension(0, inset));
		pnl.setPreferredSize(new Dimension(0, inset));
		pnl.setMaximumSize(new Dimension(0, Short.MAX_VALUE));
		pnl.invalidate();
		pnl.validate();
		pnl.repaint(pnl.getVisibleRect());

		if (insets == null) {
			if (inset != 0) {
				insets = new Insets(0, 0, inset, 0);
			}
		} else {
			insets.bottom = inset;
		}
	}
	
	/**
	 * Replaces the south slot as updateNorthPanel does; a null panel leaves the old one in place.
	 */
	protected void updateSouthPanel(E panel) {
		if(panel == null){
			throw new NullPointerException("South panel can not be null.");
		}
		this.remove(panelSouth);
		this.add(panel, BorderLayout.SOUTH);
		panel.invalidate();
		panel.validate();
		panel.repaint(panel.getVisibleRect());
		panelSouth = panel;
		
	}
	
	/**
	 * Creates an empty center only when none was supplied; the center gets no strut sizes, so
	 * BorderLayout gives it all space the edges leave.
	 */
	private E getCenter() {
		if (panelCenter == null) {
			panelCenter = (E) new TransparencyPanel(new BorderLayout());
			panelCenter.setLayout(new BorderLayout());
		}
		return panelCenter;
	}
	
	/**
	 * The center has no strut variant, so the caller always passes the full replacement panel.
	 */
	protected void updateCenterPanel(E panel) {
		if(panel == null){
			throw new NullPointerException("Center panel can not be null.");
		}
		this.remove(panelCenter);
		this.add(panel, BorderLayout.CENTER);
		panel.invalidate();
		panel.validate();
		panel.repaint(panel.getVisibleRect());
		panelCenter = panel;
		
	}
	
	/**
	 * These read the fields directly and need the slot filled; this class's getters fill all five
	 * while the constructor builds the content pane.
	 */
	protected void repaintNorthPanel(){
		panelNorth.repaint(panelNorth.getVisibleRect());
	}
	
	protected void repaintWestPanel(){
		panelWest.repaint(panelWest.getVisibleRect());
	}
	
	protected void repaintEastPanel(){
		panelEast.repaint(panelEast.getVisibleRect());
	}
	
	protected void repaintSouthPanel(){
		panelSouth.repaint(panelSouth.getVisibleRect());
	}
	
	protected void repaintCenterPanel(){
		panelCenter.repaint(panelCenter.getVisibleRect());
	}
	
	
	/**
	 * paintImmediately paints at once, where repaint only queues a request; like other Swing
	 * painting it belongs on the event dispatch thread.
	 */
	protected void paintImmediatelyNorthPanel(){
		panelNorth.paintImmediately(panelNorth.getVisibleRect());
	}
	
	protected void paintImmediatelyWestPanel(){
		panelWest.paintImmediately(panelWest.getVisibleRect());
	}
	
	protected void paintImmediatelyEastPanel(){
		panelEast.paintImmediately(panelEast.getVisibleRect());
	}
	
	protected void paintImmediatelySouthPanel(){
		panelSouth.paintImmediately(panelSouth.getVisibleRect());
	}
	
	protected void paintImmediatelyCenterPanel(){
		panelCenter.paintImmediately(panelCenter.getVisibleRect());
	}
	
	/**
	 * True once the slot field holds a panel, whether supplied or created here.
	 */
	protected boolean isInitializedNorthPanel(){
		if(panelNorth != null){
			return true;
		}
		return false;
	}
	
	protected boolean isInitializedWestPanel(){
		if(panelWest != null){
			return true;
		}
		return false;
	}
	
	protected boolean isInitializedEastPanel(){
		if(panelEast != null){
			return true;
		}
		return false;
	}
	
	protected boolean isInitializedSouthPanel(){
		if(panelSouth != null){
			return true;
		}
		return false;
	}
	
	protected boolean isInitializedCenterPanel(){
		if(panelCenter != null){
			return true;
		}
		return false;
	}
	
	/**
	 * Each addXComponent reads the slot field at call time, so after a slot replacement the child
	 * goes into the new panel and children added earlier stay with the removed one.
	 */
	public final void addNorthComponent(E component){
		this.addComponentToDock(this.panelNorth, component);
	}
	
	public final void addNorthComponent(JComponent component,int index){
		this.addComponentToDock(this.panelNorth, component, index);
	}
	
	public final void addNorthComponent(JComponent component, Object constraints){
		this.addComponentToDock(this.panelNorth, component, constraints);
	}
	
	public final void addNorthComponent(JComponent component, Object constraints, int index){
		this.addComponentToDock(this.panelNorth, component, constraints, index);
	}

	public final void addWestComponent(JComponent component){
		this.addComponentToDock(this.panelWest, component);
	}

	public final void addWestComponent(JComponent component,int index){
		this.addComponentToDock(this.panelWest, component,index);
	}
	
	public final void addWestComponent(JComponent component, Object constraints){
		this.addComponentToDock(this.panelWest, component, constraints);
	}

	public final void addWestComponent(JComponent component, Object constraints,int index){
		this.addComponentToDock(this.panelWest, component, constraints,index);
	}
	
	public final void addEastComponent(JComponent component){
		this.addComponentToDock(this.panelEast, component);
	}

	public final void addEastComponent(JComponent component,int index){
		this.addComponentToDock(this.panelEast, component, index);
	}

	public final void addEastComponent(JComponent component, Object constraints){
		this.addComponentToDock(this.panelEast, component, constraints);
	}

	public final void addEastComponent(JComponent component, Object constraints, int index){
		this.addComponentToDock(this.panelEast, component, constraints, index);
	}
	
	public final void addSouthComponent(JComponent component){
		this.addComponentToDock(this.panelSouth, component);
	}

	public final void addSouthComponent(JComponent component, int index){
		this.addComponentToDock(this.panelSouth, component, index);
	}

	public final void addSouthComponent(JComponent component, Object constraints){
		this.addComponentToDock(this.panelSouth, component, constraints);
	}

	public final void addSouthComponent(JComponent component, Object constraints, int index){
		this.addComponentToDock(this.panelSouth, component, constraints, index);
	}

	public final void addCenterComponent(JComponent component){
		this.addComponentToDock(this.panelCenter, component);
	}

	public final void addCenterComponent(JComponent component, int index){
		this.addComponentToDock(this.panelCenter, component, index);
	}

	public final void addCenterComponent(JComponent component, Object constraints){
		this.addComponentToDock(this.panelCenter, component, constraints);
	}

	public final void addCenterComponent(JComponent component, Object constraints, int index){
		this.addComponentToDock(this.panelCenter, component, constraints, index);
	}
	
	/**
	 * Invalidate and validate lay the dock out at once so the new child gets a size and position,
	 * and repaint shows it without waiting for a resize.
	 */
	private final void addComponentToDock(JComponent dock, JComponent component){
		dock.add(component);
		dock.invalidate();
		dock.validate();
		dock.repaint();
	}
	
	private final void addComponentToDock(JComponent dock, JComponent component, int index){
		dock.add(component, index);
		dock.invalidate();
		dock.validate();
		dock.repaint();
	}
	
	/**
	 * Public, unlike the other overloads, so any JComponent can serve as the dock; constraints
	 * must suit that dock's layout, such as a BorderLayout position for panels this class creates.
	 */
	public final void addComponentToDock(JComponent dock, JComponent component, Object constraints){
		dock.add(component, constraints);
		dock.invalidate();
		dock.validate();
		dock.repaint();
	}
	
	private final void addComponentToDock(JComponent dock, JComponent component, Object constraints, int index) {
		dock.add(component, constraints, index);
		dock.invalidate();
		dock.validate();
		dock.repaint();
	}
	
	/**
	 * Applies to the content pane first, then to each slot panel that exists.
	 */
	public void setOpaque(boolean isOpaque) {
		this.getJContentPane().setOpaque(isOpaque);
		setUpperOpaque(isOpaque);
	}
	
	/**
	 * Leaves the content pane as it is and changes only the five slot panels; a null slot is
	 * skipped by its setter.
	 */
	public void setUpperOpaque(boolean isOpaque) {
		setNorthPanelOpaque(isOpaque);
		setWestPanelOpaque(isOpaque);
		setCenterPanelOpaque(isOpaque);
		setEastPanelOpaque(isOpaque);
		setSouthPanelOpaque(isOpaque);
	}
	
	public void setNorthPanelOpaque(boolean isOpaque) {
		if (panelNorth == null) {
			return;
		}
		panelNorth.setOpaque(isOpaque);
	}
	
	public void setWestPanelOpaque(boolean isOpaque) {
		if (panelWest == null) {
			return;
		}
		panelWest.setOpaque(isOpaque);
	}
	
	public void setCenterPanelOpaque(boolean isOpaque) {
		if (panelCenter == null) {
			return;
		}
		panelCenter.setOpaque(isOpaque);
	}
	
	public void setEastPanelOpaque(boolean isOpaque) {
		if (panelEast == null) {
			return;
		}
		panelEast.setOpaque(isOpaque);
	}
	
	public void setSouthPanelOpaque(boolean isOpaque) {
		if (panelSouth == null) {
			return;
		}
		panelSouth.setOpaque(isOpaque);
	}
	
}
