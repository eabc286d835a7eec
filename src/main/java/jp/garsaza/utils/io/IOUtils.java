package jp.garsaza.utils.io;

import java.io.InputStream;
import java.net.URL;

/**
 * Resource and file name helpers.
 */
public class IOUtils {

	/**
	 * @param c the class the path is resolved against
	 * @param path the resource's path
	 * @return the resource's stream, or null where there is none
	 */
	public static InputStream getResourceAsStream(Class<?> c, String path) {
		return c.getResourceAsStream(path);
	}

	/**
	 * @param c the class the path is resolved against
	 * @param path the resource's path
	 * @return the resource's URL, or null where there is none
	 */
	public static URL getResouce(Class<?> c, String path) {
		return c.getResource(path);
	}

	/**
	 * Removes the last extension: "sample.xml" gives "sample".
	 * @param fileName the file name
	 * @return the name without its extension
	 */
	public static String RemoveFileExtension(String fileName) {
		int p = fileName.lastIndexOf('.');
		return p > 0 ? fileName.substring(0, p) : fileName;
	}
}
