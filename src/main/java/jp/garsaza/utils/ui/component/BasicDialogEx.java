/*
 * Fixes BasicDialog's slot type to TransparencyPanel and gives each constructor the same shape:
 * pass every argument to the matching BasicDialog constructor, which builds the content pane and
 * sets the 300 by 200 size, then call the private initialize. Because super must run first, the
 * activation listener is added only once the dialog is fully built. When the visible dialog is
 * activated, its repaint request reaches the content pane, which calls paintContentPane again, so
 * a subclass's drawing is redrawn too.
 */
package jp.garsaza.utils.ui.component;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * BasicDialog with TransparencyPanel slots that also repaints itself whenever its window is
 * activated: the dialog twin of BasicFrameEx.
 */
public class BasicDialogEx extends BasicDialog<TransparencyPanel> {
	
	/**
	 * Declared because JDialog is Serializable; it is separate from BasicDialog's own.
	 */
	private static final long serialVersionUID = 708191854839998235L;
	
	/**
	 * Implicitly calls BasicDialog's no-argument constructor before adding the listener.
	 */
	public BasicDialogEx() {
		// With no owner and no panels, all five slots are empty filler panels when the listener is
		// added.
		this.initialize();
	}
	
	/**
	 * The constructors follow the owner, title, modality and GraphicsConfiguration combinations of
	 * javax.swing.JDialog, with center or slot panels and insets added. All of them end by adding
	 * the activation listener.
	 */
	public BasicDialogEx(Dialog owner, boolean modal, TransparencyPanel centerPanel) {
		// The modal flag goes through BasicDialog to JDialog; the centre panel becomes the CENTER
		// slot and the edges are zero-size fillers.
		super(owner, modal, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Dialog owner, String title, boolean modal, GraphicsConfiguration gc, TransparencyPanel centerPanel) {
		super(owner, title, modal, gc, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Dialog owner, String title, boolean modal, TransparencyPanel centerPanel) {
		super(owner, title, modal, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Dialog owner, String title, TransparencyPanel centerPanel) {
		super(owner, title, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Dialog owner, TransparencyPanel centerPanel, Insets insets) throws HeadlessException {
		super(owner, centerPanel, insets);
		this.initialize();
	}
	
	/**
	 * The ints reach BasicDialog in top, left, bottom, right order, e.g. 10, 5, 10, 5 makes north
	 * and south struts 10 high and west and east struts 5 wide.
	 */
	public BasicDialogEx(Dialog owner, TransparencyPanel centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(owner, centerPanel, top, left, bottom, right);
		this.initialize();
	}
	
	public BasicDialogEx(Dialog owner, TransparencyPanel northPanel, TransparencyPanel westPanel, TransparencyPanel centerPanel,
			TransparencyPanel eastPanel, TransparencyPanel southPanel) throws HeadlessException {
		// Insets are null on this path, so BasicDialog sets each supplied edge panel's minimum and
		// preferred size to 0 by 0.
		super(owner, northPanel, westPanel, centerPanel, eastPanel, southPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Dialog owner, TransparencyPanel centerPanel) {
		super(owner, centerPanel);
		this.initialize();
	}
	
	/**
	 * Only an owner is given: every slot, the centre included, becomes a new empty panel.
	 */
	public BasicDialogEx(Dialog owner) {
		super(owner);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner, boolean modal, TransparencyPanel centerPanel) {
		super(owner, modal, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner, String title, boolean modal, GraphicsConfiguration gc, TransparencyPanel centerPanel) {
		super(owner, title, modal, gc, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner, String title, boolean modal, TransparencyPanel centerPanel) {
		super(owner, title, modal, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner, String title, TransparencyPanel centerPanel) {
		super(owner, title, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner, TransparencyPanel centerPanel, Insets insets) throws HeadlessException {
		super(owner, centerPanel, insets);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner, TransparencyPanel centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(owner, centerPanel, top, left, bottom, right);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner, TransparencyPanel northPanel, TransparencyPanel westPanel, TransparencyPanel centerPanel,
			TransparencyPanel eastPanel, TransparencyPanel southPanel) throws HeadlessException {
		super(owner, northPanel, westPanel, centerPanel, eastPanel, southPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner, TransparencyPanel centerPanel) {
		super(owner, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Frame owner) {
		super(owner);
		this.initialize();
	}
	
	/**
	 * No owner reaches JDialog on this path.
	 */
	public BasicDialogEx(TransparencyPanel centerPanel, Insets insets) throws HeadlessException {
		super(centerPanel, insets);
		this.initialize();
	}
	
	public BasicDialogEx(TransparencyPanel centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(centerPanel, top, left, bottom, right);
		this.initialize();
	}
	
	public BasicDialogEx(TransparencyPanel northPanel, TransparencyPanel westPanel, TransparencyPanel centerPanel,
			TransparencyPanel eastPanel, TransparencyPanel southPanel) throws HeadlessException {
		super(northPanel, westPanel, centerPanel, eastPanel, southPanel);
		this.initialize();
	}
	
	public BasicDialogEx(TransparencyPanel centerPanel) {
		super(centerPanel);
		this.initialize();
	}
	
	/**
	 * Window owners take a Dialog.ModalityType instead of a boolean modal flag.
	 */
	public BasicDialogEx(Window owner, Dialog.ModalityType modalityType, TransparencyPanel centerPanel) {
		super(owner, modalityType, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc, TransparencyPanel centerPanel) {
		super(owner, title, modalityType, gc, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Window owner, String title, Dialog.ModalityType modalityType, TransparencyPanel centerPanel) {
		super(owner, title, modalityType, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Window owner, String title, TransparencyPanel centerPanel) {
		super(owner, title, centerPanel);
		this.initialize();
	}
	
	public BasicDialogEx(Window owner, TransparencyPanel centerPanel) {
		super(owner, centerPanel);
		this.initialize();
	}
	
	/**
	 * The last constructor; like all the others it ends with the single initialize call.
	 */
	public BasicDialogEx(Window owner) {
		super(owner);
		this.initialize();
	}
	
	/**
	 * Private, so it does not replace any initialize in BasicDialog. It runs once per constructor,
	 * adding one listener that repaints the dialog on activation while it is visible.
	 */
	private void initialize() {
		// One anonymous adapter that overrides only windowActivated; the other window events keep
		// WindowAdapter's empty bodies.
		this.addWindowListener(new WindowAdapter(){
			// Fires when this dialog becomes the active window, for example when focus returns to
			// it from another window.
			public void windowActivated(WindowEvent e) {
				if(BasicDialogEx.this.isVisible()){
					// Qualified with BasicDialogEx.this because a bare this here names the
					// adapter; repaint only queues a paint on the event dispatch thread, so the
					// handler returns at once.
					BasicDialogEx.this.repaint();
				}
			}
			
		});
	}
	
}
