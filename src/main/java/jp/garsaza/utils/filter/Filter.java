package jp.garsaza.utils.filter;

/**
 * Decides whether a value passes.
 *
 * @param <T> the type of value
 */
public interface Filter<T> {

	/**
	 * @param arg the value
	 * @return true when the value passes
	 */
	boolean accept(T arg);
}
