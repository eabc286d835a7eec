/*
 * Builds a JDialog whose constructors pass owner, title, modality and GraphicsConfiguration to
 * JDialog, then pass the chosen slot panels and insets to initialize. initialize puts a
 * strut-sized panel on each edge and the given or a new panel in the centre, sets a 300 by 200
 * size and installs the result as the content pane. Every constructor calls initialize once, after
 * JDialog's own constructor, so the root pane already exists when the content pane is replaced.
 * Subclasses draw over the pane's background by overriding paintContentPane.
 */
package jp.garsaza.utils.ui.component;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The JDialog twin of BasicFrame: its content pane is a BorderLayout TransparencyPanel with five
 * slots, and any edge slot not supplied becomes an empty strut panel sized from the insets. The
 * content pane calls paintContentPane when it paints.
 */
public class BasicDialog<E extends JPanel> extends JDialog {

	/**
	 * Declared because JDialog is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * JDialog's no-argument constructor runs implicitly, so no owner is given; all five slots
	 * become new empty panels and the insets are zero.
	 */
	public BasicDialog() {
		this.initialize(null, null, null, null, null, null);
	}

	/**
	 * Owner, modality and title go to JDialog unchanged; only the panels and insets reach
	 * initialize.
	 */
	public BasicDialog(Dialog owner, boolean modal, E centerPanel) {
		super(owner, modal);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc, E centerPanel) {
		super(owner, title, modal, gc);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Dialog owner, String title, boolean modal, E centerPanel) {
		super(owner, title, modal);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Dialog owner, String title, E centerPanel) {
		super(owner, title);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	/**
	 * Supplied insets size only the four edge struts; the centre panel's size is left to
	 * BorderLayout.
	 */
	public BasicDialog(Dialog owner, E centerPanel, Insets insets) throws HeadlessException {
		super(owner);
		this.initialize(null, null, centerPanel, null, null, insets);
	}

	/**
	 * The ints are packed into Insets in the same top, left, bottom, right order as the Insets
	 * constructor, e.g. 8, 4, 8, 4 gives north and south struts 8 pixels high and west and east
	 * struts 4 wide.
	 */
	public BasicDialog(Dialog owner, E centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(owner);
		this.initialize(null, null, centerPanel, null, null, new Insets(top, left, bottom, right));
	}

	/**
	 * Insets stay null here, so each supplied edge panel gets its minimum and preferred size set
	 * to 0 by 0.
	 */
	public BasicDialog(Dialog owner, E northPanel, E westPanel, E centerPanel, E eastPanel, E southPanel) throws HeadlessException {
		super(owner);
		this.initialize(northPanel, westPanel, centerPanel, eastPanel, southPanel, null);
	}

	public BasicDialog(Dialog owner, E centerPanel) {
		super(owner);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Dialog owner) {
		super(owner);
		this.initialize(null, null, null, null, null, null);
	}

	public BasicDialog(Frame owner, boolean modal, E centerPanel) {
		super(owner, modal);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc, E centerPanel) {
		super(owner, title, modal, gc);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Frame owner, String title, boolean modal, E centerPanel) {
		super(owner, title, modal);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Frame owner, String title, E centerPanel) {
		super(owner, title);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Frame owner, E centerPanel, Insets insets) throws HeadlessException {
		super(owner);
		this.initialize(null, null, centerPanel, null, null, insets);
	}

	public BasicDialog(Frame owner, E centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(owner);
		this.initialize(null, null, centerPanel, null, null, new Insets(top, left, bottom, right));
	}

	public BasicDialog(Frame owner, E northPanel, E westPanel, E centerPanel, E eastPanel, E southPanel) throws HeadlessException {
		super(owner);
		this.initialize(northPanel, westPanel, centerPanel, eastPanel, southPanel, null);
	}

	public BasicDialog(Frame owner, E centerPanel) {
		super(owner);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Frame owner) {
		super(owner);
		this.initialize(null, null, null, null, null, null);
	}

	/**
	 * No owner is passed, so JDialog's no-argument constructor runs implicitly before initialize.
	 */
	public BasicDialog(E centerPanel, Insets insets) throws HeadlessException {
		this.initialize(null, null, centerPanel, null, null, insets);
	}

	public BasicDialog(E centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		this.initialize(null, null, centerPanel, null, null, new Insets(top, left, bottom, right));
	}

	public BasicDialog(E northPanel, E westPanel, E centerPanel, E eastPanel, E southPanel) throws HeadlessException {
		this.initialize(northPanel, westPanel, centerPanel, eastPanel, southPanel, null);
	}

	public BasicDialog(E centerPanel) {
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Window owner, Dialog.ModalityType modalityType, E centerPanel) {
		super(owner, modalityType);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc, E centerPanel) {
		super(owner, title, modalityType, gc);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Window owner, String title, Dialog.ModalityType modalityType, E centerPanel) {
		super(owner, title, modalityType);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Window owner, String title, E centerPanel) {
		super(owner, title);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Window owner, E centerPanel) {
		super(owner);
		this.initialize(null, null, centerPanel, null, null, null);
	}

	public BasicDialog(Window owner) {
		super(owner);
		this.initialize(null, null, null, null, null, null);
	}

	/**
	 * Builds the content pane; a null slot is filled with an empty panel, and each edge slot is
	 * sized as a strut from the insets (0 where they are null).
	 */
	private void initialize(E north, E west, E center, E east, E south, Insets insets) {
		// Null insets are treated as zero on every side.
		Insets in = insets == null ? new Insets(0, 0, 0, 0) : insets;
		// An anonymous TransparencyPanel subclass, so the pane can call back into this dialog's
		// paintContentPane.
		JPanel contentPane = new TransparencyPanel(new BorderLayout()) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				// The superclass paints first, so whatever paintContentPane draws lies on top of
				// the background rather than under it.
				super.paintComponent(g);
				paintContentPane(g);
			}
		};
		// BorderLayout gives NORTH and SOUTH their preferred height at full width, and WEST and
		// EAST their preferred width at the middle height, so only one dimension of each strut
		// matters and the other is 0.
		contentPane.add(strut(north, new Dimension(0, in.top)), BorderLayout.NORTH);
		contentPane.add(strut(west, new Dimension(in.left, 0)), BorderLayout.WEST);
		contentPane.add(strut(east, new Dimension(in.right, 0)), BorderLayout.EAST);
		contentPane.add(strut(south, new Dimension(0, in.bottom)), BorderLayout.SOUTH);
		// The centre gets no strut and fills the space left between the edges; a null centre
		// becomes another empty panel.
		contentPane.add(center == null ? new TransparencyPanel(new BorderLayout()) : center, BorderLayout.CENTER);
		// Every constructor ends with this 300 by 200 size; a caller's later setSize or pack
		// replaces it.
		this.setSize(300, 200);
		this.setContentPane(contentPane);
	}

	/**
	 * Sets the minimum and preferred size on whichever panel it returns, a supplied one as well as
	 * a new one, so a supplied edge panel's own sizes are replaced. Returns JPanel because the
	 * filler is a TransparencyPanel, which need not be an E.
	 */
	private JPanel strut(E panel, Dimension size) {
		JPanel pnl = panel == null ? new TransparencyPanel(new BorderLayout()) : panel;
		pnl.setMinimumSize(size);
		pnl.setPreferredSize(size);
		return pnl;
	}

	/**
	 * Called by the content pane after it has painted its background; paints nothing more here.
	 * @param g the content pane's graphics
	 */
	protected void paintContentPane(Graphics g) {
	}
}
