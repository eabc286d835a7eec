package jp.garsaza.celldesigner;

/**
 * Stand-in for the host program's drawing preferences.
 */
public class Preference {

	/** Whether drawing is antialiased. */
	public static boolean antialias = true;
}
