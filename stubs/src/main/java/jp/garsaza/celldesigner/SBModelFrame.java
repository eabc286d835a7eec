package jp.garsaza.celldesigner;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Stand-in for the host program's model window: shows the model's text, and has no renderer.
 */
public class SBModelFrame extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	private final File path;
	private final String filename;
	private final String text;

	SBModelFrame(final MainWindow window, File path, String filename, String text) {
		super(filename, true, true, true, true);
		this.path = path;
		this.filename = filename;
		this.text = text;
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		getContentPane().add(new JScrollPane(area));
		setSize(500, 350);
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
				window.closeModel(SBModelFrame.this);
			}
		});
	}

	/**
	 * @return the model's file, or null for an unsaved model
	 */
	public File getPath() {
		return path;
	}

	/**
	 * @return the model's file name, or its name when unsaved
	 */
	public String getFilename() {
		return filename;
	}

	/**
	 * @return the model's size from its modelDisplay sizeX and sizeY
	 */
	public Dimension getModelSize() {
		return new Dimension(readSize("sizeX"), readSize("sizeY"));
	}

	private int readSize(String name) {
		Matcher m = Pattern.compile(name + "=\"(\\d+)\"").matcher(text);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	/**
	 * No renderer: a blank image of the model's size times scale.
	 * @param scale the scale
	 * @return the blank image
	 */
	public BufferedImage getExportBufferedImage(double scale) {
		Dimension size = getModelSize();
		return new BufferedImage(Math.max(1, (int) (size.width * scale)), Math.max(1, (int) (size.height * scale)),
				BufferedImage.TYPE_INT_ARGB);
	}

	/**
	 * No renderer: paints nothing.
	 * @param g the graphics
	 */
	public void paintLogicalContents(Graphics2D g) {
	}
}
