/*
 * Subclasses JButton; its constructor only calls JButton's no-argument constructor.
 */
package jp.garsaza.utils.ui.component;

import javax.swing.JButton;

/**
 * The library's button.
 */
public class BasicButton extends JButton {

	private static final long serialVersionUID = 1L;

	public BasicButton() {
		super();
	}
}
