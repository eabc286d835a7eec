package jp.garsaza.utils.cd;

import java.util.Locale;

import jp.garsaza.celldesigner.SBModelFrame;

/**
 * What the plug-in runs on: the operating system and the host's version.
 */
public class PluginEnv {

	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);

	/**
	 * @return true on Mac OS
	 */
	public static boolean isMac() {
		return OS_NAME.startsWith("mac");
	}

	/**
	 * @return true on Linux
	 */
	public static boolean isLinux() {
		return OS_NAME.startsWith("linux");
	}

	/**
	 * @return true on Windows
	 */
	public static boolean isWindows() {
		return OS_NAME.startsWith("windows");
	}

	/**
	 * Version 4.1 and later of the host let a model frame export an image at a given scale.
	 * @return true when the running host's SBModelFrame offers getExportBufferedImage(double)
	 */
	public static boolean isCDVersion_41OrLater() {
		try {
			SBModelFrame.class.getMethod("getExportBufferedImage", double.class);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}
}
