/*
 * Empty marker interface with no members, implemented by PreferenceReader.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.pref;

public interface Preference {
}
