package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.border.LineBorder;

/**
 * Border for line. This class can draw dashed line.
 * 
 */
class Border extends LineBorder {

	private static final long serialVersionUID = 2376657143726155183L;
	/**
	 * pos is a bit mask. NORTH (1) and SOUTH (8) choose which edges are drawn when corners are
	 * square. The default draws only the bottom edge.
	 */
	private final int NORTH = 1;
	private final int SOUTH = 8;
	private int pos = SOUTH;
	private Stroke stroke = null;
	
	private Color bgColor = Color.white;
	public Border(Color color, int thickness, boolean roundedCorners) {
		super(color, thickness, roundedCorners);
	}
	public Border(Color color, int thickness) {
		super(color, thickness);
	}
	public Border(Color color) {
		super(color);
	}
	/**
	 * Draws the edges twice, first in bgColor and then in lineColor. drawLines sets its own stroke
	 * for every line, so the stroke set between the passes is replaced before anything is drawn.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// Works on a copy so stroke and colour changes never leak into the caller's Graphics. The
		// copy is disposed at the end.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setColor(bgColor);
		drawLines(g2d, x, y, width, height);
		
		Stroke stroke = new BasicStroke(1.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL,
				1.0f,
				new float[] { 13.0f, 2.0f }, 0f);
		g2d.setStroke(stroke);
		g2d.setColor(lineColor);
		drawLines(g2d, x, y, width, height);
		g2d.dispose();
	}
	
	private void drawLines(Graphics2D g2d, int x, int y, int width, int height) {

		for (int i = 0; i < this.thickness; i++) {

			// The default dash is 13 px on, 2 px off, with the phase shifted by i for each inner
			// line. With thickness 3 the phases are 0, 1 and 2.
			Stroke stroke = this.stroke == null ?
					new BasicStroke(1.0f,
							BasicStroke.CAP_BUTT,
							BasicStroke.JOIN_BEVEL,
							1.0f,
							new float[] { 13.0f, 2.0f }, 0 + i)
					: this.stroke;
			
			g2d.setStroke(stroke);

			if (this.roundedCorners) {
				g2d.drawRoundRect(x + i, y + i, width - i - i - 1, height - i
						- i - 1, this.thickness, this.thickness);

			} else {
				if ((pos & NORTH) > 0)
					g2d.drawLine(x, y + i, x + width, y + i);

				// The y value reduces to y + height - 1 - i, so the bottom lines step upward from
				// the last row.
				if ((pos & SOUTH) > 0)
					g2d.drawLine(x, y + i + height - i - i - 1, x + width, y + i
							+ height - i - i - 1);
			}
		}
	}
	void setStroke(Stroke stroke) {
		this.stroke = stroke;
	}
}
