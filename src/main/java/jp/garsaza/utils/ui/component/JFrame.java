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
 * Despite its name this is a BasicDialog, not a javax.swing.JFrame. Inside this package the simple
 * name JFrame refers to this class. Slots hold TransparencyPanels.
 */
public class JFrame extends BasicDialog<TransparencyPanel> {
	
	private static final long serialVersionUID = 708191854839998235L;
	
	/**
	 * Implicitly calls BasicDialog's no-argument constructor before adding the listener.
	 */
	public JFrame() {
		this.initialize();
	}
	
	/**
	 * The constructors follow the owner, title, modality and GraphicsConfiguration combinations of
	 * javax.swing.JDialog, with center or slot panels and insets added. All of them end by adding
	 * the activation listener.
	 */
	public JFrame(Dialog owner, boolean modal, TransparencyPanel centerPanel) {
		super(owner, modal, centerPanel);
		this.initialize();
	}
	
	public JFrame(Dialog owner, String title, boolean modal, GraphicsConfiguration gc, TransparencyPanel centerPanel) {
		super(owner, title, modal, gc, centerPanel);
		this.initialize();
	}
	
	public JFrame(Dialog owner, String title, boolean modal, TransparencyPanel centerPanel) {
		super(owner, title, modal, centerPanel);
		this.initialize();
	}
	
	public JFrame(Dialog owner, String title, TransparencyPanel centerPanel) {
		super(owner, title, centerPanel);
		this.initialize();
	}
	
	public JFrame(Dialog owner, TransparencyPanel centerPanel, Insets insets) throws HeadlessException {
		super(owner, centerPanel, insets);
		this.initialize();
	}
	
	public JFrame(Dialog owner, TransparencyPanel centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(owner, centerPanel, top, left, bottom, right);
		this.initialize();
	}
	
	public JFrame(Dialog owner, TransparencyPanel northPanel, TransparencyPanel westPanel, TransparencyPanel centerPanel,
			TransparencyPanel eastPanel, TransparencyPanel southPanel) throws HeadlessException {
		super(owner, northPanel, westPanel, centerPanel, eastPanel, southPanel);
		this.initialize();
	}
	
	public JFrame(Dialog owner, TransparencyPanel centerPanel) {
		super(owner, centerPanel);
		this.initialize();
	}
	
	public JFrame(Dialog owner) {
		super(owner);
		this.initialize();
	}
	
	public JFrame(Frame owner, boolean modal, TransparencyPanel centerPanel) {
		super(owner, modal, centerPanel);
		this.initialize();
	}
	
	public JFrame(Frame owner, String title, boolean modal, GraphicsConfiguration gc, TransparencyPanel centerPanel) {
		super(owner, title, modal, gc, centerPanel);
		this.initialize();
	}
	
	public JFrame(Frame owner, String title, boolean modal, TransparencyPanel centerPanel) {
		super(owner, title, modal, centerPanel);
		this.initialize();
	}
	
	public JFrame(Frame owner, String title, TransparencyPanel centerPanel) {
		super(owner, title, centerPanel);
		this.initialize();
	}
	
	public JFrame(Frame owner, TransparencyPanel centerPanel, Insets insets) throws HeadlessException {
		super(owner, centerPanel, insets);
		this.initialize();
	}
	
	public JFrame(Frame owner, TransparencyPanel centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(owner, centerPanel, top, left, bottom, right);
		this.initialize();
	}
	
	public JFrame(Frame owner, TransparencyPanel northPanel, TransparencyPanel westPanel, TransparencyPanel centerPanel,
			TransparencyPanel eastPanel, TransparencyPanel southPanel) throws HeadlessException {
		super(owner, northPanel, westPanel, centerPanel, eastPanel, southPanel);
		this.initialize();
	}
	
	public JFrame(Frame owner, TransparencyPanel centerPanel) {
		super(owner, centerPanel);
		this.initialize();
	}
	
	public JFrame(Frame owner) {
		super(owner);
		this.initialize();
	}
	
	public JFrame(TransparencyPanel centerPanel, Insets insets) throws HeadlessException {
		super(centerPanel, insets);
		this.initialize();
	}
	
	public JFrame(TransparencyPanel centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(centerPanel, top, left, bottom, right);
		this.initialize();
	}
	
	public JFrame(TransparencyPanel northPanel, TransparencyPanel westPanel, TransparencyPanel centerPanel,
			TransparencyPanel eastPanel, TransparencyPanel southPanel) throws HeadlessException {
		super(northPanel, westPanel, centerPanel, eastPanel, southPanel);
		this.initialize();
	}
	
	public JFrame(TransparencyPanel centerPanel) {
		super(centerPanel);
		this.initialize();
	}
	
	/**
	 * Window owners take a Dialog.ModalityType instead of a boolean modal flag.
	 */
	public JFrame(Window owner, Dialog.ModalityType modalityType, TransparencyPanel centerPanel) {
		super(owner, modalityType, centerPanel);
		this.initialize();
	}
	
	public JFrame(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc, TransparencyPanel centerPanel) {
		super(owner, title, modalityType, gc, centerPanel);
		this.initialize();
	}
	
	public JFrame(Window owner, String title, Dialog.ModalityType modalityType, TransparencyPanel centerPanel) {
		super(owner, title, modalityType, centerPanel);
		this.initialize();
	}
	
	public JFrame(Window owner, String title, TransparencyPanel centerPanel) {
		super(owner, title, centerPanel);
		this.initialize();
	}
	
	public JFrame(Window owner, TransparencyPanel centerPanel) {
		super(owner, centerPanel);
		this.initialize();
	}
	
	public JFrame(Window owner) {
		super(owner);
		this.initialize();
	}
	
	/**
	 * Private, so it does not replace any initialize in BasicDialog. It runs once per constructor,
	 * adding one listener that repaints the dialog on activation while it is visible.
	 */
	private void initialize() {
		this.addWindowListener(new WindowAdapter(){
			public void windowActivated(WindowEvent e) {
				if(JFrame.this.isVisible()){
					JFrame.this.repaint();
				}
			}
			
		});
	}
	
}
