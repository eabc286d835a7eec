package jp.garsaza.utils.preference;

import java.util.HashMap;

/**
 * A named set of preference values.
 *
 * @param <T> the type of value
 */
public class PreferenceProperties<T> extends HashMap<String, T> {

	private static final long serialVersionUID = 1L;
}
