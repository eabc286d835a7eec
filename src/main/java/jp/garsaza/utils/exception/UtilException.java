package jp.garsaza.utils.exception;

/**
 * Thrown where a utility fails, with its cause.
 */
public class UtilException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what failed
	 * @param cause why it failed
	 */
	public UtilException(String message, Throwable cause) {
		super(message, cause);
	}
}
