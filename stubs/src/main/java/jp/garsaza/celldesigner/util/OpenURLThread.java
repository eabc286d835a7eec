package jp.garsaza.celldesigner.util;

import java.awt.Desktop;
import java.net.URI;

/**
 * Stand-in for the host program's browser launcher: opens the URL where the desktop has a
 * browser, else prints it.
 */
public class OpenURLThread implements Runnable {

	private final String url;

	/**
	 * @param url the URL to open
	 */
	public OpenURLThread(String url) {
		this.url = url;
	}

	/**
	 * Opens the URL.
	 */
	public void run() {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(url);
	}
}
