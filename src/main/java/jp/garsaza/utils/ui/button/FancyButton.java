package jp.garsaza.utils.ui.button;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * A button that paints its own rounded face in the button colour, and in the over colour while
 * the mouse is over it.
 */
public class FancyButton extends JButton {

	private static final long serialVersionUID = 1L;

	private Color buttonColor = Color.gray;
	private Color buttonOverColor = Color.white;
	private boolean over = false;

	public FancyButton() {
		super();
		setContentAreaFilled(false);
		setFocusPainted(false);
		setMargin(new Insets(2, 4, 2, 4));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				over = true;
				repaint();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				over = false;
				repaint();
			}
		});
	}

	/**
	 * @param buttonColor the face's colour
	 */
	public void setButtonColor(Color buttonColor) {
		this.buttonColor = buttonColor;
		repaint();
	}

	/**
	 * @param buttonOverColor the face's colour while the mouse is over it
	 */
	public void setButtonOverColor(Color buttonOverColor) {
		this.buttonOverColor = buttonOverColor;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(over ? buttonOverColor : buttonColor);
		g2d.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 10, 10);
		g2d.dispose();
		super.paintComponent(g);
	}
}
