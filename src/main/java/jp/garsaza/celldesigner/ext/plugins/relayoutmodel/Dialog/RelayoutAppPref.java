package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.pref.AppPreference;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.preference.PreferenceReader;
import jp.garsaza.utils.io.IOUtils;

/**
 * Fixed UI preferences kept in maps that are built on first use. Every getter returns null for an
 * unknown key.
 */
public class RelayoutAppPref implements AppPreference {

	private PreferenceReader reader;
	private Map<String, Color> colorMap;
	private Map<String, Font> fontMap;
	private Map<String, String> iconMap;
	private Map<String, Dimension> sizeMap;

	public RelayoutAppPref(PreferenceReader reader) {
		this.reader = reader;
	}

	Color getColor(String key) {
		// The maps are created without synchronization, so concurrent first calls could each build
		// one.
		if (this.colorMap == null) {
			this.colorMap = new HashMap<String, Color>();
			this.colorMap.put("bgcolor", Color.white);
			this.colorMap.put("content.bgcolor", new Color(112, 128, 144).darker());
			this.colorMap.put("content.top.bgcolor", new Color(112, 128, 144).brighter());
			this.colorMap.put("content.cell.border", new Color(192, 192, 192));
			this.colorMap.put("content.cell.selection.bgcolor", new Color(255, 153, 102));
		}
		return this.colorMap.get(key);
	}

	Font getFont(String key) {
		if (this.fontMap == null) {
			this.fontMap = new HashMap<String, Font>();
			this.fontMap.put("content", new Font("SansSerif", Font.PLAIN, 12));
		}
		return this.fontMap.get(key);
	}

	/**
	 * Return the icon related a given name
	 *
	 * @param name Name of icon
	 * @return Icon image
	 */
	public Icon getIcon(String name) {
		if (iconMap == null) {
			iconMap = new HashMap<String, String>();
			iconMap.put("about", "/resources/RelayoutModelLogo_64x64.png");
		}

		String path = iconMap.get(name);
		if (path == null) {
			return null;
		}
		// The path is resolved against this class through IOUtils.getResouce, and a new ImageIcon
		// is created on every call.
		return new ImageIcon(IOUtils.getResouce(this.getClass(), path));
	}

	/**
	 * Return the preferred size of the given window name
	 * @param name The name of a window
	 * @return the preferred size of the window
	 */
	public Dimension getPreferredSize(String name) {
		if (sizeMap == null) {
			sizeMap = new HashMap<String, Dimension>();
			// Only "about.window" is defined, at 390x170 px.
			sizeMap.put("about.window", new Dimension(390, 170));
		}
		return sizeMap.get(name);
	}

	/**
	 * Return the preference reader
	 * @return preference reader
	 */
	public PreferenceReader getReader() {
		return reader;
	}

	/**
	 * Set the preference reader
	 * @param reader preference reader
	 */
	void setReader(PreferenceReader reader) {
		this.reader = reader;
	}

	/**
	 * Return the default rendering hints for Graphics2D
	 * @return rendering hints
	 */
	RenderingHints getRenderingHints() {
		// A fresh object is returned on each call, so callers may change it without affecting
		// others.
		RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		rh.add(new RenderingHints(RenderingHints.KEY_COLOR_RENDERING,
				RenderingHints.VALUE_COLOR_RENDER_QUALITY));
		rh.add(new RenderingHints(RenderingHints.KEY_RENDERING,
				RenderingHints.VALUE_RENDER_QUALITY));

		return rh;
	}
}
