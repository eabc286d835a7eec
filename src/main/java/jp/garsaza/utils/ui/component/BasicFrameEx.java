/*
 * Fixes BasicFrame's panel type to TransparencyPanel and mirrors each of its constructors. After
 * the parent has built the content pane, each constructor adds a window listener that repaints the
 * whole frame whenever it is activated while visible.
 */
package jp.garsaza.utils.ui.component;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BasicFrameEx extends BasicFrame<TransparencyPanel> {
	
	private static final long serialVersionUID = 8317848416647680335L;
	
	public BasicFrameEx() throws HeadlessException {
		super();
		this.initialize();
	}
	
	public BasicFrameEx(TransparencyPanel centerPanel) throws HeadlessException {
		super(centerPanel);
		this.initialize();
	}
	
	public BasicFrameEx(TransparencyPanel centerPanel, Insets insets) throws HeadlessException {
		super(centerPanel, insets);
		this.initialize();
	}
	
	public BasicFrameEx(TransparencyPanel centerPanel, int top, int left, int bottom, int right) throws HeadlessException {
		super(centerPanel, top, left, bottom, right);
		this.initialize();
	}
	
	public BasicFrameEx(TransparencyPanel northPanel, TransparencyPanel westPanel, TransparencyPanel centerPanel,
			TransparencyPanel eastPanel, TransparencyPanel southPanel) throws HeadlessException {
		super(northPanel, westPanel, centerPanel, eastPanel, southPanel);
		this.initialize();
	}
	
	public BasicFrameEx(GraphicsConfiguration gc, TransparencyPanel centerPanel) {
		super(gc, centerPanel);
		this.initialize();
	}
	
	public BasicFrameEx(String title, TransparencyPanel centerPanel) throws HeadlessException {
		super(title, centerPanel);
		this.initialize();
	}
	
	public BasicFrameEx(String title, GraphicsConfiguration gc, TransparencyPanel centerPanel) {
		super(title, gc, centerPanel);
		this.initialize();
	}
	
	/**
	 * Private and separate from BasicFrame's private initialize, so both run: the parent's inside
	 * super(...), then this one, once per constructor.
	 */
	private void initialize() {
		this.addWindowListener(new WindowAdapter(){
			public void windowActivated(WindowEvent e) {
				// An activation event for a hidden frame triggers no repaint.
				if(BasicFrameEx.this.isVisible()){
					BasicFrameEx.this.repaint();
				}
			}
			
		});
	}
	
}
